package com.hd.smartVillage.restful.model.parking;

/**
 * Lock presence values matched by name, so the letters N and Y must match the server exactly.
 */
public enum ParkStateEnum {
    N, //无上锁
    Y  //有上锁
}
