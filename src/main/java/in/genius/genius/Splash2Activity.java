/*
 * Full-screen splash that fetches one JSON object, shows its logo URL in a NetworkImageView, and
 * stretches its background image over the root layout. onCreate reads the display size and calls
 * json_splash. On a successful parse, json_splash calls load_splash_image, which opens a second
 * dialog and fetches the background through the shared ImageLoader after expiring its cache entry.
 * open_hub is attached to the root layout only at an end point: a parse failure, a request error,
 * a loaded bitmap or an image error. onDestroy dismisses whichever dialogs exist.
 */
package in.genius.genius;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash that loads a logo and background image URL from the server, then makes the screen
 * tappable to open HubActivity once the background is shown, or once loading it has failed.
 */
public class Splash2Activity extends AppCompatActivity {
    /**
     * width and height are the display size in pixels; w and h hold the intrinsic size of the last
     * drawable built in the image callback.
     */
    int width, height, w, h;
    Drawable d;

    LinearLayout linearlayout;
    ImageLoader imageLoader;
    String splash_image, splash_logo;

    JSONArray resultArray;
    String TAG = "sri";

    private NetworkImageView img, img1;
    private ProgressDialog pDialog, pDialog1;


    String url1;

    /** Opens the hub; set once the background is shown, or once loading it has failed. */
    View.OnClickListener open_hub = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i1 = new Intent(Splash2Activity.this, HubActivity.class);
            startActivity(i1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        img = (NetworkImageView) findViewById(R.id.splash_img);

        json_splash();


    }

    /**
     * The "splash_screen" array's first entry gives both images; a missing key or a failed request
     * skips the background load and makes the plain screen tappable.
     */
    public void json_splash() {
        String tag_json_obj = "json_obj_req";

        String url = "http://catalog-api.example/genius/api/primary_cat.php";
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        com.android.volley.toolbox.JsonObjectRequest jsonObjReq =
                new com.android.volley.toolbox.JsonObjectRequest(
                        Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // An empty "splash_screen" array throws a JSONException at
                            // getJSONObject(0) and lands in the catch, like a missing key.
                            splash_logo = response.getJSONArray("splash_screen").getJSONObject(0)
                                    .getString("app_logo");

                            // The logo load starts before "splash_img" is read, so a response
                            // without that key still shows the logo.
                            img.setImageUrl(splash_logo, AppController.getInstance().getImageLoader());
                            splash_image = response.getJSONArray("splash_screen").getJSONObject(0)
                                    .getString("splash_img");
                            // In Java source the search text is a backslash followed by a slash;
                            // every such pair becomes one slash, e.g. "a\/b" becomes "a/b".
                            String search = "\\/";
                            String replacement = "/";
                            splash_image = splash_image.replace(search, replacement);

                            // Runs only after splash_image is set, because load_splash_image uses
                            // it as the image URL and cache key.
                            load_splash_image();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            findViewById(R.id.activity_splash).setOnClickListener(open_hub);
                        }

                        // Reached after either path, so the first dialog always closes once a
                        // response arrives.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                        findViewById(R.id.activity_splash).setOnClickListener(open_hub);
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    /**
     * Loads splash_image as the background. Its dialog is dismissed when a bitmap arrives or the
     * load fails.
     */
    private void load_splash_image() {

        // A second dialog, separate from pDialog; it is closed only by the image callbacks below
        // or by onDestroy.
        pDialog1 = new ProgressDialog(this);
        pDialog1.setMessage("Loading...");
        pDialog1.show();


        // The second argument fully expires the request queue's cache entry for this URL, so the
        // background is fetched again rather than served from that cache.
        AppController.getInstance().getRequestQueue().getCache().invalidate(splash_image, true);
        linearlayout = (LinearLayout) findViewById(R.id.activity_splash);
        imageLoader = AppController.getInstance().getImageLoader();
        // Volley's ImageLoader can call onResponse once at once with a null bitmap when the image
        // is not cached, and again when it arrives; the null check below waits for the real
        // bitmap.
        imageLoader.get(splash_image, new ImageLoader.ImageListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                // setBackground needs API 16, which is why the method carries the JELLY_BEAN
                // target annotation.
                if (response.getBitmap() != null) {
                    d = new BitmapDrawable(getResources(), response.getBitmap());
                    h = d.getIntrinsicHeight();
                    w = d.getIntrinsicWidth();
                    // The image is stretched to the screen width and a 16:9 portrait height,
                    // ignoring its own proportions. The integer division runs first: 1080 / 18 =
                    // 60, times 32 gives 1920; for 1000 px, 1000 / 18 = 55, times 32 gives 1760.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                            response.getBitmap(), width, (int) (((width / 18) * 32)), false);
                    Drawable d1 = new BitmapDrawable(getResources(), resizedBitmap);
                    linearlayout.setBackground(d1);
                    h = d1.getIntrinsicHeight();
                    w = d1.getIntrinsicWidth();
                    pDialog1.dismiss();
                    // Tapping is enabled only after the background is set, so a tap cannot open
                    // the hub over a half-loaded screen.
                    linearlayout.setOnClickListener(open_hub);

                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("TAG", "Image Load Error: " + volleyError.getMessage());
                pDialog1.dismiss();
                // On an image error the screen stays without a background but still becomes
                // tappable, as in json_splash's failure paths.
                linearlayout.setOnClickListener(open_hub);
            }
        });


    }

    /**
     * Dismissing here avoids a leaked window, and a reply that comes later finds its dialog
     * already gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks matter because pDialog1 exists only if load_splash_image ran.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if (pDialog1 != null) {
            pDialog1.dismiss();
        }
    }

}
