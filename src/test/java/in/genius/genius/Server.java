package in.genius.genius;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.GeniusServer;

/**
 * Starts the server stand-in, waits on the main looper for Volley's answers and finds the
 * fragments that a screen hosts.
 */
final class Server {

    private Server() {
    }

    /**
     * Returns the first fragment of the type in the manager's order; if there is none, the test
     * fails.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void start() {
        try {
            GeniusServer.start();
        } catch (IOException e) {
            // Unchecked, so @Before methods can call this without declaring IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** Draws a second of frames, as a phone's display does, so that slides and scrolls run. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out first: a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each, 960 ms of looper time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static void waitFor(BooleanSupplier done) {
        // At most 500 rounds: about 5 s of real sleep, which lets the network threads answer, and
        // 5 s of looper time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The clock moves too: the image loader hands out its answers after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
