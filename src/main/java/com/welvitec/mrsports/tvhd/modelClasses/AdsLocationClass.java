/*
 * One place in the app, by title, where an ad provider's ads show.
 */
package com.welvitec.mrsports.tvhd.modelClasses;

public class AdsLocationClass {
    private String title;

    public String getTitle() {
        return title;
    }
}
