/*
 * Sends the app's requests to a chosen local port through the JVM's HTTP proxy properties, so each
 * test picks how the network fails: a port with nothing listening, a socket that accepts and never
 * replies, or a small JDK HTTP server with set answers. Screens are built, then each test waits
 * for the toast its failure path shows. The @After hook calls Server.start when each test ends,
 * since the proxy properties set here are process-wide and outlive the test.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A request that fails shows the screen's "Error: ..." toast; an answer without the expected
 * keys, or with values that don't parse, shows "Network Error". The splash still opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @After
    public void backToTheServerStandIn() {
        Server.start();
    }

    static void proxyAt(int port) {
        // System properties hold for the whole process, so every later HTTP connection in the run
        // uses this port until it is changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void toastStartsWith(final String text) {
        // Only the latest toast counts; a matching toast that was since replaced does not.
        Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(text));
    }

    static int closedPort() throws IOException {
        // Binds a free loopback port and closes it on return, so the number is free with nothing
        // listening, and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * A server that answers each file named in pairs with the JSON after it, or "not found" where
     * that is null, and "{}" to the rest.
     */
    static HttpServer answering(final String... pairs) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String json = "{}";
            for (int i = 0; i < pairs.length; i += 2) {
                // The loop keeps overwriting json, so when two names match the same path the later
                // pair wins; for example, the path "/x/splash.jpg" with the pair ("splash.jpg",
                // null) gets a 404.
                if (path.endsWith("/" + pairs[i])) {
                    json = pairs[i + 1];
                }
            }
            if (json == null) {
                // A length of -1 tells HttpServer that no body follows, so closing right away ends
                // the exchange.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = json.getBytes("UTF-8");
            // The length is the byte count, not the string length, so non-ASCII JSON is still sent
            // whole.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Port 0 lets the OS pick a free port; the proxy then points at it, so every request lands
        // here whatever host its URL names.
        proxyAt(server.getAddress().getPort());
        return server;
    }

    /** Once its loading has failed, the splash shows no dialog and a tap opens the hub. */
    static void splashStillOpensTheHub() {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        final View screen = splash.findViewById(R.id.activity_splash);
        // Waiting on the listener rather than a fixed time lets the check run as soon as the
        // splash has given up loading.
        Server.waitFor(screen::hasOnClickListeners);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.performClick();
        assertEquals(HubActivity.class.getName(), next(splash));
    }

    static void openHomeAndMerchant(String toast) {
        Robolectric.buildActivity(MainActivity.class).setup();
        toastStartsWith(toast);
        // Reset so the home screen's earlier toast cannot satisfy the wait for the merchant's
        // toast.
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("marchant_name", "Blue Door Bakery").putExtra("machant_id", "101");
        Robolectric.buildActivity(Merchant_Tab_Activity.class, intent).setup();
        toastStartsWith(toast);
    }

    @Test
    public void aFailedRequestShowsTheErrorToast() throws IOException {
        proxyAt(closedPort());
        openHomeAndMerchant("Error: ");
        splashStillOpensTheHub();
    }

    @Test
    public void repliesThatComeAfterTheScreenIsGoneShowTheirToastsWithoutACrash() throws IOException {
        // A server that takes the requests and answers none: they fail when it closes.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // A backlog of 50 lets every request connect even though nothing accepts, so each
            // stays pending until the socket closes.
            proxyAt(silent.getLocalPort());
            Intent intent = new Intent().putExtra("marchant_name", "Blue Door Bakery").putExtra("machant_id", "101");
            ActivityController<Merchant_Tab_Activity> merchant = Robolectric.buildActivity(Merchant_Tab_Activity.class, intent).setup();
            Server.fragment(merchant.get(), Tab1.class);
            Server.fragment(merchant.get(), Tab2.class);
            // The screen and both tab fragments are torn down while their requests are still
            // pending.
            merchant.pause().stop().destroy();
        }
        // The page's two requests and the menu's and hours' own.
        Server.waitFor(() -> ShadowToast.shownToastCount() == 4);

        Server.start();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final TabLayout tabs = (TabLayout) home.get().findViewById(R.id.tab_layout);
        // Five tabs means the category answer arrived, so selecting tab 2 below starts its grid
        // request, which goes to the closed port.
        Server.waitFor(() -> tabs.getTabCount() == 5);
        ShadowToast.reset();
        proxyAt(closedPort());
        tabs.getTabAt(2).select();
        // Destroying right after the selection makes the failed reply arrive after the screen is
        // gone.
        home.pause().stop().destroy();
        toastStartsWith("Error: ");
    }

    @Test
    public void anAnswerWithoutTheExpectedKeysShowsNetworkError() throws IOException {
        // No pairs: every path gets "{}", so none of the expected keys is present.
        HttpServer empty = answering();
        try {
            openHomeAndMerchant("Network Error");
            splashStillOpensTheHub();
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void aSplashWhoseBackgroundFailsStillOpensTheHub() throws IOException {
        // The splash data comes back in the primary_cat.php answer, while the background image
        // path gets a 404.
        HttpServer server = answering("primary_cat.php",
                "{\"splash_screen\":[{\"app_logo\":\"http://images.example/logo.png\",\"splash_img\":\"http://images.example/splash.jpg\"}]}",
                "splash.jpg", null);
        try {
            splashStillOpensTheHub();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyColoursAndCoordinatesShowNetworkErrorAndKeepTheRest() throws IOException {
        HttpServer server = answering(
                "merchant-app-api.php", "{\"Merchant_Data\":{\"primary\":\"\",\"secondary\":\"\",\"slide1\":\"a\",\"slide2\":\"b\",\"slide3\":\"c\"}}",
                "merchant-contact-api.php", "{\"Merchant_Data\":[{\"id\":\"7\",\"Address\":\"1 Elm Street\",\"lat\":\"\",\"lon\":\"\"}]}");
        try {
            final Merchant_Tab_Activity merchant = MerchantTest.merchant("Elm Cafe", "7");
            final ViewPager slides = (ViewPager) merchant.findViewById(R.id.view_pager_slider);
            // The slides and the address come from two different answers, so the test waits on one
            // value from each.
            Server.waitFor(() -> slides.getAdapter() != null && merchant.address != null);
            assertEquals(3, slides.getAdapter().getCount());
            assertEquals("1 Elm Street", merchant.address);
            // Empty lat and lon leave lat unset, while the address still fills and the toast
            // shows.
            assertNull(merchant.lat);
            assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
