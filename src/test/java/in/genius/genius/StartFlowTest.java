/*
 * Walks the first screens in order: the timed welcome, the login form whose fields switch fonts,
 * the about list, and the one-page slider that leads to the home activity. Each test builds one
 * activity with Robolectric and uses next() to check which activity it asked to start. face()
 * reads a field's font, and wholeOnScreen() checks whether a view can be pressed. next() is shared
 * with the other test classes in this package.
 */
package in.genius.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first flow: welcome, login, about, the one-slide intro and on to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * These are asset paths. Robolectric records the path as the family name of a typeface made
     * from an asset, and face() compares against that name.
     */
    static final String BOLD = "fonts/OpenSans-Bold.ttf";
    static final String REGULAR = "fonts/OpenSans-Regular.ttf";

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start is seen once, and a
        // second call gives the following start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String face(TextView field) {
        return shadowOf(field.getTypeface()).getFontDescription().getFamilyName();
    }

    /** Whether the whole view shows inside the window, where a finger can press it. */
    static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows, and gives a smaller
        // rectangle when the window or a parent clips the view, so equal sizes mean the whole view
        // is shown.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    @Test
    public void welcomeOpensLoginAfterSixSeconds() {
        WelcomeAnim2Activity welcome = Robolectric.buildActivity(WelcomeAnim2Activity.class).setup().get();
        // Before the clock moves, nothing has been started.
        assertEquals(null, next(welcome));
        // Six seconds of clock run the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), next(welcome));
    }

    @Test
    public void loginFieldsTurnRegularWhenFocusedOrFilledAndSubmitOpensAbout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = (EditText) login.findViewById(R.id.useredit);
        EditText pass = (EditText) login.findViewById(R.id.passedit);
        // An empty field without focus is drawn bold.
        assertEquals(BOLD, face(pass));

        // Focus turns the field regular, and losing focus with no text turns it bold again.
        pass.requestFocus();
        assertEquals(REGULAR, face(pass));
        user.requestFocus();
        assertEquals(BOLD, face(pass));
        assertEquals(REGULAR, face(user));

        // With text in it, the user field stays regular after it loses focus.
        user.setText("ann");
        pass.requestFocus();
        assertEquals(REGULAR, face(user));
        // Text of only spaces counts as empty, so after focus goes away and comes back the field
        // is bold again.
        user.setText("  ");
        user.requestFocus();
        pass.requestFocus();
        assertEquals(BOLD, face(user));

        // Submit is pressed while the user field holds only spaces and the password is empty, and
        // it still opens about.
        login.findViewById(R.id.submit).performClick();
        assertEquals(AboutActivity.class.getName(), next(login));
    }

    @Test
    public void aboutListsTenSectionsAndStartOpensTheSlider() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = (ListView) about.findViewById(R.id.hub_list);
        ListAdapter adapter = list.getAdapter();
        // There are ten sections, and the first and last descriptions pin the order of the list.
        assertEquals(10, adapter.getCount());
        TextView first = (TextView) adapter.getView(0, null, list).findViewById(R.id.gen_decription);
        TextView last = (TextView) adapter.getView(9, null, list).findViewById(R.id.gen_decription);
        assertEquals("Start Saving stretch your grocery dollars with money saving coupns!", first.getText().toString());
        assertEquals("Community Engagement Center", last.getText().toString());

        // performClick would work even on a view a finger cannot reach, so the button is first
        // required to lie wholly inside the window.
        assertTrue(wholeOnScreen(about.findViewById(R.id.start)));
        about.findViewById(R.id.start).performClick();
        assertEquals(Slider2Activity.class.getName(), next(about));
    }

    @Test
    public void sliderNextOpensTheHome() {
        Slider2Activity slider = Robolectric.buildActivity(Slider2Activity.class).setup().get();
        TextView nextLink = (TextView) slider.findViewById(R.id.skip);
        // On this screen the skip view reads Next and leads to the home activity.
        assertEquals("Next", nextLink.getText().toString());
        assertTrue(wholeOnScreen(nextLink));
        nextLink.performClick();
        assertEquals(MainActivity.class.getName(), next(slider));
    }
}
