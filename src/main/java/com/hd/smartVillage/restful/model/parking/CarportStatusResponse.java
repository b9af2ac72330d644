package com.hd.smartVillage.restful.model.parking;

/**
 * Lock state for one carport lock.
 */
public class CarportStatusResponse {

    private String lockCode;            //锁编码
    private short state;                //状态码：0-锁已上锁 1-锁未上锁


    /**
     * Returns the short widened to int; 0 locked (closed, also when the field was absent), 1
     * unlocked (open), as CarPortPresenter reads it.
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
