/*
 * Parking-fee payment page: the base class sets up the web fragment when this activity inflates
 * its layout, and the page can show or hide a navigation button for adding a car.
 */
package com.hd.smartVillage.pay.activity;

import android.os.Bundle;

import com.hd.smartVillage.pay.R;
import com.hd.smartVillage.pay.fragment.BasicWebViewFragment;

/**
 * 支付停车费的WebActivity
 */

public class PayParkingActivity extends BaseWebViewPayActivity implements BasicWebViewFragment.WebViewListener {

    private final String tag = PayParkingActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Going through the base setContentView is what sets up the fragment and the error views.
        setContentView(R.layout.activity_pay_parking);
    }

    @Override
    public void showAddCarButton(boolean show) {
        if (show) {
            setNavigationButtonShow(true);
            // The button label comes from string resources; the button is hidden when show is
            // false.
            updateNavigationButtonTitle(getString(R.string.pay_parking_add_car));
        } else {
            setNavigationButtonShow(false);
        }
    }

}
