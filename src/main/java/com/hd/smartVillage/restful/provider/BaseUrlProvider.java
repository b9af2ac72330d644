/*
 * Single-method abstraction for whatever supplies the base URL for requests.
 */
package com.hd.smartVillage.restful.provider;

public interface BaseUrlProvider {
    String getBaseUrl();
}
