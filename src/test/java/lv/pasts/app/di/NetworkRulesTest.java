/*
 * Checks network rules through a component built as the app builds it: adding the bearer header,
 * refreshing the token after a 401, sending absolute URLs to the configured server, and how
 * ApiRequest reports an HTTP error. Each test starts a MockWebServer on a free local port and puts
 * its URL in the ServerUrlInterceptor property before building the component. The server answers
 * with the queued responses in order, and takeRequest returns the requests in the order received.
 */
package lv.pasts.app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.inout.ApiRequest;
import io.inout.IResponder;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lv.pasts.app.api.ServerUrlInterceptor;
import lv.pasts.app.api.model.VerifyRequest;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.User;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The network rules the repositories rest on, through the component as the app builds it, against
 * a local server that server.url points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRulesTest {
    private MockWebServer server;
    private AppComponent component;
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the component is built and cleared in tearDown, so each test's calls reach
        // its own server.
        System.setProperty(ServerUrlInterceptor.PROPERTY, "http://127.0.0.1:" + server.getPort());
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(RuntimeEnvironment.getApplication()))
                .build();
        settings = component.getSettings();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServerUrlInterceptor.PROPERTY);
        server.shutdown();
    }

    @Test
    public void bearerTokenIsAddedUnlessTheCallSetsItsOwn() throws Exception {
        settings.setAccessToken("access-1");
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"item\":1,\"visible\":true}]}"));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"accessToken\":\"a\",\"refreshToken\":\"r\"}}"));

        assertTrue(await(component.getRedirectRepository().loadMenu()).values().get(0).get(0).getVisible());
        // doVerify passes its own Authorization header.
        await(component.provideApi().doVerify(new VerifyRequest("1234"), "Bearer sms-token"));

        RecordedRequest menu = server.takeRequest();
        assertEquals("/api/menu", menu.getPath());
        assertEquals("Bearer access-1", menu.getHeader("Authorization"));
        // The access token went on the menu call, while verify kept the header it set.
        assertEquals("Bearer sms-token", server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void userIsLoadedAgainAfterATokenRefreshOn401() throws Exception {
        settings.setAccessToken("old");
        settings.setRefreshToken("refresh-1");
        // Queued for the three calls in turn: the first getUser, the refresh, and the retried
        // getUser.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"accessToken\":\"new\",\"refreshToken\":\"refresh-2\"}}"));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":\"7\",\"name\":\"Anna\"}}"));

        User user = await(component.getAuthRepository().getUser()).values().get(0);

        assertEquals("Anna", user.getName());
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"));
        RecordedRequest refresh = server.takeRequest();
        // The refresh is a POST that carries the refresh token, not the access token.
        assertEquals("POST /api/user/refresh HTTP/1.1", refresh.getRequestLine());
        assertEquals("Bearer refresh-1", refresh.getHeader("Authorization"));
        // The retry uses the new access token, and the new refresh token is saved.
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"));
        assertEquals("refresh-2", settings.getRefreshToken());
    }

    @Test
    public void serverUrlAlsoTakesCallsWithAnAbsoluteUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"found\":true}"));

        await(component.getRedirectRepository().validatePackageId("RR123456789LV", "20000000"));

        // Though the call names a full address, it reaches this server with its query kept.
        assertEquals("/api/consignment/tracking?access-token=20000000&id=RR123456789LV&lang=lv-LV",
                server.takeRequest().getPath());
    }

    @Test
    public void apiRequestAnswersAnHttpErrorWithItsCodeOnly() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        AtomicInteger calls = new AtomicInteger();
        AtomicReference<JSONObject> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        // The URL names another host, yet the request reaches the local server, as the body
        // recorded below shows.
        new ApiRequest("https://queue.example/inout/api/get-tickets?type=json&ids=1",
                ApiRequest.Method.POST, new JSONObject(), new IResponder<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                calls.incrementAndGet();
                done.countDown();
            }

            @Override
            public void onError(JSONObject response) {
                calls.incrementAndGet();
                error.set(response);
                done.countDown();
            }
        }).execute();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // onError gets a JSON object with the status code and the body as data.
        assertEquals(500, error.get().getInt("code"));
        assertEquals("down", error.get().getString("data"));
        assertEquals("{}", server.takeRequest().getBody().readUtf8());
        // The pause lets any second callback arrive; a count of one shows that onError alone ran.
        Thread.sleep(100);
        assertEquals(1, calls.get());
    }

    /**
     * Results are delivered on the main looper, which Robolectric keeps paused: run it until the
     * call ends.
     */
    private static <T> TestObserver<T> await(Single<T> single) throws InterruptedException {
        // test() subscribes at once; each round idles the main looper and waits 10 ms, for at most
        // 500 rounds, until a value or error arrives.
        TestObserver<T> observer = single.test();
        for (int i = 0; i < 500 && observer.valueCount() + observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        // Fails on an error; on a timeout the observer returns with no values.
        return observer.assertNoErrors();
    }
}
