/*
 * Shows one merchant's screen. It takes the merchant name and id from the launching Intent and
 * sizes its views as fractions of the display's pixel width and height. It fills a side drawer
 * list and ties three tabs to a fragment pager. It queues two Volley GET requests keyed by the id:
 * the first returns tab colours and three slide image URLs that feed the top image slider, and the
 * second returns an address and coordinates that are stored in fields. In onCreate the toolbar and
 * title must exist before init() runs, and the slider list and adapter must exist before the
 * requests go out, because the response callbacks use them.
 */
package in.genius.genius;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Merchant_Tab_Activity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Read from the "machant_id" extra and returned by mer_id(); also appended to both request
     * URLs. If the extra is absent it is null and string concatenation puts the text "null" into
     * the URL.
     */
    public String merchant_id;
    public String toolbar_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    RelativeLayout r1_drw1;
    /**
     * Together with lat and lon, this holds null until the contact response arrives and is parsed.
     */
    public String address;

    Double lat, lon;

    TextView title;
    Toolbar toolbar;

    /**
     * Created in onCreate but attached to the slider only after the first response has filled
     * slider_list.
     */
    CustomAdapter adapter;

    /**
     * Slide image URLs, one per slider page. Entries are only ever appended, three per successful
     * colour response.
     */
    List<String> slider_list;
    private ViewPager view_pager_slider;

    /**
     * Raw strings taken from the "Merchant_Data" object of the colour response.
     */
    String tablayout_colour, tab_indicator_colour, json_slide1, json_slide2, json_slide3;

    private String tag_json_obj;

    private Typeface tf, tf1;
    ImageView navbutton;
    private DrawerLayout drawerLayout;
    /**
     * Display size in pixels, captured once in onCreate. Every layout size and text size in this
     * class is derived from these two values.
     */
    int width, height;
    List<String> view_name_list;
    List<Integer> nav_list_icons;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant__tab);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getStringExtra returns null for a missing key, so the title may show nothing and
        // merchant_id may be null.
        toolbar_title = getIntent().getStringExtra("marchant_name");
        merchant_id = getIntent().getStringExtra("machant_id");

        tf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Raleway-Regular.ttf");

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        title = (TextView) toolbar.findViewById(R.id.title);

        title.setText(toolbar_title);


        // init() looks up navbutton inside toolbar and sizes title, so toolbar, title, width and
        // height must already be set here.
        init();


        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Menu"));
        tabLayout.addTab(tabLayout.newTab().setText("Business Hours"));
        tabLayout.addTab(tabLayout.newTab().setText("Business Info"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);



        view_pager_slider = (ViewPager) findViewById(R.id.view_pager_slider);

        adapter = new CustomAdapter(Merchant_Tab_Activity.this);

        slider_list = new ArrayList<String>();




        // Only queues the requests and returns at once; the responses arrive later, after the rest
        // of onCreate has run.
        json_background_color();

        // This local adapter hides the CustomAdapter field of the same name inside onCreate; it
        // receives the tab count, which is 3.
        final Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps both sides in step: swiping a page selects the matching tab, and selecting a tab
        // moves the pager through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // On a 1080x1920 display the slider is 1058x537 px with left margin 10 and top 182, so it
        // ends at 719. The tabs start at 729 and are 134 tall. The pager starts at 892 and is 1017
        // tall.
        param.width = (int) (width * 0.98);
        param.height = (int) (height * 0.28);
        param.setMargins((int) (width * 0.01), (int) (height * 0.095), width * 0, (int) (height * 0.01));
        view_pager_slider.setLayoutParams(param);

        RelativeLayout.LayoutParams param_tabs = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param_tabs.width = width * 1;
        param_tabs.height = (int) (height * 0.07);
        param_tabs.setMargins(width * 0, (int) (height * 0.38), width * 0, height * 0);
        tabLayout.setLayoutParams(param_tabs);

        RelativeLayout.LayoutParams param_pager = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param_pager.width = (int) (width * 0.96);
        param_pager.height = (int) (height * 0.53);
        param_pager.setMargins((int) (width * 0.02), (int) (height * 0.465), (int) (width * 0.02), (int) (height * 0.01));
        viewPager.setLayoutParams(param_pager);

    }

    /**
     * Returns the id read from the Intent, or null if that extra was missing.
     */
    public String mer_id(){
        return merchant_id;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tabs and pager pages must be in the
        // same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Converting px to dp
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Divides by the system density and truncates. For example, 48 px at density 3.0 gives 16.
        // Callers pass the result to setTextSize, which treats it as sp.
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    public void json_background_color() {
        // The id is concatenated without URL encoding.
        String url = "http://merchants.example/app/admin/merchant-app-api.php?id=" + merchant_id;

        System.out.println("URL: " + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this callback on the main thread, so the views below can
                        // be touched directly.
                        Log.d("MYPRO", response.toString());

                        try {
                            // Parsing the json response

                            tablayout_colour = response.getJSONObject("Merchant_Data").getString("primary");
                            // getJSONObject and getString throw JSONException when a key is
                            // absent, which skips every later step in this block.
                            tab_indicator_colour = response.getJSONObject("Merchant_Data").getString("secondary");

                            json_slide1 = response.getJSONObject("Merchant_Data").getString("slide1");
                            json_slide2 = response.getJSONObject("Merchant_Data").getString("slide2");
                            json_slide3 = response.getJSONObject("Merchant_Data").getString("slide3");


                            System.out.println("primary: "+ tablayout_colour + " secondary " + tab_indicator_colour);
                            System.out.println("Slider URLs: slider1 "+ json_slide1 + " slider2 " + json_slide2 + " slider3 " + json_slide3);

                            // Must come before setAdapter so that the adapter's getCount sees
                            // three pages when it is attached.
                            slider_list.add(json_slide1);
                            slider_list.add(json_slide2);
                            slider_list.add(json_slide3);

                            // Until this runs the slider has no adapter and shows nothing. It runs
                            // before the colour parsing, so the slides still appear even if a
                            // colour string is rejected.
                            view_pager_slider.setAdapter(adapter);
                            // Color.parseColor accepts forms such as "#RRGGBB". Any other string
                            // throws IllegalArgumentException, or IndexOutOfBoundsException when
                            // it is empty; both are caught with the JSONException below.
                            tabLayout.setBackgroundColor(Color.parseColor(tablayout_colour));
                            // Reached only if the primary colour parsed; if it did not, the
                            // indicator keeps its default colour.
                            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(tab_indicator_colour));

                        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            // Shows the same toast for a missing key and for a bad colour string.
                            Toast.makeText(Merchant_Tab_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("genius", "Error: " + error.getMessage());
                // Covers transport and HTTP failures; problems in the body's content are handled
                // by the catch in onResponse.
                Toast.makeText(Merchant_Tab_Activity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

        // The contact request is queued right after the colour request, so the two run
        // independently and either response may arrive first.
        json_address();
    }


    public void json_address(){
        String url = "http://merchants.example/app/admin/merchant-contact-api.php?id=" +merchant_id;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Tab2", response.toString());

                        try {
                            // Parsing json
                            if (!response.getJSONArray("Merchant_Data").getJSONObject(0).getString("id").equals("NoRecords")){

                                String list_address, list_latitude, list_longitude;
                                // The length is only logged; the elements after index 0 are not
                                // read.
                                int length = response.getJSONArray("Merchant_Data").length();
                                System.out.println("length: " + length);


                                list_address = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("Address");
                                list_latitude = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("lat");
                                list_longitude = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("lon");
                                System.out.println("Address: : " + list_address);
                                System.out.println("Latitude: : " + list_latitude);
                                System.out.println("Longitude: : " + list_longitude);

                                // Set before the coordinates are parsed, so a bad coordinate still
                                // leaves the new address in place while lat and lon keep their old
                                // values.
                                address = list_address;

                                // lat and lon stay null unless both strings are present. A value
                                // that is not numeric makes parseDouble throw
                                // NumberFormatException, which is caught below.
                                if (list_latitude != null && list_longitude != null) {

                                    lat = Double.parseDouble(list_latitude);
                                    lon = Double.parseDouble(list_longitude);

                                }
                                System.out.println("Longitude: : " + lat + "\n Longitude: : " + lon);

                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(Merchant_Tab_Activity.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("genius", "Error: " + error.getMessage());
                Toast.makeText(Merchant_Tab_Activity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                System.out.println("Json Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        String tag_json_obj = "json";
        // This local "json" tag hides the tag_json_obj field inside this method.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Builds the drawer: header views, the navigation list and the toolbar's menu button, all
     * sized from width and height.
     */
    private void init() {
        r1_drw1 = (RelativeLayout) findViewById(R.id.r1_drw1);

        CircularNetworkImageView img_icon = (CircularNetworkImageView) findViewById(R.id.logo_id);
        TextView name1 = (TextView) findViewById(R.id.name);
        TextView phnumber1 = (TextView) findViewById(R.id.phnumber);

        RelativeLayout l1 = (RelativeLayout) findViewById(R.id.list1_l1);

        navbutton = (ImageView) toolbar.findViewById(R.id.navbutton);

        ListView nav_list = (ListView) findViewById(R.id.nav_list);

        // view_name_list and nav_list_icons are parallel lists: getView uses one position for
        // both, so they must keep the same length and order.
        view_name_list = new ArrayList<String>();
        view_name_list.add("Login/Sign up");
        view_name_list.add("Choose Location");
        view_name_list.add("Settings");
        view_name_list.add("Help & Support");
        view_name_list.add("About Genius App");

        nav_list_icons = new ArrayList<Integer>();
        nav_list_icons.add(R.drawable.myprofile);
        nav_list_icons.add(R.drawable.placeholder);
        nav_list_icons.add(R.drawable.settings);
        nav_list_icons.add(R.drawable.help_support);
        nav_list_icons.add(R.drawable.rateus);

        // The adapter reads both lists every time a row is bound.
        nav_list.setAdapter(new custom_navlist());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);

        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer from the start edge, which is the left in left-to-right
                // layouts.
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param1.width = (int) (width * 0.18);
        param1.height = (int) (height * 0.07);
        // The negative left margin pulls the button past the toolbar's start edge; on a 1080-wide
        // screen it is -54 px.
        param1.setMargins((int) (width * -0.05), (int) (height * 0.01), width * 0, height * 0);///left,top,,

        navbutton.setLayoutParams(param1);

        RelativeLayout.LayoutParams param12 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param12.width = (int) (width * 0.7);
        param12.height = (int) (height * 0.08);
        param12.setMargins((int) (width * 0.15), (int) (height * 0.005), width * 0, height * 0);///left,top,,
        title.setLayoutParams(param12);
        // On a 1920-tall screen at density 3.0: 48 px becomes 16, used as 16 sp.
        title.setTextSize(pxToDp((int) (height * 0.025)));

        RelativeLayout.LayoutParams param20 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param20.width = width * 1;
        param20.height = (int) (height * 0.26);
        param20.setMargins(width * 0, height * 0, width * 0, height * 0);
        // The header takes the top 26% of the height and l1 starts at 26% with 74% height, so
        // together they fill the full screen height.
        r1_drw1.setLayoutParams(param20);

        RelativeLayout.LayoutParams param31 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param31.width = (int) (width * 0.18);
        param31.height = (int) (height * 0.15);
        param31.setMargins((int) (width * 0.18), (int) (height * 0.01), width * 0, height * 0);///left,top,,

        img_icon.setLayoutParams(param31);

        RelativeLayout.LayoutParams param32 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param32.width = width * 1;
        param32.height = (int) (height * 0.08);
        param32.setMargins((int) (width * 0.1), (int) (height * 0.15), width * 0, height * 0);///left,top,,

        name1.setLayoutParams(param32);

        RelativeLayout.LayoutParams param33 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param33.width = width * 1;
        param33.height = (int) (height * 0.08);
        param33.setMargins((int) (width * 0.1), (int) (height * 0.18), width * 0, height * 0);///left,top,,

        phnumber1.setLayoutParams(param33);

        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param4.width = width * 1;
        param4.height = (int) (height * 0.74);
        param4.setMargins(width * 0, (int) (height * 0.26), width * 0, height * 0);///left,top,,

        l1.setLayoutParams(param4);
    }

    /**
     * Implements ListAdapter directly instead of extending a base adapter. Observers are not
     * stored, so the list cannot be told to refresh. Because isEnabled is false for every row,
     * ListView does not dispatch item clicks, and each row handles taps with its own listener set
     * in getView.
     */
    private class custom_navlist implements ListAdapter {

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            // Row count follows view_name_list, so adding a name without an icon would make
            // getView fail on that row.
            return view_name_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Nothing in this adapter reads items or ids, so every position returns null and 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is given. Inflating with a null parent drops the XML
            // layout params, and the next line replaces them.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.nav_list, null);

            }
            // Each row is the full width and 10% of the height, e.g. 192 px on a 1920-tall screen.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width * 1, (int) (height*0.10)));

            // Icon and text boxes are sized from a quarter of the screen height, not from the row
            // height. At 1920 px, h is 480, the icon box is 288 tall and the text box 480.
            int h = (int) (height*0.25) ;

            ImageView nav_view_icon = (ImageView) convertView.findViewById(R.id.img);
            TextView view_name = (TextView) convertView.findViewById(R.id.viewname);

            RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            param3.width = (int) (width * 0.08);
            param3.height = (int) (h * 0.6) ;
            param3.setMargins((int) (width * 0.03), (int) (h * 0.02), width * 0, height * 0);
            nav_view_icon.setLayoutParams(param3);

            nav_view_icon.setImageResource(nav_list_icons.get(position));

            RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            param4.width = (int) (width * 0.6);
            param4.height = h * 1;
            param4.setMargins((int) (width * 0.2), (int) (h * 0.0), width * 0, height * 0);
            view_name.setLayoutParams(param4);

            view_name.setText(view_name_list.get(position));
            view_name.setTypeface(tf1);
            view_name.setTextSize(pxToDp((int) (height * 0.03)));

            // A new listener is set on every bind, so a recycled view always acts for its current
            // position. Position 0 opens LoginActivity and position 1 opens ComingsoonActivity;
            // the other rows do nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0:
                            startActivity(new Intent(Merchant_Tab_Activity.this, LoginActivity.class));
                            break;

                        case 1:
                            startActivity(new Intent(Merchant_Tab_Activity.this, ComingsoonActivity.class));
                            break;



                    }
                }
            });


            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so ListView only hands a row back to the
            // position it came from.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView reads this when the adapter is set, so the number of names must not change
            // afterwards.
            return view_name_list.size();
        }

        @Override
        public boolean isEmpty() {
            // Reports non-empty even if view_name_list is empty.
            return false;
        }
    }

    /**
     * Pager adapter for the top slider: one page per URL in slider_list, each showing a
     * NetworkImageView.
     */
    private class CustomAdapter extends PagerAdapter {

        private Context ctx;
        private LayoutInflater inflater;

        public CustomAdapter(Context ctx){
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            // Reads slider_list live, so the count is 0 before the colour response and 3 after it.
            return slider_list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity with the view returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The inflater is fetched from ctx on every call.
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // Inflated without attaching, because the pager expects the page to be added
            // explicitly below.
            View v = inflater.inflate(R.layout.merchant_tab_slider, container, false);
            NetworkImageView nw_img = (NetworkImageView) v.findViewById(R.id.nw_slide);

            // The ImageLoader from AppController fetches the slide from the URL at this position.
            nw_img.setImageUrl(slider_list.get(position), AppController.getInstance().getImageLoader());
            container.addView(v);
            return v;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
            container.refreshDrawableState();
        }
    }


}
