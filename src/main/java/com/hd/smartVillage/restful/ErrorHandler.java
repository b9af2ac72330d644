/*
 * Converts any failure from a network call into an ApiException carrying a numeric code and a
 * user-facing message. toErrorResponse picks the code by exception type. For HTTP errors it uses
 * the status code and tries readErrorBody, which buffers the error body, checks with isTextBody
 * that it looks like text, and parses it as HttpExceptionRequest to take the server's message.
 */
package com.hd.smartVillage.restful;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.hd.smartVillage.restful.model.HttpExceptionRequest;
import com.hd.smartVillage.utils.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.text.ParseException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {


    /**
     * Prints the stack trace of every throwable first. Codes: the HTTP status for HttpException,
     * the carried code for ApiException2, 101 for parse errors, 102 for connection, timeout and
     * malformed JSON, and 100 otherwise.
     */
    public static ApiException toErrorResponse(Throwable throwable) {
        throwable.printStackTrace();
        ApiException exception;
        String message;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            exception = new ApiException(throwable, httpException.code());
            HttpExceptionRequest request = readErrorBody(httpException);
            if (request != null) {
                exception.message = request.getMessage();
            }

            // 401 and 499 replace any server message with the re-login prompt. Example: a 500
            // whose body parses with a message returns that message with code 500, while a 404
            // with an empty body falls through to the generic network-error text.
            switch (httpException.code()) {
                case 401:
                case 499:
                    exception.message = "登录失效，请重新登录";
                    break;
                default:
            }
            if (!StringUtils.isEmpty(exception.message)) {
                return exception;
            }

            message = "网络异常";
        } else if (throwable instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) throwable;
            exception = new ApiException(apiException, apiException.code);
            message = apiException.message;
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            exception = new ApiException(throwable, 101);
            message = "解析错误";
        } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
            exception = new ApiException(throwable, 102);
            message = "网络异常，请稍候重试";
        } else if (throwable instanceof MalformedJsonException) {
            exception = new ApiException(throwable, 102);
            message = "网络异常";
        } else {
            exception = new ApiException(throwable, 100);
            message = "网络连接失败";
        }

        exception.message = message;
        return exception;
    }

    private static HttpExceptionRequest readErrorBody(HttpException httpException) {
        ResponseBody body = httpException.response().errorBody();
        // A contentLength of -1 means unknown length and is still read; only an explicit 0 is
        // skipped.
        if (body != null && body.contentLength() != 0L) {
            Charset charset;
            parse:
            {
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset();
                } else {
                    charset = null;
                }

                if (charset == null) {
                    charset = Charset.forName("UTF-8");
                }

                BufferedSource source = body.source();

                Buffer buffer;
                try {
                    // Loads the whole body into the buffer. An IOException leaves the labelled
                    // block and returns null.
                    source.request(Long.MAX_VALUE);
                    buffer = source.buffer();
                } catch (IOException e) {
                    break parse;
                }

                if (!isTextBody(buffer)) {
                    return null;
                }

                try {
                    // Reading from a clone leaves the body's own buffer unconsumed.
                    String json = buffer.clone().readString(charset);
                    return new Gson().fromJson(json, HttpExceptionRequest.class);
                } catch (Throwable ignored) {
                    // an unparsable error body yields no request
                }
            }
        }

        return null;
    }

    /**
     * Examines at most 16 code points within the first 64 bytes, and a control character that is
     * not whitespace marks the body as binary. For a 7-byte body such as {"a":1}, the prefix runs
     * out after 7 code points and the result is true. A multi-byte character cut off at the prefix
     * end raises EOFException and counts as binary.
     */
    private static boolean isTextBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount;
            if (buffer.size() < 64L) {
                byteCount = buffer.size();
            } else {
                byteCount = 64L;
            }

            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) {
                    return true;
                }

                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
        } catch (EOFException e) {
            return false;
        }

        return true;
    }
}
