/*
 * Shows a full-screen splash with a logo sized from the display, then after three seconds opens
 * CollegeVideoActivity and closes itself. The delayed step is posted on the handler field, which
 * onDestroy clears.
 */
package in.genius.genius;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class College_slpashActivity extends AppCompatActivity {
    int width, height;
    /**
     * Kept as a field so onDestroy can cancel the pending start posted on it.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_slpash);
        getSupportActionBar().hide();
        //For Full Screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        ImageView college_logo = (ImageView) findViewById(R.id.logo);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The logo is 70% of screen width with a 15% left margin, so 15 + 70 + 15 centers it
        // horizontally. Vertically it spans 35% to 60% of the height, e.g. 672 to 1152 px on a
        // 1920 px screen.
        layoutParams1.width = (int) (width * 0.7);
        layoutParams1.height = (int) (height * 0.25);
        layoutParams1.setMargins(
                (int) (width * 0.15), (int) (height * 0.35), width * 0, height * 0
        );
        college_logo.setLayoutParams(layoutParams1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Create an Intent that will start the college video activity. */
                Intent i = new Intent(College_slpashActivity.this, CollegeVideoActivity.class);
                startActivity(i);
                // Finishing after starting the next screen means Back from it does not return to
                // the splash.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
