package com.welvitec.mrsports.tvhd.constants;

import com.welvitec.mrsports.tvhd.modelClasses.AdsClass;
import com.welvitec.mrsports.tvhd.modelClasses.ApplicationConfiguration;
import com.welvitec.mrsports.tvhd.modelClasses.EventClass;
import com.welvitec.mrsports.tvhd.modelClasses.MainClass;
import com.welvitec.mrsports.tvhd.models.Category;

import java.util.List;

/**
 * The API's address and identity, and the configuration it last returned, shared by every screen.
 */
public class AppEndPoints {

    /**
     * Base URL of the app's API, ending in "/". A run points it at its own server before the first
     * request.
     */
    public static String BASE_URL = "https://YOUR_API_HOST/";
    public static final String API_ID = "YOUR_API_ID";
    /** Build number of this app; the configuration names a newer one when an update is out. */
    public static final int API_BUILD_NO = 1;
    /** Part of the stream token's key. */
    public static final String IP = "YOUR_STREAM_SERVER_IP";

    public static final String HOME_SCREEN = "home";
    public static final String PLAYER_SCREEN = "player";

    public static final String ADMOB = "Admob";
    public static final String FACEBOOK = "Facebook";
    public static final String CHARTBOOST = "Chartboost";
    public static final String LOCATION_BEFORE_VIDEO = "beforevideo";

    public static MainClass example;
    public static List<ApplicationConfiguration> applicationConfiguration;
    public static List<Category> categories;
    public static List<EventClass> events;
    /** The live events of {@link #events}, in the order the list shows them. */
    public static List<EventClass> eventsUpdated;
    public static List<AdsClass> appAds;

    /** The screen in front, HOME_SCREEN or PLAYER_SCREEN. */
    public static String activityName = "";
    public static boolean AddDismissed;
    public static boolean VideoNotStarted;
    public static boolean VideoEnded;
}
