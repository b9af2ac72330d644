/*
 * Interceptor that reads the provider held by the ApiClient2 singleton on every request and, when
 * one is set, sends the request on with an Authorization header taken from its getBaseUrl(); with
 * none set, the request proceeds unchanged.
 */
package com.hd.smartVillage.restful;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.hd.smartVillage.restful.provider.BaseUrlProvider;

class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ApiClient2 instance = ApiClient2.getInstance();
        BaseUrlProvider tokenStore = instance.getTokenStore();
        if (tokenStore == null) {
            return chain.proceed(request);
        }

        // OkHttp requests are immutable, so a modified copy is built and passed on in place of the
        // original.
        request = request.newBuilder()
                .addHeader("Authorization", tokenStore.getBaseUrl())
                .build();

        return chain.proceed(request);
    }
}
