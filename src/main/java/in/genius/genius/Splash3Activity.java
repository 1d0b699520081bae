/*
 * Timed full-screen splash: it shows a bulb image with a zoom-out animation above a title image,
 * then after TIME_OUT milliseconds opens AboutActivity and finishes. The delayed Runnable is
 * posted to a Handler created with the activity, so it runs on the main thread, and onDestroy
 * clears that Handler's queue.
 */
package in.genius.genius;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Splash3Activity extends AppCompatActivity implements Animation.AnimationListener {

    Animation anim_zoomout, anim_zoomin;
    ImageView img_bulb, img_title;
    int width, height;
    /**
     * Delay in milliseconds before AboutActivity opens: 3000, i.e. three seconds.
     */
    private static int TIME_OUT = 3000;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash3);
        getSupportActionBar().hide();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Posted before any layout work, so the three seconds count from the start of onCreate and
        // keep running while the activity is paused.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(Splash3Activity.this, AboutActivity.class);
                startActivity(i);
                // Finishing here means back from AboutActivity does not return to the splash.
                finish();
            }
        }, TIME_OUT);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        anim_zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        anim_zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        img_bulb = (ImageView) findViewById(R.id.bulb);
        img_title = (ImageView) findViewById(R.id.gen_title);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The bulb is 48% wide with a 37.5% left margin, reaching 85.5% of the width. On a 1080 px
        // screen that is a 405 px margin and a 518 px width.
        layoutParams12.width = (int) (width * 0.48);
        layoutParams12.height = (int) (height * 0.31);
        layoutParams12.setMargins((int) (width * 0.375), (int) (height * 0.21), width * 0, height * 0);
        img_bulb.setLayoutParams(layoutParams12);
        // The zoom-out starts at once, before the activity is shown, so it plays during the first
        // part of the delay.
        img_bulb.startAnimation(anim_zoomout);


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.width = (int) (width * 0.84);
        layoutParams1.height = (int) (height * 0.11);
        // The title is 84% wide with 8% left, so it is centred. Its top is at 49% of the height,
        // while the bulb spans 21% to 52%.
        layoutParams1.setMargins((int) (width * 0.08), (int) (height * 0.49), width * 0, height * 0);
        img_title.setLayoutParams(layoutParams1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
