package com.hd.smartVillage.nettylib.event;

import com.hd.smartVillage.nettylib.vo.AnswerRepBean;

/**
 * Posted by DoorSessionHandler for each message the door station sends. result is the kind of
 * message: 1 dm_accept_doorlock, 2 dm_close_from_doorlock, 3 dm_open_doorlock,
 * 4 dm_release_doorlock, 5 dm_occupied_from_doorlock.
 */
public class AnswerRepEvent {

    private final int result;
    /**
     * The parsed message the result was taken from.
     */
    private final AnswerRepBean answer;

    public AnswerRepEvent(int result, AnswerRepBean answer) {
        this.result = result;
        this.answer = answer;
    }

    public int getResult() {
        return result;
    }
}
