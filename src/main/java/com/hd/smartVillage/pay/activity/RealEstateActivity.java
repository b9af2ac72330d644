/*
 * Property-fee payment page on the shared web payment activity; it puts a list icon in the
 * subtitle slot that opens the web fragment's history view, and ignores the add-car request.
 */
package com.hd.smartVillage.pay.activity;

import android.os.Bundle;
import android.view.View;

import com.hd.smartVillage.pay.R;
import com.hd.smartVillage.pay.fragment.BasicWebViewFragment;

/**
 * 物业缴费的WebActivity
 */

public class RealEstateActivity extends BaseWebViewPayActivity implements BasicWebViewFragment.WebViewListener {

    private final String tag = RealEstateActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_pay);
    }


    @Override
    protected void showStyle1View() {
        getSubTitleTv().setVisibility(View.VISIBLE);
        // The text is emptied so only the left icon shows.
        getSubTitleTv().setText("");
        getSubTitleTv().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bill_carpay_list_icn, 0, 0, 0);
        getSubTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webFragment.showHistory();
            }
        });
    }

    @Override
    public void showAddCarButton(boolean show) {
    }
}
