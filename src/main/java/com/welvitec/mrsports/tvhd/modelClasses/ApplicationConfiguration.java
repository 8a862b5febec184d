package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;

/**
 * One entry of the API's application configurations: the newest build of the app.
 */
public class ApplicationConfiguration {
    @Json(name = "build_no")
    private Integer buildNo;

    public Integer getBuildNo() {
        return buildNo;
    }
}
