/*
 * Stand-in for the view of Google's native-ad templates, which ship as sample source and not in a
 * registry: it shows the native ad's headline and body.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView adText;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adText = new TextView(context);
        addView(adText);
    }

    /** The app builds only the default style, which keeps the view as it is. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        adText.setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
    }
}
