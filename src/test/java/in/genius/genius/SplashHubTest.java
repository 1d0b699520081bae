/*
 * Runs the splash that draws its pictures from the server and then the hub list it leads to. The
 * local GeniusServer answers Volley's requests through the HTTP proxy that Server.start() sets.
 * Image loads finish off the test thread, so both tests call Server.waitFor, which sleeps and
 * advances the main looper until the condition holds or the retries run out.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's splash and the hub of the community.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashHubTest {

    @Before
    public void startServer() {
        // start() reads the data and opens the port only on its first call in the JVM, but sets
        // the proxy properties on every call.
        Server.start();
    }

    @Test
    public void splashLoadsLogoAndBackgroundAndATapOpensTheHub() {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        final LinearLayout screen = (LinearLayout) splash.findViewById(R.id.activity_splash);
        final NetworkImageView logo = (NetworkImageView) splash.findViewById(R.id.splash_img);
        // Polls up to 500 times, 10 ms apart, until the screen has a click listener and the logo
        // has a drawable.
        Server.waitFor(() -> screen.hasOnClickListeners() && logo.getDrawable() != null);
        // Every request goes through the proxy, so the example host in this address is never
        // looked up.
        assertEquals("http://images.example/genius/upload/splash/splash_img.jpg", splash.splash_image);
        // The background drawable's intrinsic width must equal the activity's width field.
        assertEquals(splash.width, screen.getBackground().getIntrinsicWidth());

        screen.performClick();
        assertEquals(HubActivity.class.getName(), next(splash));
    }

    @Test
    public void hubShowsTenRowsAndItsArrowGoesBack() {
        HubActivity hub = Robolectric.buildActivity(HubActivity.class).setup().get();
        ListView rows = (ListView) hub.findViewById(R.id.hub_list);
        assertEquals(10, rows.getAdapter().getCount());
        TextView last = (TextView) rows.getAdapter().getView(9, null, rows).findViewById(R.id.text_desc);
        assertEquals("Community Engagement Center", last.getText().toString());
        // The first row is taken from the list's attached children rather than from a fresh
        // adapter view, so the wait is on the image the hub itself requested.
        final NetworkImageView first = (NetworkImageView) rows.getChildAt(0).findViewById(R.id.hub_img);
        Server.waitFor(() -> first.getDrawable() != null);

        hub.findViewById(R.id.leftarrow).performClick();
        // Going back means the arrow finishes the hub.
        assertTrue(hub.isFinishing());
    }
}
