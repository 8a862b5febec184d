/*
 * An event of the configuration as Moshi reads it: its name, image, priority and live flag, plus
 * the nested sub_events and channels lists. A missing key leaves its field null. Serializable, so
 * the whole tree, children included, can go into an Intent.
 */
package com.welvitec.mrsports.tvhd.modelClasses;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class EventClass implements Serializable {
    private String name;
    @Json(name = "image_url")
    private String imageUrl;
    private Integer priority;
    private Boolean live;
    @Json(name = "sub_events")
    private List<SubEvents> subEvents;
    private List<CategoryChannels> channels;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getLive() {
        return live;
    }

    public List<SubEvents> getSubEvents() {
        return subEvents;
    }

    public List<CategoryChannels> getChannels() {
        return channels;
    }
}
