/*
 * Loads, adds and deletes the user's cars through the session API and passes results to
 * IMyCarView. It also reports add and delete outcomes as analytics events. A successful add is
 * reported through StatReporter, while failures and delete results go through EventBuilder with
 * the message under KEY_ERROR_MSG.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.meModule.interfaces.IMyCarView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.car.DeleteCarRequest;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;

import io.reactivex.Flowable;

import java.util.List;

public class CarPresenter
    extends BasePresenter<IMyCarView> {

  public void requestMyCarList() {
    addSubscription(ApiClient2.getSessionManager().getCarList(),
        new BasePresenter<IMyCarView>.ResultSubscriber<List<GetCarsData>>() {
          @Override protected void onSuccess(List<GetCarsData> result) {
            if (view != null) {
              view.updateCarList(result);
            }
          }
        });
  }

  public void addCarRecord(InsertCarRequest insertCarRequest) {
    addSubscription(ApiClient2.getSessionManager().insertCar(insertCarRequest),
        new ResultSubscriber<Object>() {


          @Override protected void onSuccess(Object o) {
            if (view != null) {
              // The success event is sent only while the view is attached, so a reply arriving
              // after detach is not counted.
              view.addCarCallback();
              StatReporter.onEvent("addCar_addCarDidSuccess");
            }
          }

          @Override protected void onFailure(String errorMsg) {
            // The base failure handling runs first, then a failure event records the error
            // message.
            super.onFailure(errorMsg);
            EventBuilder.create()
                .setEventId("addCar_addCarDidFail")
                .putParam("KEY_ERROR_MSG", errorMsg)
                .send();
          }
        });
  }

  public void deleteCarRecord(DeleteCarRequest request) {
    addSubscriptionEtra(Flowable.just(request.getUuid()),
        ApiClient2.getSessionManager().deleteCar(request),
        new ResultSubscriber<HttpResult<Object>>() {

          @Override
          protected void onSuccess(HttpResult<Object> o) {

          }

          @Override protected void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            EventBuilder.create()
                .setEventId("myCar_delCarFail")
                .putParam("KEY_ERROR_MSG", errorMsg)
                .send();
          }

          // Overrides onNext: only a successful reply removes the car and sends the success event.
          @Override
          public void onNext(HttpResult<Object> result) {
            // A reply with a non-success code is routed to onFailure, so it goes through the same
            // base handling and sends myCar_delCarFail with the server message.
            if (result.getCode() != ResultCode.SUCCESS) {
              onFailure(result.getMessage());
            } else if (view != null) {
              // When the view is detached, neither this callback nor the success event happens.
              view.deleteCarCallback(result.getMessage());
              EventBuilder.create()
                  .setEventId("myCar_delCarSuccess")
                  .putParam("KEY_ERROR_MSG", result.getMessage())
                  .send();
            }
          }
        });
  }
}
