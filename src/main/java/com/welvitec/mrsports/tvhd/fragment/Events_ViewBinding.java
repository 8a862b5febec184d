/*
 * Binds the Events fragment's three annotated view fields to views in the inflated layout, and
 * clears them on unbind. The constructor looks up each view by ID and type, and requires each one
 * to be present. unbind nulls the fields and drops its reference to the fragment, so a second call
 * throws IllegalStateException.
 */
package com.welvitec.mrsports.tvhd.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitec.mrsports.tvhd.R;

public class Events_ViewBinding implements Unbinder {
  private Events target;

  public Events_ViewBinding(Events target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Events target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.textView2 = null;
    target.swipeRefreshLayout = null;
  }
}
