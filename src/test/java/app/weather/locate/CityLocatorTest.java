/*
 * Checks CityLocator end to end through a local HTTP server, and checks that every failure path
 * reports error code -1 to the callback. Each test installs a server with proxyTo, which sets the
 * JVM's http.proxyHost and http.proxyPort properties so that plain-HTTP requests go to that
 * server. tearDown clears both properties and stops the server, so one test's proxy never carries
 * over into the next. locate() starts a request and blocks on the Recorder's latch until either
 * callback fires.
 */
package app.weather.locate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.CityIdServer;

@RunWith(RobolectricTestRunner.class)
public class CityLocatorTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared first, so later tests in the same JVM do not send HTTP traffic to a port that is
        // no longer listening.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Points the app's literal city URL at the given local server. */
    private void proxyTo(HttpServer server) {
        // Kept in the field so that tearDown stops the server even when an assertion fails.
        this.server = server;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Test
    public void locatesCallerCityThroughServer() throws Exception {
        // Port 0 lets the OS pick a free port; proxyTo reads the bound port back through
        // getAddress.
        proxyTo(CityIdServer.start(0));
        assertEquals("success 广东 深圳 南山", locate());
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        // an empty reply
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A response length of -1 sends the headers with no body, so the locator gets an empty
            // reply.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        proxyTo(empty);
        assertEquals("error -1", locate());
        // no network: the request is not made
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network no request is made, yet the assertion requires the callback to
        // fire with -1 rather than stay silent.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("error -1", locate());
        // replies without a full city
        for (String reply : new String[] {"{}", "{\"data\":{}}", "{\"data\":{\"city\":{\"provcn\":\"a\",\"namecn\":\"c\"}}}",
                "not json"}) {
            Recorder recorder = new Recorder();
            CityLocator locator = new CityLocator();
            locator.listener = recorder;
            // Feeds each reply straight to the consumer without any network, so every malformed
            // shape is checked synchronously; the reply doubles as the assertion message that
            // names the failing case.
            new CityResponseConsumer(locator).accept(reply);
            assertEquals(reply, "error -1", recorder.result);
        }
    }

    private static String locate() throws InterruptedException {
        Recorder recorder = new Recorder();
        new CityLocator().locate(recorder);
        // await returns false on timeout without throwing; result then stays null and the caller's
        // assertEquals fails.
        recorder.done.await(20, TimeUnit.SECONDS);
        return recorder.result;
    }

    private static class Recorder implements CityLocator.Callback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String result;

        @Override
        public void onSuccess(String province, String city, String name) {
            result = "success " + province + " " + city + " " + name;
            done.countDown();
        }

        @Override
        public void onError(int errorCode, String msg) {
            // msg is appended with no separator, so the expected strings also pin down the message
            // text.
            result = "error " + errorCode + msg;
            done.countDown();
        }
    }
}
