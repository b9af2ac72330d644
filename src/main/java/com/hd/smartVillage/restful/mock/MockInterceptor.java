/*
 * OkHttp interceptor that answers every request from local assets instead of the network. It maps
 * the request URL to a JSON asset name, reads the asset with AssetReader and wraps the text in a
 * synthetic 200 response. A name that includes the query is tried first, then one built from the
 * path alone. A missing or unparsable asset still yields code 200, with an empty body.
 */
package com.hd.smartVillage.restful.mock;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.adapter.StringCodeEnumAdapter;
import com.hd.smartVillage.restful.model.HttpResult;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 模拟呼叫接口的 Interceptor；读取 asset 里 mock data 的 json string 为 response body
 */
public class MockInterceptor implements Interceptor {

    private Context context;
    private String assetPrefix;
    private int mode;
    private int minDelayMs;
    private int maxDelayMs;

    public MockInterceptor(Context context, int mode) {
        // Uses an empty asset prefix and passes 500 and 1500 as the delay bounds.
        this(context, mode, "", 500, 1500);
    }

    public MockInterceptor(Context context, int mode, String assetPrefix, int minDelayMs, int maxDelayMs) {
        this.context = context;
        this.mode = mode;
        this.assetPrefix = assetPrefix;
        this.minDelayMs = minDelayMs;
        this.maxDelayMs = maxDelayMs;
    }

    @Override
    public Response intercept(Chain chain) {
        // Registers StringCodeEnumAdapter for ResultCode so that the HttpResult parse below can
        // read that field. setLenient loosens the JSON syntax that is accepted.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(ResultCode.class, new StringCodeEnumAdapter())
                .create();

        Request originRequest = chain.request();
        HttpUrl url = originRequest.url();

        String asset;
        String query = (url.query() == null ? "" : url.query());
        String queryDivider = (query.equals("") ? "" : "/");
        // The query becomes an extra path level. With an empty prefix, /api/visitor?id=5 maps to
        // the asset api/visitor/id=5.json, and substring(1) removes the leading slash.
        String path = url.encodedPath() + queryDivider + query;

        asset = assetPrefix + path.substring(1) + ".json";
        String body = AssetReader.readAsset(context, asset);

        // Falls back to the name without the query, which is api/visitor.json in the example
        // above.
        if (body == null) {
            String pathInTwoLevel = url.encodedPath();

            asset = assetPrefix + pathInTwoLevel.substring(1) + ".json";
            body = AssetReader.readAsset(context, asset);
        }

        // The parsed result is not used in the response, so parsing only rejects malformed JSON,
        // and such a body is dropped.
        HttpResult mockResult = new HttpResult();
        if (body != null) {
            try {
                mockResult = gson.fromJson(body, HttpResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                body = null;
            }
        }

        // The body text also serves as the status message. chain.proceed is never called, so no
        // real request is sent.
        return new Response.Builder()
                .code(200)
                .message(body == null ? "" : body)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), body == null ? "" : body))
                .addHeader("content-type", "application/json")
                .build();
    }
}
