/*
 * Describes one house linked to a resident account: community, unit and house names, keys, flags
 * and audit fields, all strings except the int default marker. Values arrive through the setters
 * and leave through the getters. The class can also pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair, with the constructor reading
 * the seventeen values in the order the writer emits them, and CREATOR is what the platform calls
 * to run that constructor.
 */
package com.hd.smartVillage.restful.model.ownerInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CourtHouseDataResponse implements Parcelable{

  private String editFlag;   //	编辑权限（1:可编辑, 0:不可编辑）
  /**
   * The resident list is kept as one string, not a parsed collection, so any structure inside it
   * is left to callers.
   */
  private String residentList;    //	住户成员列表
  private String courtUuid;    //	小区ID
  /**
   * Unlike the other flags, which are strings, this one is an int, so it travels through
   * readInt/writeInt and is 0 when never set.
   */
  private int defaultFlag;      //	默认标记：1-默认，0-不默认
  private String unitName;    //	单元名称
  private String houseUuid;    //	房屋主键
  private String accountUuid;    //	住户账号
  private String updateUser;    //	更新用户
  private String updateTime;    //	更新时间
  private String uuid;    //	房屋uuid
  private String deleteFlag;    //	删除标识（1：已删除  0：未删除）
  private String houseName;    //	户名
  private String courtName;     //	小区名称
  private String createTime;    //	创建时间
  private String createUser;    //	创建用户
  private String userType;    //	用户类型
  private String houseNum;    //	户编号
  /**
   * The setters and getters below only copy references; nothing checks flag values such as
   * editFlag or deleteFlag against their documented codes.
   */
  public void setEditFlag(String editFlag) {
    this.editFlag = editFlag;
  }
  public void setResidentList(String residentList) {
    this.residentList = residentList;
  }
  public void setCourtUuid(String courtUuid) {
    this.courtUuid = courtUuid;
  }
  public void setDefaultFlag(int defaultFlag) {
    this.defaultFlag = defaultFlag;
  }
  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }
  public void setHouseUuid(String houseUuid) {
    this.houseUuid = houseUuid;
  }
  public void setAccountUuid(String accountUuid) {
    this.accountUuid = accountUuid;
  }
  public void setUpdateUser(String updateUser) {
    this.updateUser = updateUser;
  }
  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  public void setDeleteFlag(String deleteFlag) {
    this.deleteFlag = deleteFlag;
  }
  public void setHouseName(String houseName) {
    this.houseName = houseName;
  }
  public void setCourtName(String courtName) {
    this.courtName = courtName;
  }
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
  public void setCreateUser(String createUser) {
    this.createUser = createUser;
  }
  public void setUserType(String userType) {
    this.userType = userType;
  }
  public void setHouseNum(String houseNum) {
    this.houseNum = houseNum;
  }
  public String getEditFlag() {
    return editFlag;
  }

  public String getResidentList() {
    return residentList;
  }

  public String getCourtUuid() {
    return courtUuid;
  }

  public int getDefaultFlag() {
    return defaultFlag;
  }

  public String getUnitName() {
    return unitName;
  }

  public String getHouseUuid() {
    return houseUuid;
  }

  public String getAccountUuid() {
    return accountUuid;
  }

  public String getUpdateUser() {
    return updateUser;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public String getUuid() {
    return uuid;
  }

  public String getDeleteFlag() {
    return deleteFlag;
  }

  public String getHouseName() {
    return houseName;
  }

  public String getCourtName() {
    return courtName;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getCreateUser() {
    return createUser;
  }

  public String getUserType() {
    return userType;
  }

  public String getHouseNum() {
    return houseNum;
  }

  /**
   * Rebuilds an instance by reading fields strictly in the order writeToParcel wrote them, with
   * the only int, defaultFlag, in fourth place. Adding, removing or reordering a field here
   * without the same change in writeToParcel shifts every later read and mixes up values.
   */
  protected CourtHouseDataResponse(Parcel in) {
    editFlag = in.readString();
    residentList = in.readString();
    courtUuid = in.readString();
    defaultFlag = in.readInt();
    unitName = in.readString();
    houseUuid = in.readString();
    accountUuid = in.readString();
    updateUser = in.readString();
    updateTime = in.readString();
    uuid = in.readString();
    deleteFlag = in.readString();
    houseName = in.readString();
    courtName = in.readString();
    createTime = in.readString();
    createUser = in.readString();
    userType = in.readString();
    houseNum = in.readString();
  }

  /**
   * Returns 0 because no field holds a file descriptor or other special object.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes all seventeen fields, sixteen strings and one int, in a fixed order; flags is not used.
   * Null strings are accepted by writeString and come back as null from readString.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(editFlag);
    dest.writeString(residentList);
    dest.writeString(courtUuid);
    dest.writeInt(defaultFlag);
    dest.writeString(unitName);
    dest.writeString(houseUuid);
    dest.writeString(accountUuid);
    dest.writeString(updateUser);
    dest.writeString(updateTime);
    dest.writeString(uuid);
    dest.writeString(deleteFlag);
    dest.writeString(houseName);
    dest.writeString(courtName);
    dest.writeString(createTime);
    dest.writeString(createUser);
    dest.writeString(userType);
    dest.writeString(houseNum);
  }

  /**
   * Required by Parcelable: the platform uses it to rebuild instances from a parcel through the
   * protected constructor and to allocate typed arrays.
   */
  public static final Creator<CourtHouseDataResponse> CREATOR = new Creator<CourtHouseDataResponse>() {
    @Override
    public CourtHouseDataResponse createFromParcel(Parcel in) {
      return new CourtHouseDataResponse(in);
    }

    @Override
    public CourtHouseDataResponse[] newArray(int size) {
      return new CourtHouseDataResponse[size];
    }
  };

}
