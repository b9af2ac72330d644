/*
 * An empty class with no fields or methods, so it holds no response data.
 */
package com.hd.smartVillage.restful.model.parking;

public class CarportFreeResponse {
}
