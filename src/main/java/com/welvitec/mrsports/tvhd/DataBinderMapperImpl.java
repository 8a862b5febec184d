/*
 * Turns a layout resource ID and its inflated root view into the matching binding object for
 * fifteen layouts. Method b maps the resource ID to a case number from 1 to 15 through
 * sparseLayoutIds, checks that the root view's tag equals the string expected for that layout, and
 * builds the binding with the given component. Method d goes the other way, mapping a tag string
 * back to its resource ID through InnerLayoutIdLookup, so both tables must list the same layouts
 * with the same strings. Method a returns one further mapper from the androidx baseAdapters
 * package, and method c only checks its input and returns null.
 */
package com.welvitec.mrsports.tvhd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import n.l.c;
import n.l.d;

import com.welvitec.mrsports.tvhd.databinding.ActivityExoTestPlayerBinding;
import com.welvitec.mrsports.tvhd.databinding.NativeAdLayoutBinding;
import com.welvitec.mrsports.tvhd.databinding.ActivityMain2Binding;
import com.welvitec.mrsports.tvhd.databinding.SplashLayoutBinding;
import com.welvitec.mrsports.tvhd.databinding.ActivityMainBinding;
import com.welvitec.mrsports.tvhd.databinding.AppUpdateLayoutBinding;
import com.welvitec.mrsports.tvhd.databinding.ChannelLayoutBinding;
import com.welvitec.mrsports.tvhd.databinding.ChannelsSingleRowBinding;
import com.welvitec.mrsports.tvhd.databinding.CustomLayout2Binding;
import com.welvitec.mrsports.tvhd.databinding.FragmentChannelsBinding;
import com.welvitec.mrsports.tvhd.databinding.FragmentHomeBinding;
import com.welvitec.mrsports.tvhd.databinding.ItemLayoutCategoriesBinding;
import com.welvitec.mrsports.tvhd.databinding.ItemLayoutDiffChannelsBinding;
import com.welvitec.mrsports.tvhd.databinding.ItemLayoutEventsBinding;
import com.welvitec.mrsports.tvhd.databinding.MoreLayoutBinding;

public class DataBinderMapperImpl extends c {
    /**
     * Maps each R.layout ID to the case number used by b's switch. SparseIntArray.get returns 0
     * for a missing key, so 0 means "not handled here". Numbering must therefore start at 1, and
     * each number needs a matching case in b.
     */
    public static final SparseIntArray sparseLayoutIds = new SparseIntArray(15);

    static {
        // To add a layout, give it the next free number here, a matching case in b and a matching
        // tag in InnerLayoutIdLookup. Without all three, b returns null or throws for that layout.
        sparseLayoutIds.put(R.layout.activity_exo_test_player, 1);
        sparseLayoutIds.put(R.layout.activity_main, 2);
        sparseLayoutIds.put(R.layout.activity_main2, 3);
        sparseLayoutIds.put(R.layout.app_update_layout, 4);
        sparseLayoutIds.put(R.layout.channel_layout, 5);
        sparseLayoutIds.put(R.layout.channels_single_row, 6);
        sparseLayoutIds.put(R.layout.custom_layout2, 7);
        sparseLayoutIds.put(R.layout.fragment_channels, 8);
        sparseLayoutIds.put(R.layout.fragment_home, 9);
        sparseLayoutIds.put(R.layout.item_layout_categories, 10);
        sparseLayoutIds.put(R.layout.item_layout_diff_channels, 11);
        sparseLayoutIds.put(R.layout.item_layout_events, 12);
        sparseLayoutIds.put(R.layout.more_layout, 13);
        sparseLayoutIds.put(R.layout.native_ad_layout, 14);
        sparseLayoutIds.put(R.layout.splash_layout, 15);
    }

