package com.hd.smartVillage.restful.model.parking;

/**
 * Lock state for one carport lock.
 */
public class CarportStatusResponse {

    private String lockCode;            //锁编码
    private short state;                //状态码：1-锁已上锁 2-锁未上锁


    /**
     * Returns the short widened to int; 1 locked, 2 unlocked, 0 if the field was absent.
     */
    public int getState() {
        return this.state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }
}
