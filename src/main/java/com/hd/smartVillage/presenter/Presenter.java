/*
 * Lifecycle contract: attachView binds a BaseView, detachView releases it.
 */
package com.hd.smartVillage.presenter;

import com.hd.smartVillage.base.BaseView;

public interface Presenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
