/*
 * Builds Retrofit clients for service interfaces such as APIService. All of them share one static
 * OkHttpClient, which logs requests and responses, applies a 10 s connect timeout and 20 s read
 * and write timeouts, and lets RetrofitUrlManager rewrite base URLs per request. createService is
 * static, so callers need not go through getInstance.
 */
package net.mirovan.youzeng.api;

import com.safframework.http.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import net.mirovan.youzeng.util.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class ServiceGenerator {

    private final static int TIMEOUT_CONNECTION = 10;
    private final static int TIMEOUT_READ = 20;
    private static ServiceGenerator mInstance;

    private static LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
            .loggable(true)
            .request()
            .requestTag("Request")
            .response()
            .responseTag("Response")
            .build();

    /**
     * with() adds the URL-switching interceptor to the builder, so it runs ahead of the logging
     * interceptor added next.
     */
    private static OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
            .addInterceptor(loggingInterceptor)
            .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build();


    /**
     * A new Retrofit is built on every call, but the shared static client means connections and
     * interceptors are reused.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    public static ServiceGenerator getInstance() {
        if (mInstance == null) {
            mInstance = new ServiceGenerator();
        }
        return mInstance;
    }
}