    @Override
    public List<c> a() {
        ArrayList<c> result = new ArrayList<c>(1);
        // Every call builds a new list holding exactly one mapper instance. Nothing else in this
        // class reads that mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(d bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_home maps to 9, so the view's tag must be exactly
        // "layout/fragment_home_0". A layout ID missing from the table maps to 0, skips the whole
        // block and returns null instead of throwing.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is found in the table. An untagged view for an
            // unknown layout yields null, while an untagged root of a handled layout fails at once
            // with RuntimeException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every table value from 1 to 15 has a case, and each case either returns a new
            // binding or throws. So the null return after the switch is reached only for a layout
            // ID that is absent from sparseLayoutIds.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_exo_test_player_0".equals(tag)) {
                        return new ActivityExoTestPlayerBinding(bindingComponent, view);
                    }
                    // A tag that does not match its layout raises IllegalArgumentException, naming
                    // the layout and echoing the tag that was received, instead of returning null.
                    throw new IllegalArgumentException("The tag for activity_exo_test_player is invalid. Received: " + tag);
                }
                case  2: {
                    // Matching uses exact equality, so "layout/activity_main2_0" can never satisfy
                    // this case. Calling equals on the literal means a tag that is not a String
                    // simply fails to match.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_main2_0".equals(tag)) {
                        return new ActivityMain2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/app_update_layout_0".equals(tag)) {
                        return new AppUpdateLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_update_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/channel_layout_0".equals(tag)) {
                        return new ChannelLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for channel_layout is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/channels_single_row_0".equals(tag)) {
                        return new ChannelsSingleRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for channels_single_row is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/custom_layout2_0".equals(tag)) {
                        return new CustomLayout2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_layout2 is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_channels_0".equals(tag)) {
                        return new FragmentChannelsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_layout_categories_0".equals(tag)) {
                        return new ItemLayoutCategoriesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout_categories is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/item_layout_diff_channels_0".equals(tag)) {
                        return new ItemLayoutDiffChannelsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout_diff_channels is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/item_layout_events_0".equals(tag)) {
                        return new ItemLayoutEventsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout_events is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/more_layout_0".equals(tag)) {
                        return new MoreLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for more_layout is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/native_ad_layout_0".equals(tag)) {
                        return new NativeAdLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/splash_layout_0".equals(tag)) {
                        return new SplashLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Counterpart of b for a binding built over several root views. No case here builds one, so
     * this method never returns a binding.
     */
    @Override
    public ViewDataBinding c(d bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, which keeps views[0] below in range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        // Only views[0] is checked, and only for being non-null; its value is never compared. For
        // a known layout, a missing tag throws, and otherwise control falls through to null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the R.layout ID for a tag, or 0 when the tag is null or not one of the fifteen
     * strings in sKeys.
     */
    @Override
    public int d(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // tmpVal is tested for null before it is unboxed to int, since unboxing null would throw
        // NullPointerException for an unknown tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerLayoutIdLookup {
        /**
         * The keys are exactly the tag strings that b compares against, and the values are the
         * same R.layout IDs that key sparseLayoutIds. Edit the two tables together, or d and b
         * will disagree about a layout.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            // For example, d("layout/activity_exo_test_player_0") returns
            // R.layout.activity_exo_test_player, which sparseLayoutIds maps to case 1 in b.
            sKeys.put("layout/activity_exo_test_player_0", R.layout.activity_exo_test_player);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
            sKeys.put("layout/app_update_layout_0", R.layout.app_update_layout);
            sKeys.put("layout/channel_layout_0", R.layout.channel_layout);
            sKeys.put("layout/channels_single_row_0", R.layout.channels_single_row);
            sKeys.put("layout/custom_layout2_0", R.layout.custom_layout2);
            sKeys.put("layout/fragment_channels_0", R.layout.fragment_channels);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/item_layout_categories_0", R.layout.item_layout_categories);
            sKeys.put("layout/item_layout_diff_channels_0", R.layout.item_layout_diff_channels);
            sKeys.put("layout/item_layout_events_0", R.layout.item_layout_events);
            sKeys.put("layout/more_layout_0", R.layout.more_layout);
            sKeys.put("layout/native_ad_layout_0", R.layout.native_ad_layout);
            // The last entry pairs with case 15 in b. A sixteenth layout needs an entry here as
            // well as in sparseLayoutIds.
            sKeys.put("layout/splash_layout_0", R.layout.splash_layout);
        }
    }
}
