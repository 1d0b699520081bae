/*
 * Opens the merchant screen with name and id extras against Server's answers and checks what its
 * requests fill in: the slide pager, the tab colour, the stored address and coordinates, the
 * drawer list and each tab fragment's list. merchant() returns the screen right after setup,
 * before any answer has arrived, so each test waits on a field or adapter that a reply sets. Tab
 * fragments are found through Server.fragment, and the map tab is reached by selecting tab 2 and
 * idling the looper so the fragment attaches.
 */
package in.genius.genius;

import static in.genius.genius.StartFlowTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The merchant page: title, slides, colours, contact, drawer and its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Before
    public void startServer() {
        Server.start();
    }

    static Merchant_Tab_Activity merchant(String name, String id) {
        Intent intent = new Intent().putExtra("marchant_name", name).putExtra("machant_id", id);
        // The extras use the screen's own key spellings; id 101 has full data and 104 has no menu
        // or hours.
        return Robolectric.buildActivity(Merchant_Tab_Activity.class, intent).setup().get();
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleSlidesColoursAndStoresTheContact() {
        final Merchant_Tab_Activity merchant = merchant("Blue Door Bakery", "101");
        final ViewPager slides = (ViewPager) merchant.findViewById(R.id.view_pager_slider);
        // The slides and the contact come from separate answers, so the test waits on one value
        // from each.
        Server.waitFor(() -> slides.getAdapter() != null && merchant.lat != null);

        assertEquals("Blue Door Bakery", ((TextView) merchant.findViewById(R.id.title)).getText().toString());
        assertEquals(3, slides.getAdapter().getCount());
        TabLayout tabs = (TabLayout) merchant.findViewById(R.id.tabLayout);
        // The tab strip's background is a ColorDrawable holding the merchant's primary colour from
        // the answer.
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals("12 Main Street, Springfield", merchant.address);
        // The coordinates arrive as strings and are parsed to doubles; the 1e-9 tolerance only
        // covers parse rounding.
        assertEquals(40.7128, merchant.lat, 1e-9);
        assertEquals(-74.006, merchant.lon, 1e-9);

        // Slid to the last slide and back, the pager holds only the pages within reach.
        slides.setCurrentItem(2, false);
        slides.setCurrentItem(0, false);
        // Back at slide 0, the pager keeps only slide 0 and its neighbour; slide 2 has gone as out
        // of reach.
        assertEquals(2, slides.getChildCount());
    }

    @Test
    public void theDrawerOpensWithFiveRows() {
        Merchant_Tab_Activity merchant = merchant("Blue Door Bakery", "101");
        merchant.findViewById(R.id.navbutton).performClick();
        // Opening animates, so frames are run before the open state is read.
        Server.frames(merchant);
        assertTrue(((DrawerLayout) merchant.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));
        ListView rows = (ListView) merchant.findViewById(R.id.nav_list);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("About Genius App", rowText(rows, 4, R.id.viewname));
    }

    @Test
    public void theDrawersFirstRowsOpenLoginAndComingSoon() {
        Merchant_Tab_Activity merchant = merchant("Blue Door Bakery", "101");
        ListView rows = (ListView) merchant.findViewById(R.id.nav_list);
        // getView builds a fresh row whose click handler sits on the row itself, so clicking the
        // detached row still acts.
        rows.getAdapter().getView(0, null, rows).performClick();
        assertEquals(LoginActivity.class.getName(), next(merchant));
        rows.getAdapter().getView(1, null, rows).performClick();
        assertEquals(ComingsoonActivity.class.getName(), next(merchant));
        rows.getAdapter().getView(2, null, rows).performClick();
        // Row 2 starts no screen, so next reads null.
        assertEquals(null, next(merchant));
    }

    @Test
    public void menuAndBusinessHoursShowTheirRows() {
        Merchant_Tab_Activity merchant = merchant("Blue Door Bakery", "101");
        final ListView menu = Server.fragment(merchant, Tab1.class).list1;
        final ListView hours = Server.fragment(merchant, Tab2.class).list1;
        // Menu and hours load from their own requests, in either order.
        Server.waitFor(() -> menu.getAdapter() != null && hours.getAdapter() != null);
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Butter Croissant", rowText(menu, 1, R.id.title));
        assertEquals("Baked fresh every morning.", rowText(menu, 0, R.id.description));
        assertEquals(2, hours.getAdapter().getCount());
        assertEquals("Saturday", rowText(hours, 1, R.id.title));
        // R.id.end holds each hours row's closing time.
        assertEquals("2:00 PM", rowText(hours, 1, R.id.end));
    }

    @Test
    public void aMerchantWithoutMenuOrHoursShowsTheNoRecordsRow() {
        Merchant_Tab_Activity merchant = merchant("Riverside Food Pantry", "104");
        final ListView menu = Server.fragment(merchant, Tab1.class).list1;
        final ListView hours = Server.fragment(merchant, Tab2.class).list1;
        Server.waitFor(() -> menu.getAdapter() != null && hours.getAdapter() != null);
        assertEquals(1, menu.getAdapter().getCount());
        // An empty answer shows as a single "No Records Found" row, not as an empty list.
        assertEquals("No Records Found", rowText(menu, 0, R.id.title));
        assertEquals(1, hours.getAdapter().getCount());
        assertEquals("No Records Found", rowText(hours, 0, R.id.title));
    }

    @Test
    public void businessInfoMarksTheMerchantAndAMarkerClickZoomsIn() {
        final Merchant_Tab_Activity merchant = merchant("Blue Door Bakery", "101");
        Server.waitFor(() -> merchant.lat != null);
        ((TabLayout) merchant.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        Tab3 info = Server.fragment(merchant, Tab3.class);
        assertEquals("12 Main Street, Springfield", info.address.getText().toString());

        // The map is a child fragment of the info tab, found by its layout id.
        SupportMapFragment mapFragment = (SupportMapFragment) info.getChildFragmentManager().findFragmentById(R.id.map);
        final GoogleMap[] map = new GoogleMap[1];
        // The callback may run later on the looper, and a lambda cannot assign a local, so the
        // one-slot array carries the map out.
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40.7128, map[0].getCameraPosition().target.latitude, 1e-9);
        // The camera starts on the merchant's point at zoom 4.
        assertEquals(4f, map[0].getCameraPosition().zoom, 0f);

        LinearLayout mapView = (LinearLayout) mapFragment.getView();
        // The map view's second child is a TextView labelled with the marker's position, and
        // clicking it acts as a marker click.
        TextView marker = (TextView) mapView.getChildAt(1);
        assertEquals("Marker lat/lng: (40.7128,-74.006)", marker.getText().toString());
        marker.performClick();
        // A marker click zooms to 16 and centres on the marker.
        assertEquals(16f, map[0].getCameraPosition().zoom, 0f);
        assertEquals(-74.006, map[0].getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void tab3JsonAddressStoresTheCoordinates() {
        final Merchant_Tab_Activity merchant = merchant("Riverside Food Pantry", "104");
        Server.waitFor(() -> merchant.lat != null);
        ((TabLayout) merchant.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        final Tab3 info = Server.fragment(merchant, Tab3.class);
        // json_address is called directly to check that it fills the fragment's own lat and lon,
        // apart from the screen's.
        info.json_address();
        Server.waitFor(() -> info.lat != null);
        // Merchant 104's coordinates differ from 101's, so these values show that the request read
        // merchant 104.
        assertEquals(40.7306, info.lat, 1e-9);
        assertEquals(-73.9352, info.lon, 1e-9);
    }
}
