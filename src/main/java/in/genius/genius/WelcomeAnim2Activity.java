/*
 * Full-screen splash that switches Wi-Fi on and paints a background decoded from an asset image.
 * It places a bulb image, a title image and three text lines at fixed fractions of the display's
 * pixel size, and starts a separate animation on each. A runnable posted on handler opens
 * LoginActivity after 6000 ms and finishes this screen. onPause finishes the activity and
 * onDestroy clears handler, so leaving the screen before the delay cancels the pending launch.
 */
package in.genius.genius;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class WelcomeAnim2Activity extends AppCompatActivity {
    TextView txt1_welcome,txt2_mygenius,txt3_making;
    Animation fadein;
    Typeface tf1;
    ImageView img_bulb,img_title;
    Animation anim_zoomin,anim_zoomout,bounce,bounce2,bounce3;
    int width,height;
    /**
     * Created on the main thread, so the delayed runnable runs there; this same instance is the
     * one cleared in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_anim2);

        WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE); 
        // Runs on every creation of the splash; the call needs the CHANGE_WIFI_STATE permission.
        wifiManager.setWifiEnabled(true); 
        
     // Set to full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout root_r1 = (RelativeLayout)findViewById(R.id.activity_splash3);

        // reading png image from assets.
        AssetManager am = getApplicationContext().getAssets();
        // Stays null if the asset cannot be opened; decodeStream then returns null and the
        // background drawable ends up with no bitmap.
        InputStream is = null;
        try {
            is = am.open("imgs/screen1_bng.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Using Bitmap Factory to convert an BackGround image and set as a BackGround.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // The stream is closed only after decodeStream has finished reading it.
        try {
            if (is != null) is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapDrawable bitmap_screen = new BitmapDrawable(getApplicationContext().getResources(), bitmap);

        //checking Sdk version to set a background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root_r1.setBackground(bitmap_screen);
        }

        // Pixel size of the default display; every size and margin below is a fraction of these
        // two values.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        anim_zoomin = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in);
        anim_zoomout = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_out);
        fadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadein);

        bounce = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);

        bounce2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce2);

        bounce3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce3);

        tf1 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");

        // Opens the login screen after a delay.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(WelcomeAnim2Activity.this, LoginActivity.class);
                startActivity(i);
                WelcomeAnim2Activity.this.finish();
            }
        }, 6000); // Time in milliseconds.

        img_bulb = (ImageView) findViewById(R.id.bulb);
        img_title = (ImageView) findViewById(R.id.gen_title);
        txt1_welcome = (TextView) findViewById(R.id.welcome);
        txt2_mygenius = (TextView) findViewById(R.id.txt2);
        txt3_making = (TextView) findViewById(R.id.txt3);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Example at 1080 × 1920: the bulb is 518 × 595 px, 394 px from the left and 403 px from
        // the top.
        layoutParams12.width = (int) (width * 0.48);
        layoutParams12.height = (int) (height * 0.31);
        layoutParams12.setMargins((int) (width * 0.365), (int) (height * 0.21), width * 0, height * 0);
        img_bulb.setLayoutParams(layoutParams12);
        img_bulb.startAnimation(anim_zoomin);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A 0.08 left margin plus a 0.84 width leaves 0.08 on the right, so the title image is
        // centred horizontally.
        layoutParams1.width = (int) (width * 0.84);
        layoutParams1.height = (int) (height * 0.11);
        layoutParams1.setMargins((int) (width * 0.08), (int) (height * 0.49), width * 0, height * 0);
        img_title.setLayoutParams(layoutParams1);
        img_title.startAnimation(fadein);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.width = (int) (width * 0.31);
        layoutParams2.height = (int) (height * 0.05);
        layoutParams2.setMargins((int) (width * 0.35), (int) (height * 0.83), width * 0, height * 0);
        txt1_welcome.setLayoutParams(layoutParams2);
        txt1_welcome.setText("Welcome to");
        txt1_welcome.startAnimation(bounce);

        txt1_welcome.setTypeface(tf1);
        // Example: 0.03 × 1920 = 57 px, which pxToDp turns into 19 at density 3.0.
        txt1_welcome.setTextSize(pxToDp((int) (height * 0.03)));

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.width = (int) (width * 0.9);
        layoutParams3.height = (int) (height * 0.06);
        layoutParams3.setMargins((int) (width * 0.05), (int) (height * 0.88), width * 0, height * 0);
        // A 0.05 left margin plus a 0.9 width leaves 0.05 on the right, centring this line; unlike
        // the other two lines, its text and typeface are not set in this method.
        txt2_mygenius.setLayoutParams(layoutParams3);

        txt2_mygenius.startAnimation(bounce2);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.width = (int) (width * 0.7);
        layoutParams4.height = (int) (height * 0.05);
        // Starting at 0.945 × height with a 0.05 × height box, this line ends at 0.995, against
        // the bottom edge.
        layoutParams4.setMargins((int) (width * 0.15), (int) (height * 0.945), width * 0, height * 0);
        txt3_making.setLayoutParams(layoutParams4);

        // Html.fromHtml turns the markup into styled text, so the trailing mark is drawn as a
        // superscript on the same line.
        txt3_making.setText(Html.fromHtml("Making Your Smart Phone Smarter<sup><font size=\"7\">TM</font></sup>"));
        txt3_making.setTypeface(tf1);
        txt3_making.startAnimation(bounce3);
        // 0.023 × 1920 = 44 px, which gives 14 after truncation at density 3.0.
        txt3_making.setTextSize(pxToDp((int) (height * 0.023)));
    }

    /**
     * Divides pixels by the system display density and truncates toward zero, the same conversion
     * Tab3 uses.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    /**
     * Finishing here leads to onDestroy, which removes the pending launch, so a splash sent to the
     * background does not open LoginActivity later.
     */
    @Override
    protected void onPause() 
    {super.onPause();

        // Finishing on pause closes the splash screen when it goes to the background.
        finish();
    }

    /**
     * Passing null removes every callback and message queued on handler, the delayed launch
     * included.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
