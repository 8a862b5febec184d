/*
 * Receives a list row's tap as the tapped view and its adapter position.
 */
package com.welvitec.mrsports.tvhd.billing;

import android.view.View;

public interface RVClickListener {
    void recyclerViewListClicked(View v, int position);
}
