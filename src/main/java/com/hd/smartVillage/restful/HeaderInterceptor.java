/*
 * Adds two fixed headers to every request that passes through. header() replaces any existing
 * value under the same name rather than adding a second one.
 */
package com.hd.smartVillage.restful;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    HeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("FrontType", "egc-mobile-ui").header("Content-Type", "application/json").build());
    }
}
