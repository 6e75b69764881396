// Stand-in for saf-logging-interceptor (com.safframework.http.interceptor): only what the app calls.
package com.safframework.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (builder.loggable && builder.request) {
            // Logs only the method and URL, and later the status, URL and at most 1024 bytes of
            // the response body, where the library also logs headers and bodies.
            Log.i(builder.requestTag, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (builder.loggable && builder.response) {
            Log.i(builder.responseTag, response.code() + " " + response.request().url() + " "
                    + response.peekBody(1024).string());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private boolean request;
        private boolean response;
        private String requestTag;
        private String responseTag;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder request() {
            this.request = true;
            return this;
        }

        public Builder requestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response() {
            this.response = true;
            return this;
        }

        public Builder responseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
