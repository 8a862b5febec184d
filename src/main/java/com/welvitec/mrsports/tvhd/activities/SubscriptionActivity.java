/*
 * Lists the Play Billing subscription products and starts a purchase when a row is tapped.
 * onCreate creates a BillingManager with this activity as its BillingProvider and shows a progress
 * dialog. onReady then runs onManagerReady, which asks for the SUBS details asynchronously. The
 * response fills the rows and the skuDetails list in the same order, so a row position picks the
 * matching SkuDetails. After a successful purchase the list is emptied and the query runs again.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.adapters.AdapterPackages;
import com.welvitec.mrsports.tvhd.billing.BillingManager;
import com.welvitec.mrsports.tvhd.billing.BillingProvider;
import com.welvitec.mrsports.tvhd.billing.RVClickListener;
import com.welvitec.mrsports.tvhd.billing.SkuRowData;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity implements BillingProvider, RVClickListener {
    private String TAG = "billingImpl";
    ImageView backBtn;
    RecyclerView.Adapter adapter;
    private BillingManager mBillingManager;
    /**
     * Index i holds the SkuDetails for row i; it is cleared before each re-query so positions stay
     * aligned with the rows.
     */
    final List<SkuDetails> skuDetails = new ArrayList<>();
    RecyclerView recycler_view_packages;
    TextView noData;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mBillingManager = new BillingManager(SubscriptionActivity.this, this);
        init();
        // The dialog cannot be cancelled and is closed only by a response with code OK and a
        // non-null inventory, so any other response leaves it on screen.
        showProgressDialog();


    }

    private void init() {
        backBtn = findViewById(R.id.backBtn);
        noData = findViewById(R.id.textViewNoData);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    public void onManagerReady() {
        // A fresh row list per query, so each response builds a new adapter instead of adding to
        // the old rows.
        final List<SkuRowData> rowDataList = new ArrayList<>();
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> inventory) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (inventory != null) {
                        for (SkuDetails details : inventory) {
                            Log.i(TAG, "Found sku: " + details);
                            rowDataList.add(new SkuRowData(details.getSku(), details.getTitle(),
                                    details.getPrice(), details.getDescription(), details.getType()));
                            SubscriptionActivity.this.skuDetails.add(details);
                        }
                        // An empty inventory shows the noData text instead of a list.
                        if (rowDataList.size() != 0) {
                            setUpRecyclerView(rowDataList);
                            noData.setVisibility(View.GONE);
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                        closeProgressDialog();
                    }
                }
            }
        };

        List<String> skuList = mBillingManager.getSkus(BillingClient.SkuType.SUBS);
        mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, listener);
    }

    private void setUpRecyclerView(List<SkuRowData> list) {
        recycler_view_packages = findViewById(R.id.recycler_view_packages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view_packages.setLayoutManager(linearLayoutManager);
        adapter = new AdapterPackages(this, list, this);
        recycler_view_packages.setAdapter(adapter);
    }

    void showProgressDialog() {
        // The dialog is kept in a field so closeProgressDialog can dismiss it; a second call, as
        // after a purchase, replaces the reference.
        progressDialog = ProgressDialog.show(SubscriptionActivity.this, "Getting Packages!", "Please Wait", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    void closeProgressDialog() {

        // Checking isShowing makes a repeated close do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onReady() {
        // Entry point for the first SKU query, reached through the BillingProvider callback.
        onManagerReady();
    }

    @Override
    public void onPurchaseSuccessfull() {
        showProgressDialog();
        if (skuDetails != null)
            skuDetails.clear();
        onManagerReady();
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // position indexes skuDetails directly, relying on it being filled in row order.
        mBillingManager.startPurchaseFlow(skuDetails.get(position));
    }

    @Override
    public BillingManager getBillingManager() {
        return null;
    }
}
