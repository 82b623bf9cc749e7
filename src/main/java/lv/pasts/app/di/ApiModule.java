/*
 * Builds the network layer: a Gson, one Retrofit.Builder holding a single OkHttp client, a
 * Retrofit service per base URL made from that builder, and the ticket socket. All are @Singleton,
 * so each is created once per component and every service shares the client's three interceptors.
 */
package lv.pasts.app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import io.inout.TicketSocketClient;

import java.net.URI;

import javax.inject.Singleton;

import lv.pasts.app.api.API;
import lv.pasts.app.api.BinaryApi;
import lv.pasts.app.api.OfflineMockInterceptor;
import lv.pasts.app.api.PackagesApi;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.api.ServerUrlInterceptor;
import lv.pasts.app.app.Settings;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings. Every service shares one OkHttp client: it signs calls with the stored token,
 * answers from the offline mocks in assets/api when one matches, and follows server.url.
 */
@Module
public class ApiModule {
    public static final String SOCKET_URL = "wss://queue.example/socket";

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    /**
     * Calls without their own Authorization header get "Bearer <access token>", or the refresh
     * token while no access token is stored (as during a refresh), or nothing when neither is.
     * Calls run asynchronously on OkHttp's threads.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder(Context context, Gson gson, Settings settings) {
        // Interceptors run in the order added. The token is attached first, then
        // OfflineMockInterceptor may answer, and only calls that get past it are redirected, so
        // mock matching sees the original URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every call, so a token saved later applies without rebuilding the
                    // client. Both getters must return non-null strings or this throws. With an
                    // empty access token and refresh token "r", the header is "Bearer r".
                    String token = settings.getAccessToken().isEmpty()
                            ? settings.getRefreshToken() : settings.getAccessToken();
                    if (request.header("Authorization") != null || token.isEmpty()) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build());
                })
                .addInterceptor(new OfflineMockInterceptor(context.getAssets(), gson, 0))
                .addInterceptor(new ServerUrlInterceptor())
                .build();
        // Returns the mutable builder, not a built Retrofit. Each provider below sets its base URL
        // and builds right away, which keeps one service's URL from carrying into another.
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
    }

    @Provides
    @Singleton
    RedirectApi provideRedirectApi(Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(RedirectApi.BASE_URL).build().create(RedirectApi.class);
    }

    @Provides
    @Singleton
    PackagesApi providePackagesApi(Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(RedirectApi.BASE_URL).build().create(PackagesApi.class);
    }

    @Provides
    @Singleton
    BinaryApi provideBinaryApi(Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(BinaryApi.BASE_URL).build().create(BinaryApi.class);
    }

    @Provides
    @Singleton
    API provideApi(Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(API.BASE_URL).build().create(API.class);
    }

    @Provides
    @Singleton
    TicketSocketClient provideSocket() {
        // The address is fixed when this singleton is first made, unlike HTTP calls, which read
        // server.url per request. With an http server.url, wss becomes ws and the /socket path is
        // kept.
        return new TicketSocketClient(URI.create(ServerUrlInterceptor.rewrite(SOCKET_URL)));
    }
}
