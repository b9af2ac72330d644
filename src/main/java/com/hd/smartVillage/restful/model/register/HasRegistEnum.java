/*
 * Two constants, YES and NO, with no extra data attached.
 */
package com.hd.smartVillage.restful.model.register;

public enum HasRegistEnum {
    YES,NO
}
