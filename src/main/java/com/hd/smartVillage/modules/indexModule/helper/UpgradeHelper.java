/*
 * Shows an upgrade prompt when the server reports a newer version code than the installed one, and
 * reaches the target activity only through a weak reference. Callers take the shared instance,
 * call attachActivity, then call checkUpdate; mActivity starts null and detachActivity sets it
 * back to null, so checkUpdate without a prior attach would dereference null. The dialog's OK
 * button opens the download URL and leaves the dialog up. Its cancel button dismisses the dialog,
 * detaches the activity and, for a mandatory upgrade, exits the app.
 */
package com.hd.smartVillage.modules.indexModule.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.indexModule.view.CommonDialog;
import com.hd.smartVillage.restful.model.update.UpgradeResponse;
import com.hd.smartVillage.utils.AppUtils;
import com.tencent.stat.StatService;

import java.lang.ref.WeakReference;

/**
 * 升级控制类
 */
public final class UpgradeHelper {


    /**
     * 更新过程中对Activity的操作均采用这个弱引用
     */
    private WeakReference<Activity> mActivity;

    /**
     * 单例
     */
    private static UpgradeHelper INSTANCE;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static UpgradeHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (UpgradeHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpgradeHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 绑定activity
     *
     * @param activity activity
     */
    public UpgradeHelper attachActivity(Activity activity) {
        // Replaces any earlier activity; the weak reference does not keep the activity alive, so
        // later get() calls may return null.
        mActivity = new WeakReference<>(activity);
        return this;
    }

    /**
     * 剥离activity
     */
    public void detachActivity() {
        mActivity = null;
    }

    public void checkUpdate(final UpgradeResponse response) {
        // A collected activity makes the whole check a silent no-op.
        final Activity activity = mActivity.get();
        if (activity == null) return;
        showUpdateDialog(response);
    }

    private void showUpdateDialog(final UpgradeResponse response) {
        final Activity activity = mActivity.get();
        if (activity == null) return;

        if (null != response) {
            int versionCode = AppUtils.getVersionCode();

            // Only a strictly greater server code shows the dialog: installed 12 against server 12
            // returns, installed 12 against server 13 continues.
            if (versionCode >= response.getVersionCode()) return;

            final boolean isMust = response.isMust();
            final String url = response.getUrl();
            final CommonDialog dialog = new CommonDialog(activity);
            // The OK handler does not dismiss the dialog or detach the activity; it records an
            // "upgrade" event and opens the URL with a VIEW intent.
            dialog.okButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatService.trackCustomKVEvent(activity, "upgrade", null);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                }
            }).cancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    detachActivity();
                    if (isMust) {
                        AppUtils.exitApp();
                    }
                }
            });
            dialog.title(response.getTitle())
                    .content(response.getContent())
                    .cancelText(activity.getString(R.string.cancel_update))
                    .okText(activity.getString(R.string.update_now))
                    .setCancelable(!isMust);

            dialog.show();
        }

    }

}
