package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One ad provider of the configuration and the locations where its ads show.
 */
public class AdsClass {
    @Json(name = "ad_provider")
    private String adProvider;
    private Boolean enable;
    @Json(name = "ad_locations")
    private List<AdsLocationClass> adLocations;

    public String getAdProvider() {
        return adProvider;
    }

    public Boolean getEnable() {
        return enable;
    }

    public List<AdsLocationClass> getAdLocations() {
        return adLocations;
    }
}
