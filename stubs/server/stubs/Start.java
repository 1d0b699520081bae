// The start command's launcher: it does what a phone's home screen and finger do, under
// Robolectric. It starts the server stand-in and a launcher activity (-Dactivity, by default the
// manifest's first), lets its clock and network run until things settle, starts the activities
// that it starts, clicks each view named in -Dclicks in turn (or swipes up), then prints the front screen's
// texts and last toast and saves a PNG of it under target/.
//   mvn -q test -Dtest=Start -Dactivity=Splash2Activity -Dclicks=activity_splash
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        GeniusServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        } else if (!name.contains(".")) {
            name = "in.genius.genius." + name;
        }
        open(launch.setClassName(app, name));
        settle();
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (!click.trim().isEmpty()) {
                System.out.println("click: " + click.trim());
                click(click.trim());
                settle();
            }
        }
        report();
    }

    private Activity front() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null) {
            previous.pause();
        }
        stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
            }
        }
    }

    /** Runs the main looper, a second of animation frames, the network and timers due within seven seconds, following started activities and closing finished ones. */
    private void settle() throws Exception {
        long until = android.os.SystemClock.uptimeMillis() + 7000;
        for (int round = 0; round < 80; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Intent started = shadowOf(c.get()).getNextStartedActivity();
                if (started == null) {
                    continue;
                }
                // An implicit intent, or one for another package, is only printed and never
                // opened, unlike Android, which would resolve it and start the matching activity.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(c.get().getPackageName())) {
                    System.out.println("started: " + started.getComponent().getShortClassName());
                    open(started);
                } else {
                    System.out.println("intent for another app: " + started);
                }
            }
            ActivityController<? extends Activity> c = stack.peek();
            if (c.get().isFinishing() && stack.size() > 1) {
                c.pause();
                stack.pop();
                stack.peek().restart();
                c.stop().destroy();
            }
            frame();
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            long at = next.toMillis();
            if (round < 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else if (at > 0 && at <= until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, at - android.os.SystemClock.uptimeMillis())));
            }
        }
    }

    /** Draws the front screen as the phone's display would, which runs scrolls and animations. */
    private Bitmap frame() {
        View decor = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void click(String what) throws Exception {
        if (what.equals("back")) {
            front().onBackPressed();
            return;
        }
        // A swipe here scrolls the first view that can scroll down by half its height in one step,
        // with none of the touch events or fling that a real finger would give.
        if (what.equals("swipe")) {
            View list = scrollable(front().getWindow().getDecorView());
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            } else if (list != null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return;
        }
        String id = what;
        int index = 0;
        if (what.contains("#")) {
            id = what.substring(0, what.indexOf('#'));
            index = Integer.parseInt(what.substring(what.indexOf('#') + 1));
        }
        Activity activity = front();
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), resId, what, found);
        if (found.size() <= index) {
            throw new AssertionError("no view '" + what + "' on " + activity.getClass().getSimpleName());
        }
        View view = found.get(index);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first view on screen that can scroll further down. */
    private static View scrollable(View view) {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.canScrollVertically(1)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, int resId, String text, List<View> found) {
        boolean named = resId != 0 ? view.getId() == resId
                : view instanceof TextView && ((TextView) view).getText().toString().startsWith(text);
        if (named && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), resId, text, found);
            }
        }
    }

    private void report() throws Exception {
        Activity activity = front();
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(decor);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        Bitmap bitmap = frame();
        String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    private static void printTexts(View view) {
        Rect onScreen = new Rect();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(onScreen)) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
