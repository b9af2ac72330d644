/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.hd.smartVillage.restful.model.register;

public class GetOwnerInfoRequest {
}
