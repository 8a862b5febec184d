/*
 * Drives SubscriptionActivity against the stub BillingClient, whose catalogue file and
 * next-purchase outcome are static fields and so are reset after every test. open() starts the
 * screen and waits until the newest ProgressDialog has been hidden, meaning the store's answer was
 * handled. Tests read the RecyclerView rows and the no-data label, and count ProgressDialogs to
 * tell whether the screen queried the store again.
 */
package com.welvitec.mrsports.tvhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.welvitec.mrsports.tvhd.activities.SubscriptionActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscriptionTest extends AppTest {

    @After
    public void restoreTheStore() {
        // The stub's settings outlive a test, so an empty catalogue or an armed purchase is undone
        // here before the next test runs.
        BillingClient.setCatalogue(new File("stubs/billing/catalogue.json"));
        BillingClient.setNextPurchaseSucceeds(false);
    }

    static List<ProgressDialog> progressDialogs() {
        List<ProgressDialog> shown = new ArrayList<>();
        // getShownDialogs lists every dialog shown in the test, dismissed ones included, so the
        // count tells how many loading rounds the screen ran.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) shown.add((ProgressDialog) dialog);
        }
        return shown;
    }

    static SubscriptionActivity open() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Assumes setup has shown at least one ProgressDialog; the list is read again on each
        // check, so the newest one is the one awaited.
        waitFor(() -> !progressDialogs().get(progressDialogs().size() - 1).isShowing());
        return screen;
    }

    @Test
    public void startedItListsTheAppsSubscriptionsThatTheStoreKnows() {
        SubscriptionActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view_packages);
        assertEquals(Arrays.asList("Monthly pass", "Yearly pass"), EventsListTest.rowTexts(list, R.id.textViewTitle));
        assertEquals(Arrays.asList("$1.99", "$14.99"), EventsListTest.rowTexts(list, R.id.textViewPrice));
        assertEquals(View.GONE, screen.findViewById(R.id.textViewNoData).getVisibility());
        // One dialog means opening the screen queried the store once.
        assertEquals(1, progressDialogs().size());
    }

    @Test
    public void withNoProductsItSaysSo() throws Exception {
        File empty = File.createTempFile("catalogue", ".json");
        // "[]" parses as an empty JSONArray, so the stub answers OK with no products rather than
        // ERROR.
        Files.write(empty.toPath(), "[]".getBytes());
        BillingClient.setCatalogue(empty);
        assertEquals(View.VISIBLE, open().findViewById(R.id.textViewNoData).getVisibility());
    }

    @Test
    public void anUnpaidPurchaseChangesNothingAndAPaidOneListsAgain() {
        SubscriptionActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view_packages);
        // Child 1 is the second row; the stub is unarmed, so the flow ends as USER_CANCELED and no
        // new loading dialog appears.
        list.getChildAt(1).performClick();
        waitFor(() -> true);
        assertEquals(1, progressDialogs().size());
        // launchBillingFlow reads this flag and clears it, so only the next click pays.
        BillingClient.setNextPurchaseSucceeds(true);
        list.getChildAt(1).performClick();
        // A second dialog, shown and then hidden, means the screen queried the store again after
        // the OK purchase.
        waitFor(() -> progressDialogs().size() == 2 && !progressDialogs().get(1).isShowing());
        RecyclerView again = screen.findViewById(R.id.recycler_view_packages);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void theBackButtonLeaves() {
        SubscriptionActivity screen = open();
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(progressDialogs().get(0).isShowing());
    }
}
