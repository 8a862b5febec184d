/*
 * Holds the views of one ad slot: an AdMob TemplateView and a Facebook NativeAdLayout, both taken
 * from the same inflated layout. The constructor finds both containers and main_LL by id, then
 * looks up the Facebook title, body, social context, call-to-action, sponsored label, icon,
 * AdChoices container and media view inside the NativeAdLayout. The layout must contain
 * fb_native_ad_container, because every Facebook child lookup is made on it and would throw if it
 * were null.
 */
package com.welvitec.mrsports.tvhd.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.welvitec.mrsports.tvhd.R;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    public TextView native_ad_title,native_ad_body,native_ad_social_context,native_ad_sponsored_label;
    public Button native_ad_call_to_action;
    public AdIconView native_ad_icon;
    public LinearLayout ad_choices_container;
    public MediaView mediaView;
    private TemplateView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout linearLayout;

    public TemplateView getAdView() {
        return adView;
    }
    public NativeAdLayout getNativeAdLayout() {
        return nativeAdLayout;
    }
    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    UnifiedNativeAdViewHolder(View view) {
        super(view);
          // Hidden or shown by AdapterAd once an AdMob ad loads.
          adView =  view.findViewById(R.id.my_template);

        linearLayout =view.findViewById(R.id.main_LL);
        // The container into which AdapterAd adds the inflated Facebook ad view.
        nativeAdLayout=view.findViewById(R.id.fb_native_ad_container);
        native_ad_title = nativeAdLayout.findViewById(R.id.native_ad_title);
        native_ad_body = nativeAdLayout.findViewById(R.id.native_ad_body);
        native_ad_social_context = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        native_ad_call_to_action = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        native_ad_sponsored_label = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        native_ad_icon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        ad_choices_container = nativeAdLayout.findViewById(R.id.ad_choices_container);
        mediaView = nativeAdLayout.findViewById(R.id.media_view);

    }
}
