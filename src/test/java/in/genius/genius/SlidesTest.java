/*
 * Checks two timed screens under Robolectric, where delayed main-thread work runs only as the test
 * advances the clock with idleFor. The short splash must start nothing until three seconds pass.
 * The slider must show three image pages that advance on a timer and wrap around, and its skip
 * link leads to the circles screen, whose tap opens a merchant. after() moves the clock and reads
 * the page; shownSlide() finds the page fragment whose position argument matches the current item.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short splash and the three-slide start.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidesTest {

    @Test
    public void shortSplashOpensAboutAfterThreeSeconds() {
        Splash3Activity splash = Robolectric.buildActivity(Splash3Activity.class).setup().get();
        // next() gives null when no start has been recorded, so nothing starts before the delay.
        assertEquals(null, next(splash));
        // Three seconds of clock is enough for the splash's delayed start to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AboutActivity.class.getName(), next(splash));
    }

    static int after(int seconds, ViewPager pager) {
        // Moving the clock also runs any slide timer that falls due in that span, so the page read
        // back is where the timer left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return pager.getCurrentItem();
    }

    /** The drawable resource that the shown slide's image was made from. */
    static int shownSlide(sliderActivity slider, ViewPager pager) {
        for (Fragment page : slider.getSupportFragmentManager().getFragments()) {
            // Pages are matched on the "position" argument they were built with, not on their
            // order in getFragments().
            if (page.getArguments().getInt("position") == pager.getCurrentItem()) {
                ImageView image = (ImageView) page.getView().findViewById(R.id.imageView);
                // Robolectric's drawable shadow keeps the resource id the drawable was loaded
                // from, so the slide is named without comparing pixels.
                return shadowOf(image.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    @Test
    public void theSlidesShowTheirImagesAndMoveOnEveryThreeSeconds() {
        sliderActivity slider = Robolectric.buildActivity(sliderActivity.class).setup().get();
        ViewPager pager = (ViewPager) slider.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Clock trace: at 3 s the pager is still on page 0, at 6 s on 1, at 9 s on 2, and at 12 s
        // it wraps back to 0.
        assertEquals(0, after(3, pager));
        assertEquals(R.drawable.slide1, shownSlide(slider, pager));
        assertEquals(1, after(3, pager));
        assertEquals(R.drawable.slide2, shownSlide(slider, pager));
        assertEquals(2, after(3, pager));
        assertEquals(R.drawable.slide3, shownSlide(slider, pager));
        assertEquals(0, after(3, pager));
    }

    @Test
    public void skipOpensTheCirclesAndATapThereOpensAMerchant() {
        sliderActivity slider = Robolectric.buildActivity(sliderActivity.class).setup().get();
        // Skip is clicked at once, without waiting for the slides to run.
        slider.findViewById(R.id.skip).performClick();
        assertEquals(Circle_imagesActivity.class.getName(), next(slider));

        // The circles screen is built separately because Robolectric records the start request but
        // does not launch the activity.
        Circle_imagesActivity circles = Robolectric.buildActivity(Circle_imagesActivity.class).setup().get();
        circles.findViewById(R.id.activity_circle_images).performClick();
        assertEquals(Merchant_Tab_Activity.class.getName(), next(circles));
    }
}
