/*
 * Drives the home screen against Server's answers on a 320 by 800 dp screen, tall enough that the
 * rows are laid out and their view holders exist. home() waits for the five tabs, then idles the
 * main looper so the pager's fragment attaches. row and cardText reach into laid-out holders, so
 * the tests wait for counts before reading any text. Two tests hook listeners onto the shared
 * Volley queue to watch given requests, which makes the race between a reply and a recycled row,
 * and between two overlapping reloads, happen on purpose.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import in.genius.genius.app.AppController;
import in.genius.genius.tabs.Tab1_ver_hor_recyclerview;
import in.genius.genius.tabs.Tab2_grid_recyclerview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The home: category tabs, the home list's four rows, "more" and the category grids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h800dp")
public class HomeTest {

    @Before
    public void startServer() {
        // Called before each test, so each one starts with Server in place whatever an earlier
        // test left.
        Server.start();
    }

    static MainActivity home() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.waitFor(() -> ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() == 5);
        // The tabs exist once the answer lands, but the pager's fragment attaches only when the
        // queued main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static RecyclerView row(RecyclerView list, int position) {
        // Each home row holds its own horizontal RecyclerView; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        return (RecyclerView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.horizontal_recycler_view);
    }

    static String cardText(RecyclerView cards, int position) {
        return ((TextView) cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text)).getText().toString();
    }

    static int count(RecyclerView view) {
        // Zero until a row's answer has set an adapter, so a wait on counts also waits for the
        // adapter.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void mainShowsTheServersCategoriesAsTabs() {
        MainActivity main = home();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Organizations", tabs.getTabAt(4).getText());
        // The ids keep the server's order, one per tab, tab 0 included.
        assertEquals(Arrays.asList("1", "3", "5", "8", "15"), main.primary_cat_uid());
        Server.fragment(main, Tab1_ver_hor_recyclerview.class);
    }

    @Test
    public void homeRowsFillWithCardsAndMoreOpensTheRowsList() {
        MainActivity main = home();
        final RecyclerView list = (RecyclerView) Server.fragment(main, Tab1_ver_hor_recyclerview.class).getView().findViewById(R.id.vertical_recycler_view);
        // The rows fill from separate requests in any order, so all four counts are waited on
        // together.
        Server.waitFor(() -> count(row(list, 0)) == 2 && count(row(list, 1)) == 3 && count(row(list, 2)) == 2 && count(row(list, 3)) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Every card name ends in "...", and long names are cut before it, as the credit union
        // card shows.
        assertEquals("Blue Door Bakery...", cardText(row(list, 0), 0));
        assertEquals("Springfield Community Credit Un...", cardText(row(list, 0), 1));
        assertEquals("Gadget Garage...", cardText(row(list, 1), 1));
        assertEquals("Weekly Meal Box...", cardText(row(list, 2), 0));
        assertEquals("Riverside Food Pantry...", cardText(row(list, 3), 1));

        // The more button on row 1 sends that row's index and title as extras.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("position1", -1));
        assertEquals("EARNING SOCIAL ONLINE STORES", more.getStringExtra("Title"));
    }

    @Test
    public void aRowRecycledBeforeAnotherRowsAnswerKeepsItsOwnCards() throws IOException, InterruptedException {
        MainActivity main = home();
        final RecyclerView list = (RecyclerView) Server.fragment(main, Tab1_ver_hor_recyclerview.class).getView().findViewById(R.id.vertical_recycler_view);
        Server.waitFor(() -> count(row(list, 0)) == 2 && count(row(list, 2)) == 2);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        RecyclerView cards = row(list, 2);
        RecyclerView.Adapter shown = cards.getAdapter();
        final AtomicBoolean answered = new AtomicBoolean();
        // The listener may run off the test thread, so it reports the featured-stores reply
        // through an AtomicBoolean that the test thread can read.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED && request.getUrl().endsWith("featured-stores.php")) {
                answered.set(true);
            }
        });
        // The holder shows the first row, and that row's answer waits on the main looper while
        // the holder goes back to its own row, whose request now fails.
        list.getAdapter().bindViewHolder(holder, 0);
        // Polls for up to 5 seconds (500 times 10 ms); the reply then waits on the main looper,
        // not yet delivered.
        for (int i = 0; i < 500 && !answered.get(); i++) {
            Thread.sleep(10);
        }
        // The proxy moves only now, so the second bind's request fails while the first reply is
        // still waiting.
        ErrorPathsTest.proxyAt(ErrorPathsTest.closedPort());
        list.getAdapter().bindViewHolder(holder, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the row-0 reply and the failure have both been delivered, row 2's inner list must
        // still hold the adapter it had before.
        assertSame(shown, cards.getAdapter());
    }

    static GridView moreGrid(int position, String title) {
        Intent intent = new Intent().putExtra("position1", position).putExtra("Title", title);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) more.findViewById(R.id.title1)).getText().toString());
        final GridView grid = (GridView) more.findViewById(R.id.grid);
        // The grid gets its adapter only when the answer has been parsed.
        Server.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    static String gridText(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void moreFillsItsGridFromEachAnswerShape() {
        GridView featured = moreGrid(0, "FEATURED LOCAL STORES");
        assertEquals(2, featured.getAdapter().getCount());
        // Grid text is upper-cased, unlike the home cards, and cut the same way.
        assertEquals("SPRINGFIELD COMMUNITY CREDIT UN...", gridText(featured, 1));

        GridView online = moreGrid(1, "EARNING SOCIAL ONLINE STORES");
        assertEquals(3, online.getAdapter().getCount());
        assertEquals("BOOKWORM ONLINE...", gridText(online, 0));

        GridView subscriptions = moreGrid(2, "SUBSCRIPTIONS");
        assertEquals(2, subscriptions.getAdapter().getCount());
        assertEquals("STREAMING PLUS...", gridText(subscriptions, 1));
    }

    @Test
    public void theFourthRowsMoreFillsItsGrid() {
        MainActivity main = home();
        final RecyclerView list = (RecyclerView) Server.fragment(main, Tab1_ver_hor_recyclerview.class).getView().findViewById(R.id.vertical_recycler_view);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The title is read back from the intent, so the grid is opened with whatever title the
        // fourth row sent.
        assertEquals(3, more.getIntExtra("position1", -1));

        GridView organizations = moreGrid(3, more.getStringExtra("Title"));
        assertEquals(2, organizations.getAdapter().getCount());
        assertEquals("RIVERSIDE FOOD PANTRY...", gridText(organizations, 1));
    }

    static RecyclerView categoryGrid(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Selecting the tab only schedules the page switch; idling lets the grid fragment attach
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) Server.fragment(main, Tab2_grid_recyclerview.class).getView().findViewById(R.id.vertical_recycler_view);
    }

    @Test
    public void aCategoryTabShowsItsMerchantsAndACardOpensTheMerchant() {
        MainActivity main = home();
        final RecyclerView grid = categoryGrid(main, 1);
        Server.waitFor(() -> count(grid) == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Corner Pizza", cardText(grid, 1));

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.r1_hori).performClick();
        Intent merchant = shadowOf(main).getNextStartedActivity();
        assertEquals(Merchant_Tab_Activity.class.getName(), merchant.getComponent().getClassName());
        // The merchant screen takes its name and id under these exact extra keys.
        assertEquals("Corner Pizza", merchant.getStringExtra("marchant_name"));
        assertEquals("103", merchant.getStringExtra("machant_id"));
    }

    @Test
    public void twoReloadsThatOverlapShowTheCategoryOnce() {
        MainActivity main = home();
        final RecyclerView grid = categoryGrid(main, 1);
        Server.waitFor(() -> count(grid) == 2);
        // Synchronized collections, since queue events can arrive from threads other than the
        // test's.
        final List<Request<?>> queued = Collections.synchronizedList(new ArrayList<Request<?>>());
        final Set<Request<?>> finished = Collections.synchronizedSet(new HashSet<Request<?>>());
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.add(request);
            }
        });
        Tab2_grid_recyclerview tab = Server.fragment(main, Tab2_grid_recyclerview.class);
        tab.json_products();
        tab.json_products();
        // Copied right after the two calls, so only these two reloads are waited on and not
        // requests queued later.
        final List<Request<?>> reloads = new ArrayList<>(queued);
        Server.waitFor(() -> finished.containsAll(reloads));
        assertEquals(2, reloads.size());
        // Both reloads have finished, yet the grid holds the category's two merchants once, not
        // four cards.
        assertEquals(2, count(grid));
    }

    @Test
    public void anEmptyCategoryShowsOneNoRecordsCard() {
        MainActivity main = home();
        final RecyclerView grid = categoryGrid(main, 3);
        // The category at tab 3 answers with no merchants, and the screen shows one placeholder
        // card in place of an empty grid.
        Server.waitFor(() -> count(grid) == 1 && grid.findViewHolderForAdapterPosition(0) != null
                && cardText(grid, 0).equals("No RECORDS"));
        View card = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.r1_hori);
        card.performClick();
        // Tapping the placeholder shows a toast and starts no merchant screen.
        assertEquals("No Records", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));
    }
}
