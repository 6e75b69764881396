// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): only what the app calls.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds an interceptor sending a request with a "Domain-Name" header to the base URL registered for that name. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(redirect(chain.request())));
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request redirect(Request request) {
        String name = request.header(DOMAIN_NAME);
        // Without the header the request goes out unchanged; the library would instead send it to
        // its global domain if one had been set.
        if (name == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            String prefix = domain.encodedPath();
            prefix = prefix.substring(0, prefix.length() - 1); // "/" -> "", "/a/" -> "/a"
            builder.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .encodedPath(prefix + request.url().encodedPath())
                    .build());
        }
        return builder.build();
    }
}
