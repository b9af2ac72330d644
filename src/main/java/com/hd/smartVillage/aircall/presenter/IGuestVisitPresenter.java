/*
 * Actions a guest-visit screen can request from its presenter: ignore, hang up, answer, open the
 * door and start video, the last four keyed by the pushed call bean and the app UUID.
 */
package com.hd.smartVillage.aircall.presenter;

import cn.alrebex.it.pad.hdsdk.MediaPlayerView;

import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;

public interface IGuestVisitPresenter {
    void guestVisitIgnore();

    void guestVisitHangUp(JPushPlayerBean bean, String appUUID);

    void guestVisitAnswer(JPushPlayerBean bean, String appUUID);

    void guestVisitOpenDoor(JPushPlayerBean bean, String appUUID);

    void playVedio(JPushPlayerBean bean, MediaPlayerView playerView, String appUUID);
}
