/*
 * Enum with a single constant and no members of its own.
 */
package com.hd.smartVillage.restful;

public enum Singleton {

    INSTANCE
}
