/*
 * A sub-event's channel as Moshi reads it, with image_url mapped onto imageUrl and missing keys
 * left null. Unlike CategoryChannels it has no live flag, and it is Serializable for Intent
 * extras.
 */
package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A channel of a sub-event.
 */
public class EventChannels implements Serializable {
    private String name;
    private String url;
    @Json(name = "image_url")
    private String imageUrl;
    private Integer priority;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPriority() {
        return priority;
    }
}
