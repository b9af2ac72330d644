/*
 * String type codes that each call command subclass returns from getRequestType.
 */
package com.hd.smartVillage.restful.model.aircall;

public class CommandType {
    static public String ANSWER = "301"; //接听
    static public String HANG = "302"; //挂断
    static public String OPENDOOR = "303";
}
