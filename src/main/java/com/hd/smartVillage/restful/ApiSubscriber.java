/*
 * Base subscriber for API Flowables: onStart calls the onPrepare hook, each onNext goes to
 * onSuccess, and any error becomes an ApiException passed to onFailure, which calls tokenFailure
 * when the code is 401 or 499.
 */
package com.hd.smartVillage.restful;

import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<M> extends ResourceSubscriber<M> {

    @Override
    protected final void onStart() {
        super.onStart();
        onPrepare();
    }

    public void onPrepare() {

    }

    /**
     * 访问成功
     * @param model 返回的数据实体
     */
    protected abstract void onSuccess(M model);

    /**
     * 失败。错误码为401或499时视为Token失效
     * @param apiException 携带异常信息的错误实体
     */
    protected  void onFailure(ApiException apiException) {
        LogUtils.log("sz", apiException.getMessage() + " ApiException onFailure " + apiException.getCode());
        if(apiException.code==401 || apiException.code==499){
            tokenFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors that are not already ApiException go through ErrorHandler.toErrorResponse, so
        // onFailure always receives one type.
        ApiException apiException = (e instanceof ApiException) ? (ApiException) e :
                ErrorHandler.toErrorResponse(e);
        onFailure(apiException);
    }

    @Override
    public void onComplete() {
        System.out.println("done");
    }

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    protected void tokenFailure(){

    }
}
