/*
 * Splash screen: it shows the welcome layout, waits two seconds, then opens the homepage and
 * closes itself. It has no presenter or view, since both factory methods return null.
 */
package com.hd.smartVillage.modules.indexModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.Presenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {
    private Disposable timerDisposable;

    @Override
    protected Presenter initPresenter() {
        return null;
    }

    @Override
    protected BaseView initView() {
        return null;
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The timer emits a single value after two seconds and waits on the io scheduler; it is
        // delivered on the main thread so starting an activity is allowed.
        timerDisposable = Flowable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        startActivity(new Intent(WelcomeActivity.this, HomepageActivity.class));
                        // Finishing the splash removes it from the back stack, so Back from the
                        // homepage does not return here.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
