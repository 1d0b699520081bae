/*
 * Shows a header with two text lines above a grid of fourteen drawable tiles, one per entry of
 * list_imgs in order. Tapping the first tile opens another app by its package name, or its store
 * page when that app has no launch intent; any other tile opens ComingsoonActivity. The tap
 * handler passes the package name through the appPackageName field, which onLaunchAnotherApp
 * reads, so the field must be set before that call. All sizes are pixel fractions of the display
 * size taken at the start of onCreate, which the adapter also reads.
 */
package in.genius.genius;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class College_merchantslogosActivity extends AppCompatActivity {
    int width, height;
    Typeface tf, tf1;
    /**
     * Drawable ids for the tiles; a tile's position indexes this list, and position 0 is the tile
     * wired to the external app.
     */
    List<Integer> list_imgs;
    String appPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_merchantslogos);
        getSupportActionBar().hide();

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        tf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        tf1 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");

        list_imgs = new ArrayList<>();
        list_imgs.add(R.drawable.earningsocial);
        list_imgs.add(R.drawable.mydashboard);
        list_imgs.add(R.drawable.mygenius);
        list_imgs.add(R.drawable.mycollegeaaccelerator);
        list_imgs.add(R.drawable.quantumcash);
        list_imgs.add(R.drawable.geniuspay);
        list_imgs.add(R.drawable.foodtakeouts);
        list_imgs.add(R.drawable.eneighborhood);
        list_imgs.add(R.drawable.inviteothers);
        list_imgs.add(R.drawable.conqueryourstudentdebt);
        list_imgs.add(R.drawable.videogallery);
        list_imgs.add(R.drawable.geniuslearncenter);
        list_imgs.add(R.drawable.referabusiness);
        list_imgs.add(R.drawable.marketpower);

        RelativeLayout r1_title=(RelativeLayout) findViewById(R.id.r1_title);
        TextView title=(TextView) findViewById(R.id.title);
        TextView sub_title=(TextView) findViewById(R.id.subtitle);
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        // Gaps between tiles are 1% of screen width in both directions, 10 px on a 1080 px
        // display.
        gridView.setHorizontalSpacing((int) (width * 0.01));
        gridView.setVerticalSpacing((int) (width * 0.01));

        gridView.setAdapter(new MenuAdapter1());

        RelativeLayout.LayoutParams layoutParams121 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams121.width = width * 1;
        layoutParams121.height = (int)(height *0.1);
        layoutParams121.setMargins( width *0, height * 0, width * 0, height * 0);
        r1_title.setLayoutParams(layoutParams121);

        // Header metrics: h is 15% of screen height. The title takes the top 40% of h and the
        // subtitle starts at 30%, so the two overlap slightly. On a 1920 px screen h is 288, the
        // title spans 0 to 115 and the subtitle starts at 86.
        int w=width*1;
        int h=(int)(height*0.15);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams12.width = w * 1;
        layoutParams12.height = (int)(h *0.4);
        layoutParams12.setMargins( w *0, (h * 0), w * 0, h * 0);
        title.setLayoutParams(layoutParams12);
        title.setText("welcome to");
        title.setTypeface(tf1);
        // On a 1920 px screen this is pxToDp(57), which is 19 at density 3.
        title.setTextSize(pxToDp((int)(height*0.03)));

        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams13.width = w * 1;
        layoutParams13.height = (int)(h *0.4);
        layoutParams13.setMargins( w *0, (int)(h * 0.3), w * 0, h * 0);
        sub_title.setLayoutParams(layoutParams13);
        sub_title.setText("College Works USA");
        sub_title.setTypeface(tf1);
        sub_title.setTextSize(pxToDp((int)(height*0.035)));

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.width = width * 1;
        // The grid fills 85% of screen height below the 10% header strip.
        layoutParams1.height = (int)(height *0.85);
        layoutParams1.setMargins(width * 0, (int)(height*0.1),  width * 0, height * 0);
        gridView.setLayoutParams(layoutParams1);


    }
    /**
     * ListAdapter over list_imgs for the grid; registering observers does nothing, so later
     * changes to list_imgs do not reach the grid.
     */
    private class MenuAdapter1 implements ListAdapter {

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return list_imgs.size();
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
        public View getView(final int position, View view, final ViewGroup parent){

            if (view == null) {
                final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.college_merchant_list, null);
                // A new tile is a square just under half the screen width, (int)(1080*0.98/2) =
                // 529 px on a 1080 px display; recycled tiles keep this size.
                view.setLayoutParams(new AbsListView.LayoutParams((int)(width*0.98/2), (int)(width*0.98/2)));

            }
            final int w=(int)(width*0.98/2);
            final int h=(int)(width*0.98/2);

            ImageView image1=(ImageView) view.findViewById(R.id.image1);
            image1.setImageResource(list_imgs.get(position));

            // A fresh listener is set on every bind, so the captured position always matches the
            // row the tile now shows.
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first tile leads outside the app; every other tile opens the
                    // coming-soon screen.
                    if (position==0) {

                        appPackageName = "com.conduit.app_579175dede60467ea713d74619a530e0.app";
                        onLaunchAnotherApp();

                    }else {


                        Intent coming1 = new Intent(College_merchantslogosActivity.this, ComingsoonActivity.class);
                        startActivity(coming1);

                    }

                }
            });


            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.width = w*90;
            layoutParams1.height = h*99;
            layoutParams1.setMargins((int)(w*0.005), (int)(h*0.01), w *0, h * 0);
            image1.setLayoutParams(layoutParams1);

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a tile view is recycled only for the same
            // position; getViewTypeCount matches this by returning the list size.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return list_imgs.size();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Grid items report themselves disabled, yet taps still reach the image's own click
            // listener.
            return false;
        }
    }
    /**
     * Divides by the system display density and truncates toward zero; the header text sizes
     * depend on it.
     */
    public int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }

    public void onLaunchAnotherApp() {
        // getLaunchIntentForPackage returns null when the package has no launchable activity
        // installed, and the store route is taken instead.
        Intent intent = getPackageManager().getLaunchIntentForPackage(appPackageName);

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            onGoToAnotherInAppStore(intent, appPackageName);
        }
    }

    /**
     * Tries the market scheme first. If no app handles it, startActivity throws
     * ActivityNotFoundException and the same package is opened as a Play Store web page.
     */
    public void onGoToAnotherInAppStore(Intent intentd, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);

        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName + "&hl=en"));
            startActivity(intent);
        }
    }
}
