/*
 * Runs the two-step forgotten-password flow as two fragments in a ViewPager that cannot be swiped,
 * so pages change only through onNext and ivBack. onNext moves from page 0 to page 1 and finishes
 * the activity after page 1. Back returns from page 1 to page 0, or finishes the activity on page
 * 0. The phone passed up through setPhone is held here for the pages to share, and the activity
 * has no presenter or view of its own.
 */
package com.hd.smartVillage.modules.registerModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;
import com.hd.smartVillage.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码
 */

public class FoundPasswordActivity extends BaseActivity{

    /**
     * These page indexes match the order in which the fragments are added to fragmentList.
     */
    public static final int FOUND_PASSWORD_ONE = 0;
    public static final int FOUND_PASSWORD_TWO = 1;

    private NoScrollViewPager vpContainer; // ViewPager
    private List<Fragment> fragmentList; // ViewPager中的Fragment集合
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCustomLayout(R.layout.activity_found_password, "");
        // 创建页数fragment添加到集合
        fragmentList = new ArrayList<>();
        fragmentList.add(FoundPasswordOneFragment.newInstance());
        fragmentList.add(FoundPasswordTwoFragment.newInstance());

        // 获取 ViewPager 并设置适配器
        vpContainer = (NoScrollViewPager) findViewById(R.id.vp_container);
        // The adapter returns the pre-built instances from fragmentList, so each page index always
        // maps to the same fragment object.
        vpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
    }

    @Override
    protected void ivBack() {
        switch (vpContainer.getCurrentItem()) {
            case FOUND_PASSWORD_ONE:
                supportFinishAfterTransition();
                break;

            case FOUND_PASSWORD_TWO:
                // Passing false switches pages without the scroll animation.
                vpContainer.setCurrentItem(FOUND_PASSWORD_ONE, false);
                break;
        }
    }

    @Override
    protected Presenter initPresenter() {
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }

    public void onNext(int position) {
        switch (position) {
            case FOUND_PASSWORD_ONE:
                vpContainer.setCurrentItem(FOUND_PASSWORD_TWO, false);
                break;

            case FOUND_PASSWORD_TWO:
                supportFinishAfterTransition();
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
