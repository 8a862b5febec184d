/*
 * The root object of the configuration response that RetrofitApi's getData returns. Moshi fills
 * its four lists from application_configurations, categories, events and app_ads. A key absent
 * from the JSON leaves that list null, so readers must check it.
 */
package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;
import com.welvitec.mrsports.tvhd.models.Category;

import java.util.List;

/**
 * The whole configuration that the API returns.
 */
public class MainClass {
    @Json(name = "application_configurations")
    private List<ApplicationConfiguration> applicationConfigurations;
    private List<Category> categories;
    private List<EventClass> events;
    @Json(name = "app_ads")
    private List<AdsClass> appAds;

    public List<ApplicationConfiguration> getApplicationConfigurations() {
        return applicationConfigurations;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<EventClass> getEvents() {
        return events;
    }

    public List<AdsClass> getAppAds() {
        return appAds;
    }
}
