/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.hd.smartVillage.restful.model.house;

public class GetDefaultHouseRequest {
}
