/*
 * The launcher asks EventViewModel to load the configuration while the splash shows, and then
 * reacts to the listener callbacks. On success it opens MainActivity and finishes this screen. On
 * failure it shows a dialog whose Retry and Exit buttons go through AlertInternet.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welvitec.mrsports.tvhd.AlertInternet;
import com.welvitec.mrsports.tvhd.MainActivity;
import com.welvitec.mrsports.tvhd.R;
import com.welvitec.mrsports.tvhd.common.EventListener;
import com.welvitec.mrsports.tvhd.viewmodel.EventViewModel;

/**
 * The launcher. Shows the splash while the configuration loads, then opens the main screen.
 */
public class StartActivity extends AppCompatActivity implements EventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        EventViewModel modelEvent = new ViewModelProvider(this).get(EventViewModel.class);
        // The listener is set before refresh so that the first load's callbacks reach this screen.
        modelEvent.setListener(this);
        modelEvent.refresh();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showNoInternetDialog(String message) {
        // Back and outside taps cannot close this dialog, so the user must pick Retry, which
        // refreshes the same activity-scoped view model, or Exit.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error!")
                .setMessage("No Internet Connection Found")
                .setCancelable(false)
                .setPositiveButton("Retry", new AlertInternet(0, this))
                .setNegativeButton("Exit", new AlertInternet(1, this))
                .show();
    }
}
