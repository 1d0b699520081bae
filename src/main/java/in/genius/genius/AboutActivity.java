/*
 * Shows a full-screen about page: a bitmap from the app's assets becomes the root background, a
 * list of ten fixed captions is drawn over it, and a start button leads on to Slider2Activity.
 * Sizes and margins for the list, the button and each row are pixel fractions of the display width
 * and height read in onCreate, so those fields must be set before the adapter builds any row. Text
 * sizes go through pxToDp so they follow screen height. The activity closes itself whenever it is
 * paused.
 */
package in.genius.genius;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity {
    Button btn_start;
    /**
     * Display size in pixels, filled in onCreate and read again by the adapter each time it lays
     * out a row.
     */
    int width, height;
    Typeface tf, tf1;
    /**
     * Captions shown one per row; the adapter's item count and view-type count both come from its
     * size.
     */
    List<String> txt_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tf = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        tf1= Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");

        RelativeLayout root_r1=(RelativeLayout) findViewById(R.id.activity_about1);

        AssetManager assetManager = getApplicationContext().getAssets();
        InputStream inputStream = null;
        // Failures to open or close the asset are only logged; the stream is closed after decoding
        // so the file handle is released.
        try {
            inputStream = assetManager.open("imgs/about_scr2.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable myDrawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
        // setBackground exists only from API 16, so older devices get no asset background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root_r1.setBackground(myDrawable);
        }

        Display display =  getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        txt_desc=new ArrayList<String>();
        txt_desc.add("Start Saving stretch your grocery dollars with money saving coupns!");
        txt_desc.add("Earn cash for your SCHOOL, Your CHURCH, OR your FAVORITE CHARITY");
        txt_desc.add("About Your Genius PhoneApp");
        txt_desc.add("The Future of Mobility Marketing Refer a Business and EARN CA$H");
        txt_desc.add("Deals & DISCOUNTS!");
        txt_desc.add("WINNER'S GOALS Overcoming College Loan Debt");
        txt_desc.add("America's Most Rewarding Shopping Site - Earn CA$H for Shopping");
        txt_desc.add("Hub of the Community");
        txt_desc.add("My Dashboard - Helping You to Help Others");
        txt_desc.add("Community Engagement Center");

        ListView list=(ListView) findViewById(R.id.hub_list);
        btn_start=(Button) findViewById(R.id.start);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example on a 1080x1920 display: the list is 955 px wide and 1094 px tall, starting 64 px
        // from the left and 660 px from the top.
        layoutParams12.width = (int)(width * 0.885);
        layoutParams12.height = (int)(height *0.57);
        layoutParams12.setMargins((int)(width * 0.06), (int)(height * 0.344),  width *0, height * 0 );
        list.setLayoutParams(layoutParams12);
        list.setAdapter(new customAdapter());

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // On 1080x1920 the button is 783x163 px at left 135, top 1743, so it ends above the 1920
        // px bottom edge.
        layoutParams1.width = (int)(width * 0.725);
        layoutParams1.height = (int)(height *0.085);
        layoutParams1.setMargins((int)(width * 0.125), (int)(height * 0.908),  width *0, height * 0 );
        btn_start.setLayoutParams(layoutParams1);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( AboutActivity.this, Slider2Activity.class);
                startActivity(i);
            }
        });
    }
    /**
     * Hand-written ListAdapter over txt_desc; registering observers does nothing, so the list does
     * not hear of changes made to txt_desc after setAdapter.
     */
    private class customAdapter implements ListAdapter{

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return txt_desc.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects or ids are exposed; rows are built from their position alone in
            // getView.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A row is inflated only when the list offers no view to recycle; recycled views still
            // get every size, text and font reset below.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.about_list, null);
            }

            // Row metrics: h is 12% of screen height and w the list width. On a 1920 px screen h =
            // 230, so the text size is pxToDp(46), which is 15 on a density-3 screen.
            int h = (int) (height * 0.12);
            int w = (int) (width*0.885);

            ImageView img_bolt=(ImageView) convertView.findViewById(R.id.bolt);
            TextView txt_gen_desc=(TextView) convertView.findViewById(R.id.gen_decription);

            RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams12.width = (int)(w* 0.065);
            layoutParams12.height = (int)(h*0.25);
            layoutParams12.setMargins((int)(w*0.05), (int)(h*0.13), w * 0, h * 0);
            img_bolt.setLayoutParams(layoutParams12);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.width = (int)(w* 0.82);
            layoutParams1.height = (int)(h*0.8);
            layoutParams1.setMargins((int)(w*0.15), (int)(h*0.16),  w *0, h * 0);
            txt_gen_desc.setLayoutParams(layoutParams1);
            txt_gen_desc.setText(txt_desc.get(position));
            txt_gen_desc.setTypeface(tf1);
            txt_gen_desc.setTextSize(pxToDp((int) (h * 0.2)));
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a recycled view only ever returns to the same
            // row; getViewTypeCount matches this by returning the list size.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return txt_desc.size();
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
            // Rows report themselves disabled, so the list does not treat them as clickable.
            return false;
        }
    }
    /**
     * Divides by the system display density and truncates: 120 px at density 2.0 gives 60. Callers
     * pass the result to setTextSize, which reads it as scaled pixels.
     */
    public int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause drops this screen from the back stack, so Back from
        // Slider2Activity does not return here.
        finish();
    }
}
