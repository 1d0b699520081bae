/*
 * Puts the dashboard pager and the grid tab inside a bare FragmentActivity, as a screen would host
 * them, and checks what they show and where a tap leads. host() gives an activity that Robolectric
 * has created, started and resumed. count() reads the item count of a RecyclerView inside a
 * fragment's view. next(), borrowed from StartFlowTest, takes the activity the host last asked to
 * start.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import in.genius.genius.tabs.Tab1_ver_hor_recyclerview;
import in.genius.genius.tabs.Tabfragment_Grid_tab2;
import in.genius.genius.tabs.Vertical_recycer_multi_Hor_recycler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The parts that no screen hosts yet, hosted by a plain activity as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static int count(Fragment fragment, int id) {
        return ((RecyclerView) fragment.getView().findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void dashboardPagerShowsTwoTileRowsThenTheHomeList() {
        FragmentActivity host = host();
        ViewPager pager = new ViewPager(host);
        // Fragments added through a FragmentManager are placed into their container by view id, so
        // the pager needs an id before the adapter adds pages.
        pager.setId(R.id.pager);
        host.setContentView(pager);
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(host.getSupportFragmentManager(),
                new CharSequence[] {"Dashboard", "Stores"}, 2);
        pager.setAdapter(adapter);
        // Idling the main looper runs the pager's pending layout and fragment transactions, so
        // that the page fragments appear in getFragments().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stores", adapter.getPageTitle(1));

        Fragment rows = null;
        Fragment home = null;
        // Pages are picked out by class; if either page is absent, its variable stays null when
        // count() is called.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof Vertical_recycer_multi_Hor_recycler) {
                rows = f;
            } else if (f instanceof Tab1_ver_hor_recyclerview) {
                home = f;
            }
        }
        // One page holds two horizontal rows of 8 tiles each, and the other is the home list with
        // 4 rows.
        assertEquals(8, count(rows, R.id.recycler_view));
        assertEquals(8, count(rows, R.id.recycler_view2));
        assertEquals(4, count(home, R.id.vertical_recycler_view));
    }

    @Test
    public void gridTilesOpenAMerchant() {
        FragmentActivity host = host();
        Fragment tiles = new Tabfragment_Grid_tab2();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tiles).commitNow();
        GridView grid = (GridView) tiles.getView().findViewById(R.id.grid);
        assertEquals(8, grid.getAdapter().getCount());
        // Position 7 is the last of the 8 tiles; the adapter inflates this item view fresh, apart
        // from the grid, so the click works only if getView itself sets the listener.
        grid.getAdapter().getView(7, null, grid).findViewById(R.id.image1).performClick();
        assertEquals(Merchant_Tab_Activity.class.getName(), next(host));
    }
}
