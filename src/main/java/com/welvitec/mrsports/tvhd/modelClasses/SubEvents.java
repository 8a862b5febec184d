/*
 * A sub-event as Moshi reads it: its name, image_url, priority and its own channels, each null
 * when the key is missing. Serializable together with its EventChannels, so it can go into an
 * Intent.
 */
package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class SubEvents implements Serializable {
    private String name;
    @Json(name = "image_url")
    private String imageUrl;
    private Integer priority;
    private List<EventChannels> channels;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPriority() {
        return priority;
    }

    public List<EventChannels> getChannels() {
        return channels;
    }
}
