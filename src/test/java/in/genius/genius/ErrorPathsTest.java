package in.genius.genius;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A request that fails shows the screen's "Error: ..." toast; an answer without the expected
 * keys shows "Network Error".
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @After
    public void backToTheServerStandIn() {
        Server.start();
    }

    static void proxyAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void toastStartsWith(final String text) {
        Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(text));
    }

    static void openHomeAndMerchant(String toast) {
        Robolectric.buildActivity(MainActivity.class).setup();
        toastStartsWith(toast);
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("marchant_name", "Blue Door Bakery").putExtra("machant_id", "101");
        Robolectric.buildActivity(Merchant_Tab_Activity.class, intent).setup();
        toastStartsWith(toast);
    }

    @Test
    public void aFailedRequestShowsTheErrorToast() throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        proxyAt(closed);
        openHomeAndMerchant("Error: ");
    }

    @Test
    public void anAnswerWithoutTheExpectedKeysShowsNetworkError() throws IOException {
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        empty.start();
        try {
            proxyAt(empty.getAddress().getPort());
            openHomeAndMerchant("Network Error");
        } finally {
            empty.stop(0);
        }
    }
}
