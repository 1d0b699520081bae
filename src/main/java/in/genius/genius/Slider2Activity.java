/*
 * Full-screen intro: a ViewPager of slide images under a logo, plus an underlined "Next" label
 * that opens MainActivity. onCreate stores the display size in static fields, sets CustomAdapter
 * on the pager, then sizes the logo, pager and label as fractions of the screen. onPause finishes
 * the activity, so leaving for MainActivity, or anywhere else, removes this screen from the back
 * stack.
 */
package in.genius.genius;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Slider2Activity extends AppCompatActivity{
    CustomAdapter adapter;
    ViewPager viewPager;
    TextView btn_skip;
    Typeface tf1;
    ImageView logo_img;
    /**
     * Static, so every instance shares them; each onCreate overwrites them with the current
     * display size in pixels.
     */
    static int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider2);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();



        // The font is loaded from the APK assets and is applied only to the "Next" label.
        tf1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        logo_img = (ImageView) findViewById(R.id.logo);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        btn_skip = (TextView) findViewById(R.id.skip);

        adapter = new CustomAdapter(this);
        viewPager.setAdapter(adapter);


        // The logo is 27% wide with a 37% left margin. On a 1080 px wide screen that is a 399 px
        // margin and a 291 px width.
        RelativeLayout.LayoutParams layoutParams111 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams111.width = (int) (width* 0.27);
        layoutParams111.height = (int) (height*0.12);
        layoutParams111.setMargins((int)(width*0.37), (int) (height*0.01), width*0, height*0);
        logo_img.setLayoutParams(layoutParams111);

        // The pager is 90% wide with a 5% left margin, so it is centred. Its top sits at 12.5% of
        // the height, while the logo spans 1% to 13%.
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams11.width = (int) (width*0.90);
        layoutParams11.height = (int) (height*0.8);
        layoutParams11.setMargins((int)(width*0.05), (int) (height*0.125), width*0, height*0);
        viewPager.setLayoutParams(layoutParams11);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams12.width = (int) (width* 0.14);
        layoutParams12.height = (int) (height*0.05);
        // The label sits in the bottom-right corner: horizontally from 79% to 93% of the width,
        // vertically from 93.5% to 98.5% of the height.
        layoutParams12.setMargins((int)(width*0.79), (int) (height*0.935), width*0, height*0);
        btn_skip.setLayoutParams(layoutParams12);
        btn_skip.setPaintFlags(btn_skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btn_skip.setText("Next");
        // Text size is 3.5% of the height in pixels, converted by pxToDp.
        btn_skip.setTextSize(pxToDp((int) (height*0.035)));
        btn_skip.setTypeface(tf1);
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This screen is not finished here; onPause does that once MainActivity covers it.
                Intent i = new Intent(Slider2Activity.this, MainActivity.class);
                startActivity(i);
            }
        });

    }


    /**
     * Builds one page for each drawable in images; with one entry, the pager has a single page and
     * cannot swipe.
     */
    private class CustomAdapter extends PagerAdapter {
        private int[] images = {R.drawable.slide1};
        private LayoutInflater inflater;
        private Context ctx;

        public CustomAdapter(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated root, so pages match by identity.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, then added by hand, and the root view itself is returned
            // as the page key that isViewFromObject compares.
            View v = inflater.inflate(R.layout.swipe, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.imageView);
            img.setImageResource(images[position]);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.refreshDrawableState();
        }
    }
    /**
     * Pixels divided by the system display density, truncated, e.g. 105 px at density 3.0 gives
     * 35.
     */
    public int pxToDp(int px) {
        return (int) (px / android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }




    /**
     * Finishing on every pause means that pressing back from MainActivity never returns to this
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
