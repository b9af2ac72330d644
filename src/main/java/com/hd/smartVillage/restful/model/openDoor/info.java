/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.hd.smartVillage.restful.model.openDoor;

public class info {
}
