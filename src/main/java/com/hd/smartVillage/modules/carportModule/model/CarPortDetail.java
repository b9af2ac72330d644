/*
 * Holds one car port's state: idle, in arrears, id, name, selected and whether a lock is bound. It
 * can travel in a Bundle as a Parcelable and sorts so that ports in arrears come last.
 */
package com.hd.smartVillage.modules.carportModule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class CarPortDetail implements Parcelable,Comparable<CarPortDetail> {
    //是否空闲
    private boolean isIdle;
    //是否欠费
    private boolean isArrearage;
    //车位编号
    private String carPortId;
    //车位名称
    private String carPortName;
    //是否选中
    private boolean isSelected;
    //是否有已绑定的车位锁
    private boolean isBoundCarPortLock;

    public boolean isIdle() {
        return isIdle;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    public boolean isArrearage() {
        return isArrearage;
    }

    public void setArrearage(boolean arrearage) {
        isArrearage = arrearage;
    }

    public String getCarPortId() {
        return carPortId;
    }

    public void setCarPortId(String carPortId) {
        this.carPortId = carPortId;
    }

    public String getCarPortName() {
        return carPortName;
    }

    public void setCarPortName(String carPortName) {
        this.carPortName = carPortName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isBoundCarPortLock() {
        return isBoundCarPortLock;
    }

    public void setBoundCarPortLock(boolean boundCarPortLock) {
        isBoundCarPortLock = boundCarPortLock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 for true and 0 for false. The Parcel constructor
        // must read fields in this exact order, or values land in the wrong fields.
        dest.writeByte(this.isIdle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isArrearage ? (byte) 1 : (byte) 0);
        dest.writeString(this.carPortId);
        dest.writeString(this.carPortName);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoundCarPortLock ? (byte) 1 : (byte) 0);
    }

    public CarPortDetail() {
    }

    protected CarPortDetail(Parcel in) {
        // Any nonzero byte reads as true.
        this.isIdle = in.readByte() != 0;
        this.isArrearage = in.readByte() != 0;
        this.carPortId = in.readString();
        this.carPortName = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isBoundCarPortLock = in.readByte() != 0;
    }

    /**
     * Used by Parcel and Bundle methods such as getParcelableArrayList to rebuild instances.
     */
    public static final Creator<CarPortDetail> CREATOR = new Creator<CarPortDetail>() {
        @Override
        public CarPortDetail createFromParcel(Parcel source) {
            return new CarPortDetail(source);
        }

        @Override
        public CarPortDetail[] newArray(int size) {
            return new CarPortDetail[size];
        }
    };

    /**
     * Orders only by arrears: a port in arrears compared with one not in arrears returns 1, the
     * reverse returns -1, and two ports that are both or neither return 0, so a stable sort keeps
     * their current order; for example, sorting [A in arrears, B, C] gives [B, C, A].
     */
    @Override
    public int compareTo(@NonNull CarPortDetail o) {
        //欠费的排在后面
        if(isArrearage||o.isArrearage){
            if(!isArrearage)
                return -1;
            if(!o.isArrearage)
                return 1;
        }
        return 0;
    }
}
