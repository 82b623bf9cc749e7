package lv.pasts.app.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the JVM system property server.url is set (e.g. http://127.0.0.1:8089), sends every request
 * to that scheme, host and port, keeping path and query. Unset, requests are left alone.
 */
public class ServerUrlInterceptor implements Interceptor {
    public static final String PROPERTY = "server.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a change to the property applies from the next call.
        HttpUrl server = server();
        if (server == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(redirect(request.url(), server)).build());
    }

    /**
     * The same rewrite for a URL string; ws/wss addresses stay sockets (ws for http, wss for
     * https).
     */
    public static String rewrite(String url) {
        HttpUrl server = server();
        if (server == null) {
            return url;
        }
        boolean socket = url.startsWith("ws");
        HttpUrl redirected = redirect(HttpUrl.get(socket ? "http" + url.substring(2) : url), server);
        String result = redirected.toString();
        return socket ? "ws" + result.substring(4) : result;
    }

    private static HttpUrl server() {
        String server = System.getProperty(PROPERTY);
        // An empty value counts as unset. A malformed one makes HttpUrl.get throw
        // IllegalArgumentException.
        return server == null || server.isEmpty() ? null : HttpUrl.get(server);
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl server) {
        // Path, query and fragment are kept; only the scheme, host and port change.
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
