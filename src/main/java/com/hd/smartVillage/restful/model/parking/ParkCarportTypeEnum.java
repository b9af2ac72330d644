/*
 * Two parking space types, each tied to a byte code returned by getValue: TYPE_1 is 1 and TYPE_2
 * is 2.
 */
package com.hd.smartVillage.restful.model.parking;

/**
 * 停车位车位类型枚举
 */
public enum ParkCarportTypeEnum {
  TYPE_1((byte) 1),
  TYPE_2((byte) 2);

  private byte value;

  ParkCarportTypeEnum(byte value) { this.value = value; }

  public byte getValue() { return value;}
}
