/*
 * Declares an empty request type with no fields or methods.
 */
package com.hd.smartVillage.restful.model.update;

public class UpgradeRequest {
}
