/*
 * Empty interface that declares no endpoints.
 */
package com.hd.smartVillage.restful.api;

public interface SpareApi {
}
