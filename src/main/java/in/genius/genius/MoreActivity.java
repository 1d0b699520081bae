/*
 * Shows a two-column grid of logos and names loaded from one of four endpoints, picked by the
 * integer "position1" intent extra. onCreate reads the extras and sizes the title and grid from
 * the display dimensions. It then calls json_more, which queues a Volley GET through AppController
 * behind a non-cancelable progress dialog. The response listener fills listImages and listTitles
 * in the same loop, then sets MenuAdapter1 on the grid if at least one title arrived. The adapter
 * reads both lists by the same index. onPause and onDestroy dismiss the dialog if it is still
 * showing.
 */
package in.genius.genius;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid screen whose data source is chosen by the "position1" extra: 0 to 3 each map to an
 * endpoint, and 0 and 3 share one JSON layout. Sizes are fractions of the display size, not layout XML.
 */
public class MoreActivity extends AppCompatActivity {
    /**
     * width and height are the display size in pixels, read once in onCreate; every size on this
     * screen, including the adapter's cells, is a fraction of them.
     */
    int width, height, size,more_position;
    /**
     * Parallel lists: the title at index i belongs to the logo URL at index i, and getView reads
     * both with the same position.
     */
    List<String> listTitles, listImages;
    GridView grid;
    List<String> listID;
    Toolbar toolbar;
    /**
     * Set only by onCreate's position branch and read by json_more when it builds the request.
     */
    String url, toolbar_title;
    TextView title1;
    String TAG = "sri";
    private ProgressDialog pDialog;

    String s2 = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Position 3 (local organizations) loads the category its home row loads and is read
        // like position 0.
        more_position = getIntent().getIntExtra("position1", 0);
        toolbar_title = getIntent().getStringExtra("Title");
        // An extra outside 0 to 3 leaves url null; json_more still runs, and no parse branch in
        // its listener matches that position.
        if (more_position == 0) {
            url = "http://store-api.example/app/admin/api/featured-stores.php";
        } else if (more_position == 1) {
            url = "http://store-api.example/app/admin/api/merchants2.php";
        } else if (more_position == 2) {
            url = "http://store-api.example/app/admin/api/subcriptions.php";
        } else if (more_position == 3) {
            url = "http://store-api.example/app/admin/api/single-cat.php?id=15";
        }

        title1 = (TextView) findViewById(R.id.title1);
        title1.setText(toolbar_title);


        // Raw pixel sizes of the default display. For example, on a 1080x1920 screen the grid
        // spacing below is (int)(1080 * 0.01) = 10 px.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        listTitles = new ArrayList<String>();
        listImages = new ArrayList<String>();
        listID = new ArrayList<String>();
        grid = (GridView) findViewById(R.id.grid);
        grid.setHorizontalSpacing((int) (width * 0.01));
        grid.setVerticalSpacing((int) (width * 0.01));
        // Title band: full width and 9% of the height at the top-left, e.g. 172 px on a 1920 px
        // tall screen.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.width = width * 1;
        layoutParams3.height = (int) (height * 0.09);
        layoutParams3.setMargins(width * 0, height * 0, width * 0, height * 0);
        title1.setLayoutParams(layoutParams3);
        // 3% of the height goes through pxToDp and then into setTextSize, which takes sp; 1920 *
        // 0.03 = 57 px, divided by a density of 3.0, gives 19.
        title1.setTextSize(pxToDp((int) (height * 0.03)));

