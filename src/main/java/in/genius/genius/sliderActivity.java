/*
 * Full-screen intro that shows three image slides in a ViewPager, which advances by itself every
 * 3000 ms and wraps back to the first slide. ImageFragmentPagerAdapter creates a SwipeFragment for
 * each position through newInstance, which stores the position in the fragment's arguments.
 * SwipeFragment maps that position through IMAGE_NAME to a drawable. The skip button opens
 * Circle_imagesActivity.
 */
package in.genius.genius;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class sliderActivity extends AppCompatActivity {


    ViewPager viewPager;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * Must not exceed IMAGE_NAME.length, because SwipeFragment indexes that array with positions 0
     * to NUM_ITEMS − 1.
     */
    static final int NUM_ITEMS = 3;

    Button btn_skip;
    /**
     * Index of the page the next tick will select, not the page currently on screen.
     */
    public int currentPage = 0;
    static int width, height;
    public static final String[] IMAGE_NAME = {"slide1", "slide2", "slide3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
         // Throws NullPointerException if the activity's theme provides no action bar.
         getSupportActionBar().hide();

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        viewPager = (ViewPager) findViewById(R.id.pager);
        btn_skip = (Button) findViewById(R.id.skip);

        // Set full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageFragmentPagerAdapter =
                new ImageFragmentPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(imageFragmentPagerAdapter);

        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams11.width = (int) (width * 0.96);
        layoutParams11.height = (int) (height * 0.81);
        // On a 1080 × 1920 display the pager is 1036 × 1555 px, 21 px from the left and 230 px
        // from the top.
        layoutParams11.setMargins((int) (width * 0.02), (int) (height * 0.12), width * 0, height * 0);
        viewPager.setLayoutParams(layoutParams11);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams12.width = (int) (width * 0.14);
        layoutParams12.height = (int) (height * 0.05);
        layoutParams12.setMargins((int) (width * 0.79), (int) (height * 0.935), width * 0, height * 0);
        btn_skip.setLayoutParams(layoutParams12);

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This activity is not finished, so it stays in the back stack and its handler
                // keeps ticking.
                Intent i = new Intent(sliderActivity.this, Circle_imagesActivity.class);
                startActivity(i);
            }
        });


        final Handler mHandler = new Handler();

        // Runnable that moves the view pager to the next page every 3 seconds.
        Runnable runnable = new Runnable() {
            public void run() {
                // Wraps back to the first page after the last.
                if (currentPage == NUM_ITEMS) {
                    currentPage = 0;
                }
                // The post-increment selects currentPage and then advances it, so ticks show pages
                // 0, 1 and 2; the count then reaches 3, is reset, and page 0 is shown again.
                viewPager.setCurrentItem(currentPage++, true);
                mHandler.postDelayed(this, 3000);
            }
        };
        // The first tick, at 3000 ms, selects page 0, which is already showing, so the first
        // visible slide change happens at 6000 ms.
        mHandler.postDelayed(runnable, 3000);



    }

    /**
     * Static with a no-argument constructor so the framework can recreate it; it must be built
     * through newInstance, or getArguments() returns null and onCreateView fails.
     */
    public static class SwipeFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                 Bundle savedInstanceState) {
            View swipeView = layoutInflater.inflate(R.layout.swipe_fragment,
                    viewGroup, false);
            ImageView imageView = (ImageView) swipeView.findViewById(R.id.imageView);
            Bundle bundle = getArguments();
            int position = bundle.getInt("position");


            String imageFileName = IMAGE_NAME[position];
            // getIdentifier returns 0 when no drawable by that name exists under the given package
            // name.
            int imgResId = getResources().getIdentifier(imageFileName,
                    "drawable", "in.genius.genius_jr");
            imageView.setImageResource(imgResId);
            return swipeView;
        }

        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem runs
     * only for positions that have no fragment yet.
     */
    private class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

        public ImageFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }



    }
   
}
