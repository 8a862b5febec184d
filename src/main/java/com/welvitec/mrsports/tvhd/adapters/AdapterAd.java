/*
 * Drives a RecyclerView list where each non-null CategoryChannels entry becomes a clickable
 * channel row and each null entry becomes an ad slot. getItemViewType picks the type from whether
 * the entry is null, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder from the same test. Binding an ad slot starts a fresh ad request, chosen by
 * checkChannel: AdMob fills the holder's TemplateView, and Facebook goes through loadFbNativeAd
 * and then inflateFbNativeAd. The fbNativeAd field is shared by every ad slot and is overwritten
 * by each Facebook request, and a loaded ad is drawn only if it is still the one held there.
 */
package com.welvitec.mrsports.tvhd.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.modelClasses.CategoryChannels;

import java.util.ArrayList;
import java.util.List;

public class AdapterAd extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in, and may contain null entries, each standing for one ad slot.
     */
    List<CategoryChannels> modelList;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private NativeAdLayout nativeAdLayout;
    Context context;
    OnItemClick onitemClick;
    /**
     * Latest Facebook ad requested by any slot; each loadFbNativeAd call replaces it, and
     * inflateFbNativeAd registers views on it.
     */
    private NativeAd fbNativeAd;
    /**
     * Compared case-insensitively with "Admob" and "Facebook" when an ad slot binds, so it must
     * not be null by then; any other value leaves ad slots without a request.
     */
    private String checkChannel;
    /**
     * Needed by the Facebook NativeAd and AdOptionsView constructors.
     */
    private Activity activity;
    public interface OnItemClick {
        void OnItem(CategoryChannels category);
    }
    public  AdapterAd(Context context, List<CategoryChannels> modelList,String checkChannel,
                      Activity activity, OnItemClick onitemClick) {
        this.context=context;
        this.modelList=modelList;
        this.onitemClick=onitemClick;
        this.checkChannel=checkChannel;
        this.activity=activity;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot
        Object recyclerViewItem = modelList.get(position);
        // For a list [A, null, B], positions 0, 1 and 2 give types 0, 1 and 0.
        if (recyclerViewItem == null) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Every view type other than the ad type, unknown ones included, gets the channel row, so
        // the cast to ViewHolder in onBindViewHolder holds for each non-ad position.
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                // Fall through.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_single_row, parent, false);
                return new ViewHolder(view);
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                view = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
                return new UnifiedNativeAdViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Repeats the null test from getItemViewType, which keeps this cast in step with the
        // holder made in onCreateViewHolder.
        if (getItemViewType(position) != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            ViewHolder viewHolder=(ViewHolder)holder;
            viewHolder.bind(modelList.get(position),onitemClick);
            CategoryChannels model=modelList.get(position);
            // Concatenating with "" shows a null name as the text "null" rather than throwing.
            viewHolder.textView.setText(""+model.getName());
            // With a null or empty URL the row shows the app icon, also when recycled.
            if(model.getImageUrl()!=null &&!model.getImageUrl().equals("") && !model.getImageUrl().isEmpty()) {
                // The later load(String) replaces the app-icon model, so this request fetches the
                // URL, shows the loader drawable meanwhile and skips the memory cache.
                Glide.with(context).load(R.drawable.appicon)
                        .load(model.getImageUrl())
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.loder)
                        .into( viewHolder.imageView);
            } else {
                Glide.with(context).load(R.drawable.appicon).into(viewHolder.imageView);
            }
        } else {
            final UnifiedNativeAdViewHolder viewHolder = (UnifiedNativeAdViewHolder) holder;
            // Each bind, including a rebind of a recycled ad slot, sends a new ad request.
            if(checkChannel.equalsIgnoreCase("Admob")) {
                AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
                AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template becomes visible only once an ad has arrived, and it uses a
                        // default style.
                        viewHolder.getAdView().setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        viewHolder.getAdView().setStyles(styles);
                        viewHolder.getAdView().setNativeAd(unifiedNativeAd);
                    }

                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }else if(checkChannel.equalsIgnoreCase("Facebook")){

                loadFbNativeAd(viewHolder);

            }

        }

    }

    /**
     * Holders bound earlier keep the listener captured in bind until they are bound again.
     */
    public void onItemClickListener(OnItemClick onitemClick){
        this.onitemClick=onitemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView= itemView.findViewById(R.id.imageViewchannel);
            textView = itemView.findViewById(R.id.textViewchannel);
        }

        /**
         * Captures this item, so a click reports the entry shown at the last bind.
         */
        public void bind(final CategoryChannels category, final OnItemClick listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItem(category);
                }
            });
        }
    }
    /**
     * Creates and stores a new NativeAd, attaches a listener and starts loading; errors are
     * ignored, so a failed request leaves the slot as inflated.
     */
    private void loadFbNativeAd( UnifiedNativeAdViewHolder viewHolder) {

        fbNativeAd = new NativeAd(activity,
                "YOUR_FB_PLACEMENT_ID");


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        if (fbNativeAd != null) {
            // Set a listener to get notified when the ad was loaded.
            fbNativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {

                }


                @Override
                public void onAdLoaded(Ad ad) {
                    // Only show the ad that belongs to the current request
                    if (fbNativeAd == null || fbNativeAd != ad) {
                        // If slot A starts a request and slot B then starts another, A's callback
                        // finds fbNativeAd pointing at B's ad and stops here.
                        return;
                    }

                    inflateFbNativeAd(fbNativeAd, viewHolder);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

            fbNativeAd.loadAd();
        }
    }
    /**
     * Clears any earlier view registration on the ad, inflates layout_fb_native_ad into the
     * holder's NativeAdLayout, puts the AdChoices view first in its container, fills the text
     * fields and registers the title and call-to-action as clickable.
     */
    private void inflateFbNativeAd(NativeAd nativeAd, UnifiedNativeAdViewHolder viewHolder) {

        nativeAd.unregisterView();
        nativeAdLayout =viewHolder.getNativeAdLayout();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);

        View adView = inflater.inflate(R.layout.layout_fb_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        LinearLayout nativeAdContainer = adView.findViewById(R.id.ad_choices_container);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        MediaView nativeAdMedia = adView.findViewById(R.id.media_view);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        // INVISIBLE still keeps the button's space in the layout.
        if (nativeAd.hasCallToAction()) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
        } else {
            nativeAdCallToAction.setVisibility(View.INVISIBLE);
        }
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        ArrayList<View> clickableViews = new ArrayList<>();

        if (nativeAdTitle != null) {
            clickableViews.add(nativeAdTitle);
        }
        if (nativeAdCallToAction != null) {
            clickableViews.add(nativeAdCallToAction);
        }
        // The field is used here; onAdLoaded has just checked that it is the same ad as nativeAd.
        if (fbNativeAd != null) {
            fbNativeAd.registerViewForInteraction(
                    viewHolder.getNativeAdLayout(), nativeAdMedia, nativeAdIconView, clickableViews);
        }

    }
}
