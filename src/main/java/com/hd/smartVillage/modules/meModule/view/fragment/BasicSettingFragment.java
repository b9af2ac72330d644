/*
 * Common base for the setting pages. Each page is attached to a SettingPresenter with itself as
 * the view. Once the page's view exists, its title is reported to the hosting activity. Empty
 * defaults for the ISettingView callbacks let subclasses override only those they need. The host
 * is reached through SettingFragmentHandle, taken from the context in onAttach.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.interfaces.ISettingView;
import com.hd.smartVillage.modules.meModule.presenter.SettingPresenter;

public abstract class BasicSettingFragment extends BaseFragment<SettingPresenter,ISettingView> implements ISettingView{
    /**
     * Set only when the attaching context implements SettingFragmentHandle; onViewCreated calls it
     * without a check, so the host activity must implement the interface.
     */
    protected SettingFragmentHandle mSettingHandle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingFragmentHandle) {
            mSettingHandle = (SettingFragmentHandle) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 消费触摸事件，防止穿透到下面
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // getTitleTxt is abstract and resolved by the subclass, so each page sets the shared title
        // when its view is created.
        final String titleTxt = getTitleTxt();
        mSettingHandle.setTitleTxt(titleTxt);
    }

    /**
     * The fragment itself serves as the presenter's view.
     */
    @Override
    protected ISettingView initView() {
        return this;
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    public abstract String getTitleTxt();
    /**
     * 清理缓存成功
     */
    @Override
    public void clearCacheSucceed(){}
    /**
     * 缓存大小
     */
    @Override
    public void getCacheSize(long cacheSize){}
    /**
     * 退出登录失败
     */
    @Override
    public void logOutErr(String msg){}
    /**
     * 版本检测成功
     */
    @Override
    public void appUpdateSucceed(){}

    @Override
    public void changePwdSucceed(){}

    @Override
    public void logOutSucceed() {

    }

    @Override
    public void operationErr(String msg) {

    }

    /**
     * Implemented by the hosting activity, which switches pages and owns the title shown above
     * them.
     */
    public interface SettingFragmentHandle {
        /**
         * 去修改密码
         */
        void gotoChangePwd();
        /**
         * 去App更新
         */
        void gotoAppUpdate();
        /**
         * 设置标题
         * @param titleTxt
         */
        void setTitleTxt(String titleTxt);
    }

}
