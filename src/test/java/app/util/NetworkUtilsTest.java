/*
 * Tests NetworkUtils against a small HTTP server on a free loopback port that serves one UTF-8
 * body at /text. It also tests against the shadow ConnectivityManager. A fetch returns the body as
 * text or as bytes. Any failure, such as an unknown path, a zero timeout or an unknown charset,
 * yields an empty string or empty array instead of an exception. getNetworkType maps the active
 * connection to a small integer code.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.galveren.amix.core.AMixApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class NetworkUtilsTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        // A backlog of 0 keeps the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", exchange -> {
            byte[] body = "你好".getBytes("UTF-8");
            // The content length is the byte count of the encoded body: two characters become six
            // UTF-8 bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port before the next test starts its
        // own.
        server.stop(0);
    }

    @Test
    public void fetchesTextAndBytesOverHttp() throws Exception {
        NetworkUtils network = new NetworkUtils();
        assertEquals("你好", network.fetchTextUtf8WithTimeout(base + "/text", 5000));
        assertEquals("你好", new String(network.fetchBytesWithTimeout(base + "/text", 5000), "UTF-8"));
    }

    @Test
    public void failedFetchGivesEmptyResult() {
        NetworkUtils network = new NetworkUtils();
        // No context serves /missing, so the server answers 404. That, a zero timeout and an
        // unknown charset each give an empty result.
        assertEquals("", network.fetchText(base + "/missing", "UTF-8"));
        assertArrayEquals(new byte[0], network.fetchBytesWithTimeout(base + "/text", 0));
        assertEquals("", network.fetchTextWithTimeout(base + "/text", "no-such-charset", 5000));
    }

    @Test
    public void networkTypeFollowsTheActiveConnection() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkUtils network = new NetworkUtils();
        // Wi-Fi maps to 3 and mobile LTE to 2, and no active network gives -1. The subtype
        // argument is set to LTE only for the mobile case.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, network.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true,
                NetworkInfo.State.CONNECTED));
        assertEquals(2, network.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(-1, network.getNetworkType(context));
    }
}
