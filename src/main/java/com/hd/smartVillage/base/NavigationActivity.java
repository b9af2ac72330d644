/*
 * Wraps each content layout in a shared navigation bar with a back icon, a title and an optional
 * right-hand text button. setContentView inflates activity_navigation and puts the subclass layout
 * inside contentFrame. It also wires the back icon and the button to the abstract onNavigationBack
 * and onNavigationButtonClick, and styles the button from the EXTRA_URL intent extra. Subclasses
 * that override isShowActionBar to return false get their layout directly, and the bar fields then
 * stay null, which the update methods check for.
 */
package com.hd.smartVillage.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hd.R;
import com.hd.smartVillage.utils.ActivityHelper;

public abstract class NavigationActivity extends BaseEmptyActivity {

    ImageView ivMenuBack;
    TextView titleTv;
    TextView subTitleTv;

    public void updateNavigationTitle(String title) {
        if (null != title && null != titleTv) titleTv.setText(title);
    }

    protected void setNavigationButtonShow(boolean showNavigationButton) {
        if (null != subTitleTv) {
            subTitleTv.setVisibility(showNavigationButton ? View.VISIBLE : View.GONE);
        }
    }

    public void updateNavigationButtonTitle(String title) {
        if (null != title && null != subTitleTv) subTitleTv.setText(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before any setContentView, so views inflated afterwards use
        // the app theme.
        setTheme(R.style.App_Base_AppTheme);
        ActivityHelper.setup(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (isShowActionBar()) {
            super.setContentView(R.layout.activity_navigation);
            FrameLayout contentFrame = (FrameLayout) findViewById(R.id.contentFrame);
            ivMenuBack = (ImageView) findViewById(R.id.ivMenuBack);
            ivMenuBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationBack();
                }
            });
            titleTv = (TextView) findViewById(R.id.titleTv);
            subTitleTv = (TextView) findViewById(R.id.subTitleTv);
            subTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationButtonClick();
                }
            });
            // Inflated with a null parent, so layout_ attributes on the content root are not
            // applied when it is added to the frame.
            contentFrame.addView(getLayoutInflater().inflate(layoutResID, null));
            String url = getIntent().getStringExtra("EXTRA_URL");
            initNavigationBar(url);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * 初始化导航栏
     *
     * @param url
     */
    protected void initNavigationBar(String url) {
        try {
            // The button is hidden first, so it shows only when the URL selects a style.
            showSubTitleTv(false);
            if (!TextUtils.isEmpty(url)) {
                // This is a substring test anywhere in the URL, and style1 wins when both appear;
                // a URL with "?style1&style2" shows the append title.
                boolean isStyle1 = url.lastIndexOf("style1") != -1;
                boolean isStyle2 = url.lastIndexOf("style2") != -1;
                if (isStyle1) {
                    showStyle1View();
                } else if (isStyle2) {
                    showStyle2View();
                }
            }
        }catch (Exception e){}
    }

    protected void showStyle1View() {
        showSubTitleTv(true);
        subTitleTv.setText(R.string.navigation_append_title);
    }

    private void showStyle2View() {
        showSubTitleTv(true);
        subTitleTv.setText(R.string.navigation_share_to_title);
    }

    private void showSubTitleTv(boolean show) {
        subTitleTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getSubTitleTv() {
        return subTitleTv;
    }

    /**
     * Override to return false to skip the bar and use the plain layout.
     */
    protected boolean isShowActionBar() {
        return true;
    }

    protected abstract void onNavigationBack();

    protected abstract void onNavigationButtonClick();

}
