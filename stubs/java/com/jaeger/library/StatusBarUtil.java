/* Stand-in for the StatusBarUtil library, which no registry serves: it colours the status bar. */
package com.jaeger.library;

import android.app.Activity;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
