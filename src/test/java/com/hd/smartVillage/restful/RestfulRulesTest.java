/*
 * Pins the response rules the presenters rely on. BasePresenter.addSubscription unwraps an
 * HttpResult envelope: it passes the data on code 00000 and turns another code into an
 * ApiException with the numeric code and the message. ErrorHandler maps HTTP, parse and connection
 * failures to ApiException codes, and ApiSubscriber reports 401 and 499, but not 403, as token
 * failures. The IO and main-thread schedulers are set to trampoline before each test, so every
 * subscription finishes on the calling thread before its assertions run.
 */
package com.hd.smartVillage.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.adapter.StringCodeEnumAdapter;
import com.hd.smartVillage.restful.model.HttpResult;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

/** The envelope mapping, the error codes and the token-failure rule the presenters rest on. */
@RunWith(RobolectricTestRunner.class)
public class RestfulRulesTest {

    @Before
    public void runOnCallingThread() {
        // Trampoline runs each task inline, so the Recorder holds its result by the time
        // addSubscription returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Resetting both plugins keeps the trampoline handlers from leaking into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds a Gson that reads ResultCode through StringCodeEnumAdapter, because the code arrives
     * as a string such as 00000, and parses the JSON into HttpResult<String>; the anonymous
     * TypeToken subclass keeps the generic argument at runtime.
     */
    private static HttpResult<String> envelope(String json) {
        return new GsonBuilder().registerTypeAdapter(ResultCode.class, new StringCodeEnumAdapter()).create()
                .fromJson(json, new com.google.gson.reflect.TypeToken<HttpResult<String>>() {
                }.getType());
    }

    /**
     * Wraps an error Response with the given status and JSON body in Retrofit's HttpException.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * Keeps the last onNext value and any error so the test can read them after the synchronous
     * run; when a run errors, value stays null.
     */
    static class Recorder<T> extends ResourceSubscriber<T> {
        T value;
        Throwable error;

        @Override public void onNext(T t) { value = t; }
        @Override public void onError(Throwable t) { error = t; }
        @Override public void onComplete() { }
    }

    @Test
    public void successHandsOnDataAndOtherCodesBecomeApiExceptions() {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        Recorder<String> ok = new Recorder<>();
        // Code 00000 counts as success, and only the data field, house-1, reaches onNext.
        presenter.addSubscription(Flowable.just(envelope("{\"code\":\"00000\",\"message\":\"\",\"data\":\"house-1\"}")), ok);
        assertEquals("house-1", ok.value);
        assertNull(ok.error);

        Recorder<String> refused = new Recorder<>();
        // The string code 00102 becomes the integer 102, with its leading zeros dropped, and the
        // envelope's message becomes the exception message.
        presenter.addSubscription(Flowable.just(envelope("{\"code\":\"00102\",\"message\":\"用户名或密码错误\"}")), refused);
        assertNull(refused.value);
        ApiException e = (ApiException) refused.error;
        assertEquals(102, e.getCode());
        assertEquals("用户名或密码错误", e.getMessage());
    }

    @Test
    public void errorHandlerGivesEachFailureItsCode() {
        // For a 500 the exception takes its message from the body's message field.
        ApiException server = ErrorHandler.toErrorResponse(http(500, "{\"message\":\"服务器繁忙\"}"));
        assertEquals(500, server.getCode());
        assertEquals("服务器繁忙", server.getMessage());

        // For a 401 the body's message x is ignored in favour of the app's fixed re-login text.
        ApiException expired = ErrorHandler.toErrorResponse(http(401, "{\"message\":\"x\"}"));
        assertEquals(401, expired.getCode());
        assertEquals("登录失效，请重新登录", expired.getMessage());

        // JSON parse failures map to 101, and connection failures below map to 102.
        ApiException parse = ErrorHandler.toErrorResponse(new JsonParseException("bad"));
        assertEquals(101, parse.getCode());
        assertEquals("解析错误", parse.getMessage());

        ApiException offline = ErrorHandler.toErrorResponse(new ConnectException("refused"));
        assertEquals(102, offline.getCode());
        assertEquals("网络异常，请稍候重试", offline.getMessage());
    }

    /**
     * Records whether tokenFailure fired; onSuccess is empty because only the error path is
     * exercised.
     */
    static class TokenWatcher extends ApiSubscriber<Object> {
        boolean tokenFailed;

        @Override protected void onSuccess(Object model) { }
        @Override protected void tokenFailure() { tokenFailed = true; }
    }

    @Test
    public void only401And499CountAsTokenFailure() {
        for (int code : new int[]{401, 499}) {
            TokenWatcher watcher = new TokenWatcher();
            // onError is called directly with an HttpException, with no Rx chain in between.
            watcher.onError(http(code, "{}"));
            assertTrue("code " + code, watcher.tokenFailed);
        }
        TokenWatcher forbidden = new TokenWatcher();
        forbidden.onError(http(403, "{}"));
        assertFalse(forbidden.tokenFailed);
    }
}
