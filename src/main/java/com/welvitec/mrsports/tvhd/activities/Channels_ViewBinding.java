/*
 * Connects a Channels activity to its layout. The constructor looks up the RecyclerView and the ad
 * loading image and text, throwing if any is missing, and routes back-arrow clicks through a
 * debouncing listener to onViewClicked. unbind clears these fields and the listener, and a second
 * call throws.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitec.mrsports.tvhd.R;

public class Channels_ViewBinding implements Unbinder {
  private Channels target;

  /**
   * Keeps the back-arrow view so unbind can detach its click listener.
   */
  private View view7f090065;

  public Channels_ViewBinding(Channels target) {
    // With no source given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Channels_ViewBinding(final Channels target, View source) {
    this.target = target;

    View view;
    target.channelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.channelsRecyclerView, "field 'channelsRecyclerView'", RecyclerView.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.adloading, "field 'adsView'", ImageView.class);
    target.adsTextView = Utils.findRequiredViewAsType(source, R.id.addloadingtext, "field 'adsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'onViewClicked'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Channels target = this.target;
    // The target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelsRecyclerView = null;
    target.adsView = null;
    target.adsTextView = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
