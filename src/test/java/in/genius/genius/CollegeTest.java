/*
 * Runs the college screens under Robolectric without a device. The splash is checked against the
 * paused main-looper clock, the video screen by clicking its buttons and firing the player's
 * completion listener, and the tile grid by clicking a tile's view and reading the intent the
 * screen started. clickTile builds a fresh tiles screen on each call, so the partner-app test can
 * change the installed packages between clicks and see each fallback in turn.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The college section: its splash, the campus video and the section tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    /**
     * Package name of the partner app behind the first tile; the tests build the expected store
     * URLs and an installed component from it.
     */
    static final String PARTNER = "com.conduit.app_579175dede60467ea713d74619a530e0.app";

    @Test
    public void splashOpensTheVideoScreenAfterThreeSeconds() {
        College_slpashActivity splash = Robolectric.buildActivity(College_slpashActivity.class).setup().get();
        // 2.9 of the 3 seconds pass with nothing started, then the last 100 ms cross the delay,
        // which pins the timer at 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CollegeVideoActivity.class.getName(), next(splash));
    }

    @Test
    public void playShowsTheVideoInLandscapeAndItsEndOrBackReturnsToPortrait() {
        CollegeVideoActivity video = Robolectric.buildActivity(CollegeVideoActivity.class).setup().get();
        View frame = video.findViewById(R.id.frame);
        VideoView player = (VideoView) video.findViewById(R.id.videoView);

        video.findViewById(R.id.playvideo).performClick();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.frame1).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals("http://videos.example/m4d/uploads/videos/campusvideo.mp4", shadowOf(player).getVideoURIString());

        // Calls the completion listener the screen set on the player directly, as if the video had
        // ended.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());

        video.findViewById(R.id.playvideo).performClick();
        // Back while the video plays must close the player and not the screen, hence the
        // isFinishing check.
        video.onBackPressed();
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.frame1).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertEquals(false, video.isFinishing());

        video.findViewById(R.id.next).performClick();
        assertEquals(College_merchantslogosActivity.class.getName(), next(video));
    }

    static Intent clickTile(int position) {
        College_merchantslogosActivity tiles = Robolectric.buildActivity(College_merchantslogosActivity.class).setup().get();
        GridView grid = (GridView) tiles.findViewById(R.id.grid_view);
        // Fourteen tiles; getView is called directly, so the check does not depend on the grid
        // laying out its children.
        assertEquals(14, grid.getAdapter().getCount());
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.image1).performClick();
        return shadowOf(tiles).getNextStartedActivity();
    }

    @Test
    public void theFirstTileOpensThePartnerAppElseItsStorePageElseTheWebPage() {
        // With nothing installed, the first tile sends a market: link.
        assertEquals("market://details?id=" + PARTNER, clickTile(0).getDataString());

        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Started intents must now resolve to an activity, so the market link no longer works and
        // the screen falls back to the web link that the browser registered next can handle.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        assertEquals("http://play.google.com/store/apps/details?id=" + PARTNER + "&hl=en", clickTile(0).getDataString());

        // Once the partner package has a launchable activity, the tile starts that component
        // instead.
        ComponentName partner = new ComponentName(PARTNER, PARTNER + ".Main");
        packages.addActivityIfNotPresent(partner);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(partner, launcher);
        assertEquals(partner, clickTile(0).getComponent());
    }

    @Test
    public void everyOtherTileOpensComingSoon() {
        // Position 5 samples the tiles after the first.
        assertEquals(ComingsoonActivity.class.getName(), clickTile(5).getComponent().getClassName());
    }
}