        // The grid's 9% top margin equals the title height, so the grid starts right under it, and
        // 9% + 91% fills the screen height. The 98% width with a 1% left margin leaves 1% on each
        // side.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.width = (int) (width * 0.98);
        layoutParams2.height = (int) (height * 0.91);
        layoutParams2.setMargins((int) (width * 0.01), (int) (height * 0.09), width * 0, height * 0);
        grid.setLayoutParams(layoutParams2);
        // Called last, so the views and lists the listener writes to already exist when a response
        // arrives.
        json_more();

    }

    /**
     * Volley delivers both callbacks on the main thread, so they can touch the grid and the dialog
     * directly. Each call appends to the lists without clearing them first.
     */
    public void json_more() {
        String tag_json_obj = "json_obj_req";
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Because the dialog cannot be cancelled, it closes only from one of the two listeners, or
        // from onPause or onDestroy.
        pDialog.setCancelable(false);
        com.android.volley.toolbox.JsonObjectRequest jsonObjReq =
                new com.android.volley.toolbox.JsonObjectRequest(
                        Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // Three JSON layouts: positions 0 and 3 read "list" with "logo" and
                            // "Merchant_Name", position 1 reads "online" with "logo_url" and
                            // "name", and position 2 reads "list" with "logo" and "Name".
                            if (more_position==0 || more_position==3){
                                size = response.getJSONArray("list").length();
                                for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                                    listImages.add(response.getJSONArray("list").getJSONObject(i)
                                            .getString("logo"));
                                    String name = response.getJSONArray("list").getJSONObject(i)
                                            .getString("Merchant_Name");
                                    // Names longer than 31 characters keep only their first 31.
                                    // getView adds "..." to every title, so a 40-character name
                                    // shows as 31 upper-case characters followed by "...".
                                    if (name.length() > 31) {
                                        name = name.substring(0, 31);
                                        listTitles.add(name);
                                    } else {
                                        listTitles.add(name);
                                    }
                                    System.out.println("Images from Server :" + listImages);
                                }
                            }else if (more_position==1){
                                size = response.getJSONArray("online").length();
                                for (int i = 0; i < response.getJSONArray("online").length(); i++) {
                                    listImages.add(response.getJSONArray("online").getJSONObject(i)
                                            .getString("logo_url"));
                                    String name = response.getJSONArray("online").getJSONObject(i)
                                            .getString("name");
                                    if (name.length() > 31) {
                                        name = name.substring(0, 31);
                                        listTitles.add(name);
                                    } else {
                                        listTitles.add(name);
                                    }
                                    System.out.println("Images from Server :" + listImages);
                                }
                            }else if (more_position==2){
                                size = response.getJSONArray("list").length();
                                for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                                    listImages.add(response.getJSONArray("list").getJSONObject(i)
                                            .getString("logo"));
                                    String name = response.getJSONArray("list").getJSONObject(i)
                                            .getString("Name");
                                    if (name.length() > 31) {
                                        name = name.substring(0, 31);
                                        listTitles.add(name);
                                    } else {
                                        listTitles.add(name);
                                    }
                                    System.out.println("Images from Server :" + listImages);
                                }
                            }



                            // An empty array leaves the grid with no adapter at all, so it shows
                            // nothing.
                            if (listTitles.size() > 0) {
                                System.out.println(listImages.size());
                                grid.setAdapter(new MenuAdapter1());
                            }
                        } catch (JSONException e) {
                            // A missing key or array stops parsing where it occurs and skips
                            // setAdapter, because the adapter is set inside the same try.
                            e.printStackTrace();
                        }

                        // Placed after the catch, so the dialog closes whether parsing succeeded
                        // or not.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // On a network or HTTP error the lists stay empty and no adapter is set;
                        // only the dialog is closed.
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        pDialog.dismiss();
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }





    /**
     * Implements ListAdapter directly over the activity's lists and is created only after they are
     * filled. isEnabled returns false for every item, so cells take no item clicks.
     */
    private class MenuAdapter1 implements ListAdapter {

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            return false;
        }

        /**
         * Observers are not kept, so the grid is never told about later list changes; new data
         * needs a new adapter.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver dataSetObserver) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

        }

        /**
         * The count follows listTitles, and getView also indexes listImages, so listImages must be
         * at least as long.
         */
        @Override
        public int getCount() {
            return listTitles.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Only a newly inflated cell gets its square size, (int)(width * 0.98 / 2). On a 1080
            // px wide screen that is 529 px, and two of them fill the 1058 px grid width.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so the GridView.LayoutParams set on the next line
                // decide the cell size.
                view = inflater.inflate(R.layout.numbercard1, null);
                view.setLayoutParams(new GridView.LayoutParams((int) (width * 0.98 / 2), (int) (width * 0.98 / 2)));
            }
            final RelativeLayout r1_hori = (RelativeLayout) view.findViewById(R.id.r1_hori);
            final TextView title = (TextView) view.findViewById(R.id.text);
            title.setText(listTitles.get(i).toUpperCase() + "...");
            final NetworkImageView img = (NetworkImageView) view.findViewById(R.id.images);
            // Setting the URL on a reused cell replaces the image request of the position it
            // showed before.
            img.setImageUrl(listImages.get(i), AppController.getInstance().getImageLoader());
            // w and h both equal the screen width, so the image and title boxes scale with width
            // only. On a 1080 px screen the image is 648 px wide and 226 px tall.
            int w = width * 1;
            int h = width * 1;
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.width = (int) (width * 0.47);
            layoutParams2.height = (int) (height * 0.22);
            layoutParams2.setMargins((int) (width * 0.02), (int) (height * 0.01), width * 0, (int) (height * 0.01));
            r1_hori.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams3.width = (int) (w * 0.6);
            layoutParams3.height = (int) (h * 0.21);
            layoutParams3.setMargins((int) (w * 0.05), (int) (h * 0.04), (int) (w * 0.05), h * 0);
            img.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams4.width = (int) (w * 0.96);
            layoutParams4.height = (int) (h * 0.2);
            // The title's top margin, 0.285 * w, puts it under the image, which ends at 0.04 * w +
            // 0.21 * w = 0.25 * w.
            layoutParams4.setMargins(w * 0, (int) (h * 0.285), w * 0, h * 0);
            title.setLayoutParams(layoutParams4);
            title.setTextSize(pxToDp((int) (height * 0.018)));


            return view;
        }

        /**
         * Each position reports its own view type, and getViewTypeCount returns the item count, so
         * the grid hands a recycled cell back only to the position that used it.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return listTitles.size();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Divides by the system display density and truncates toward zero, e.g. 57 px at density 3.0
     * gives 19. Callers pass the result to setTextSize as sp.
     */
    public int pxToDp(int px) {
        return (int) (px / android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

}
