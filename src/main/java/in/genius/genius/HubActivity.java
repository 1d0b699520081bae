/*
 * Builds a full-screen hub page with a top bar holding a back arrow and a menu button, a scrolling
 * list of ten picture-and-caption rows, and a footer, all placed by fractions of the display size
 * read at start. Image URLs and captions live in two parallel lists filled in onCreate. The inner
 * adapter reads both lists by the same index, loads each picture through the app-wide image loader
 * via NetworkImageView, and sizes every row from the same width and height fields. Text sizes go
 * through pxToDp so they scale with screen height.
 */
package in.genius.genius;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

public class HubActivity extends AppCompatActivity {
    /**
     * Display size in pixels, read in onCreate before the adapter is attached, so getView can size
     * rows from it.
     */
    int width, height;
    ListView list1;
    List<String> hubimages;
    List<String> city_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub);
        getSupportActionBar().hide();
        //For Full Screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        //Create a Images
        hubimages = new ArrayList<>();
        hubimages.add("http://images.example/genius/upload/imghub/1.png");
        hubimages.add("http://images.example/genius/upload/imghub/2.png");
        hubimages.add("http://images.example/genius/upload/imghub/9.png");
        hubimages.add("http://images.example/genius/upload/imghub/7.png");
        hubimages.add("http://images.example/genius/upload/imghub/3.png");
        hubimages.add("http://images.example/genius/upload/imghub/4.png");
        hubimages.add("http://images.example/genius/upload/imghub/5.png");
        hubimages.add("http://images.example/genius/upload/imghub/6.png");
        hubimages.add("http://images.example/genius/upload/imghub/8.png");
        hubimages.add("http://images.example/genius/upload/imghub/10.png");
        //Description Text
        city_contact = new ArrayList<>();
        city_contact.add("Start Saving stretch your grocery dollars with money saving coupns!");
        city_contact.add("Earn cash for your SCHOOL, Your CHURCH, OR your FAVORITE CHARITY");
        city_contact.add("About Your           Genius PhoneApp");
        city_contact.add("The Future of Mobility Marketing             Refer a Business and EARN CA$H");
        city_contact.add("Deals & DISCOUNTS!");
        city_contact.add("WINNER'S GOALS     Overcoming College Loan Debt");
        city_contact.add("America's Most Rewarding Shopping Site - Earn CA$H for Shopping");
        city_contact.add("Hub of the Community");
        city_contact.add("My Dashboard - Helping You to Help Others");
        city_contact.add("Community Engagement Center");
        list1 = (ListView) findViewById(R.id.hub_list);
        TextView footer = (TextView) findViewById(R.id.footer) ;

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        RelativeLayout actionbar = (RelativeLayout) findViewById(R.id.actionar);
        // The top bar takes the first 10% of the height, and the list below starts at that same
        // 10% offset.
        layoutParams1.width = width * 1;
        layoutParams1.height = (int) (height * 0.1);
        layoutParams1.setMargins(
                width * 0, height * 0, width * 0, height * 0
        );
        actionbar.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        ImageButton left_arrow = (ImageButton) findViewById(R.id.leftarrow);
        // The back arrow is 8% wide and 5% tall, 4% in from the left; on a 1080 x 1920 screen that
        // is 86 x 96 px placed at (43, 67).
        layoutParams12.width = (int) (width * 0.08);
        layoutParams12.height = (int) (height * 0.05);
        layoutParams12.setMargins(
                (int) (width * 0.04), (int) (height * 0.035), width * 0, height * 0
        );
        left_arrow.setLayoutParams(layoutParams12);
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        ImageButton right_nav = (ImageButton) findViewById(R.id.navbar);
        // The menu button starts at 85% of the width and is 10% wide, so it ends 5% short of the
        // right edge.
        layoutParams13.width = (int) (width * 0.1);
        layoutParams13.height = (int) (height * 0.05);
        layoutParams13.setMargins(
                (int) (width * 0.85), (int) (height * 0.03), width * 0, height * 0
        );
        right_nav.setLayoutParams(layoutParams13);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams2.width = width * 1;
        // The list runs from 10% to 92% of the height, leaving room for the footer placed at
        // 92.5%.
        layoutParams2.height = (int) (height * 0.82);
        layoutParams2.setMargins(
                width * 0, (int) (height * 0.1), width * 0, height * 0
        );
        list1.setLayoutParams(layoutParams2);
        list1.setAdapter(new customAdapter());

        RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams21.width = width * 1;
        layoutParams21.height = (int) (height * 0.08);
        layoutParams21.setMargins(
                width * 0, (int) (height * 0.925), width * 0, height * 0
        );
        footer.setLayoutParams(layoutParams21);
        // A 2.5% share of the height becomes the text size: on a 1920 px screen at density 3, 48
        // px becomes 16, which TextView reads as sp.
        footer.setTextSize(pxToDp((int) (height * 0.025)));

    }

    /**
     * Divides pixels by the system display density and truncates, e.g. 48 px at density 2.75 gives
     * 17.
     */
    public int pxToDp(final int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Serves the fixed rows from hubimages and city_contact; observer registration keeps nothing,
     * since the lists do not change after onCreate.
     */
    private class customAdapter implements ListAdapter {

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false makes every row non-clickable, matching areAllItemsEnabled.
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
            return hubimages.size();
        }

        @Override
        public Object getItem(int position) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when none is handed in for reuse; either way its sizes,
            // image and text are set anew below.
            if(convertView==null){

                LayoutInflater inflator = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflator.inflate(R.layout.hub_list,null);
            }
            // Each row is full width and a quarter of the screen height, so just over three rows
            // fit in the list's 82% band.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width*1, (int)(height*0.25)));
            int h = (int)(height*0.25);
            NetworkImageView img = (NetworkImageView)convertView.findViewById(R.id.hub_img);
            TextView descri = (TextView)convertView.findViewById(R.id.text_desc);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            // The picture fills the left 45% of the row. The caption starts at 50%, is 40% wide
            // and is pushed down by 20% of the row height, e.g. 540 px in and 96 px down on a 1080
            // x 1920 screen.
            layoutParams2.width = (int)(width*0.45);
            layoutParams2.height = (h*1);
            layoutParams2.setMargins(
                    width * 0, h * 0, width * 0, h * 0
            );
            img.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams3.width = (int)(width*0.4);
            layoutParams3.height = (h*1);
            layoutParams3.setMargins(
                    (int)(width * 0.5), (int)(h * 0.2), width * 0, h * 0
            );
            descri.setLayoutParams(layoutParams3);
            descri.setTextSize(pxToDp((int) (height * 0.023)));
            // Both lists are read at the same position, so a row shows the picture and caption
            // added at the same index in onCreate.
            img.setImageUrl(hubimages.get(position), AppController.getInstance().getImageLoader());
            descri.setText(city_contact.get(position));
            return convertView;
        }

        /**
         * Each position is its own view type and getViewTypeCount returns the row count, so a
         * recycled view only comes back to the position it was built for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return hubimages.size();
        }

        @Override
        public boolean isEmpty() {
            // Both lists are filled with ten entries in onCreate, so the list is never empty here.
            return false;
        }
    }
}
