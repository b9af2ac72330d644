/*
 * Callbacks a guest-visit screen implements so the presenter can report each call state change
 * (ignored, shown, hung up, in call, door opened) and failed operations by a numeric type.
 */
package com.hd.smartVillage.aircall.interfaces;

import com.hd.smartVillage.base.BaseView;

public interface IGuestVisitView extends BaseView{

    /**
     * 忽略通话
     */
    void guestVisitRequestIgnore();

    /**
     * 开始通话
     */
    void guestVisitRequestShow();

    /**
     * 挂断通话
     */
    void guestVisitRequestHangUp();

    /**
     * 通话中
     */
    void guestVisitCallingShow();

    /**
     * 开门成功
     */
    void guestVisitDoorOpened();

    /**
     * 操作 错误
     * @param type 1.挂断,2.接听,3.开门
     */
    void guestVisitOperationErr(int type);
}
