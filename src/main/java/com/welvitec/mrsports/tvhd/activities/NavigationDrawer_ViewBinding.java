/*
 * Binds a NavigationDrawer's ad loading image and text fields to views found under the source
 * view, and each lookup throws if its view is missing. unbind sets both fields back to null. The
 * target is cleared on the first unbind, so a second call throws IllegalStateException.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitec.mrsports.tvhd.R;

public class NavigationDrawer_ViewBinding implements Unbinder {
  private NavigationDrawer target;

  public NavigationDrawer_ViewBinding(NavigationDrawer target) {
    // With no source given, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationDrawer_ViewBinding(NavigationDrawer target, View source) {
    this.target = target;

    target.adsView = Utils.findRequiredViewAsType(source, R.id.adloading, "field 'adsView'", ImageView.class);
    target.adsTextView = Utils.findRequiredViewAsType(source, R.id.addloadingtext, "field 'adsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsView = null;
    target.adsTextView = null;
  }
}
