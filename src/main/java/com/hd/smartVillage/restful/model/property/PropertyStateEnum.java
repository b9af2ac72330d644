/*
 * Paid state of a bill; N is declared before Y, so N has ordinal 0.
 */
package com.hd.smartVillage.restful.model.property;

/**
 * Y已缴 N未缴
 */
public enum PropertyStateEnum {
    N,Y
}
