/*
 * Shows one merchant's items as a list of rows with an image, a title and a description, fetched
 * from a remote JSON endpoint. onCreateView reads the screen size, loads the Raleway typeface,
 * takes the merchant id from the host Merchant_Tab_Activity and queues the request. The response
 * fills three parallel lists and then installs an adapter on the list view. Every row and box is
 * sized in pixels as a fraction of the screen width and height. When the server answers with its
 * NoRecords marker, a one-row placeholder adapter is installed instead.
 */
package in.genius.genius;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab1 extends Fragment {
    /**
     * Views of the most recently bound row. getView overwrites these fields on every call, so they
     * only ever point at the last row it built.
     */
    TextView txt_title, txt_description;
    NetworkImageView nw_img;
    /**
     * Screen size in pixels, read in onCreateView. Every row and box size in both adapters is a
     * fraction of these two values.
     */
    int width, height;
    View view;
    private ImageLoader mImageLoader;
    ListView list1;
    /**
     * json_imgs, json_title and json_description are parallel lists. Entry i of each comes from
     * element i of Merchant_Data, and getView reads all three at the same position.
     */
    List<String> json_imgs;
    List<String> json_title;
    List<String> json_description;
    String merchantid;
    private Typeface tf1;

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab1, container, false);
        // Gives the pixel size of the default display. The fragment must already be attached here,
        // because getActivity is dereferenced.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Regular.ttf");

        // The cast requires the host to be Merchant_Tab_Activity; any other host throws
        // ClassCastException. mer_id supplies the id that json_tab1 appends to the request URL.
        Merchant_Tab_Activity m1 = (Merchant_Tab_Activity) getActivity();
        merchantid = m1.mer_id();
        System.out.println("TAB1 Merchantid: " + merchantid);


        // Fresh lists are made on each view creation, and the response only appends to them.
        json_imgs = new ArrayList<String>();
        json_title = new ArrayList<String>();
        json_description = new ArrayList<String>();
        list1 = (ListView) view.findViewById(R.id.hub_list);

        // This only queues the request. The list has no adapter until onResponse runs.
        json_tab1();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fetches the merchant's items and installs an adapter when the reply arrives. It must run
     * after merchantid and list1 are set, because the response handler uses both.
     */
    public void json_tab1() {
        // The host is kept for the toasts below, which can come after the fragment is detached.
        final Activity act = getActivity();
        // merchantid is appended to the URL without any encoding.
        String url = "http://merchant-portal.example/app/admin/merchant-main-api.php?id=" + merchantid;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tab2", response.toString());
                try {
                    // The first element of Merchant_Data doubles as a marker: an id of NoRecords
                    // means there are no items and selects the placeholder adapter. An empty or
                    // missing array, or a missing id key, throws JSONException and ends in the
                    // catch below.
                    if (response.getJSONArray("Merchant_Data").getJSONObject(0).getString("id").equals("NoRecords")) {
                        list1.setAdapter(new customAdapter2());
                    } else {
                        int length = response.getJSONArray("Merchant_Data").length();
                        System.out.println("length: " + length);

                        // Each element must carry image, title and Description, with a capital D.
                        // A missing key throws partway through, which leaves the lists holding the
                        // elements read so far and sets no adapter.
                        for (int i = 0; i < response.getJSONArray("Merchant_Data").length(); i++) {
                            json_imgs.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("image"));
                            json_title.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("title"));
                            json_description.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("Description"));
                        }
                        // This adapter drops its observers, so a new adapter is the only way new
                        // data reaches the list. Reaching this line means Merchant_Data had at
                        // least one element, so getViewTypeCount is at least one.
                        list1.setAdapter(new customAdapter());

                        System.out.println("image: : " + json_imgs);
                        System.out.println("title: : " + json_title);
                        System.out.println("Description: : " + json_description);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON shape error shows the same Network Error toast. No adapter is set
                    // on this path.
                    Toast.makeText(act, "Network Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("genius", "Error: " + error.getMessage());
                Toast.makeText(act, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                System.out.println("Json Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        String tag_json_obj = "tab1";
        // Queues the request on the app-wide Volley queue under the tag tab1.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Adapter over the three parallel lists. The row count is json_title.size(), so the other two
     * lists must be at least that long.
     */
    private class customAdapter implements ListAdapter {


        @Override
        public boolean areAllItemsEnabled() {
            // All rows report as disabled, so no row takes clicks or selection.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Observers are dropped, so this adapter can never tell the list that its data changed.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return json_title.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is exposed, and nothing in this class reads them.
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

            // Inflates only when the list passes no recycled view. Because each position has its
            // own view type, a recycled view can only come back for the same position.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.tab_menu_list, null);

            }
            // Fixes each row at full screen width and one fifth of the screen height. For example,
            // a 1080x1920 screen gives rows of 1080x384.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width * 1, (int) (height * 0.2)));

            // w and h are the row size that every box below is measured from.
            int h = (int) (height * 0.2);
            int w = (width * 1);

            nw_img = (NetworkImageView) convertView.findViewById(R.id.nw_images);
            txt_title = (TextView) convertView.findViewById(R.id.title);
            txt_description = (TextView) convertView.findViewById(R.id.description);

            // Image box: with w=1080 and h=384 it is 378 wide and 318 high, 32 from the left and
            // 30 from the top, so it ends at x=410.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.width = (int) (w * 0.35);
            layoutParams1.height = (int) (h * 0.83);
            layoutParams1.setMargins((int) (w * 0.03), (int) (h * 0.08), (w * 0), (h * 0));
            nw_img.setLayoutParams(layoutParams1);

            // Title box starts at 0.39w, which is 421 for w=1080, just right of the image. It is
            // 594 wide and 96 high, placed at y=84.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams4.width = (int) (w * 0.55);
            layoutParams4.height = (int) (h * 0.25);
            layoutParams4.setMargins((int) (w * 0.39), (int) (h * 0.22), (w * 0), (h * 0));
            txt_title.setLayoutParams(layoutParams4);
            txt_title.setTypeface(tf1);
            // Text size is a share of the screen height in pixels, converted by pxToDp, and
            // setTextSize takes the result as sp. For example, height 1920 gives 57 px, which
            // becomes 19 at density 3.0.
            txt_title.setTextSize(pxToDp((int) (height * 0.03)));

            // Description box sits under the title at 0.38h, which is y=145 for h=384. It is 153
            // high and shares the title's left edge and width.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.width = (int) (w * 0.55);
            layoutParams2.height = (int) (h * 0.4);
            layoutParams2.setMargins((int) (w * 0.39), (int) (h * 0.38), (w * 0), (h * 0));
            txt_description.setLayoutParams(layoutParams2);
            txt_description.setTypeface(tf1);
            txt_description.setTextSize(pxToDp((int) (height * 0.02)));

            // All three lists are read at the same position. A shorter list would throw
            // IndexOutOfBoundsException here.
            txt_title.setText(json_title.get(position));
            txt_description.setText(json_description.get(position));
            // The image is fetched through the shared ImageLoader held by AppController.
            nw_img.setImageUrl(json_imgs.get(position), AppController.getInstance().getImageLoader());

            return convertView;
        }


        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so the list never reuses one position's row for
            // another.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Matches getItemViewType, whose types run from 0 to size-1.
            return json_title.size();
        }

        @Override
        public boolean isEmpty() {
            // Reports the adapter as non-empty even when it has no rows, so an empty view set on
            // the list never appears.
            return false;
        }
    }

    /**
     * Placeholder adapter for the NoRecords reply. It builds exactly one disabled row from
     * tab_menu_list2 and sets no text, so the row shows whatever that layout supplies.
     */
    private class customAdapter2 implements ListAdapter {


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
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
            return 1;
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

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.tab_menu_list2, null);

            }
            // The row is 0.2 of the screen height, while h below is 0.3 of it. With height 1920
            // the row is 384 high, and the text box is 172 high at y=57.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width * 1, (int) (height * 0.2)));

            int h = (int) (height * 0.3);
            int w = (width * 1);

            TextView txt_title = (TextView) convertView.findViewById(R.id.title);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Text box is 864 wide and starts at x=86 for w=1080.
            layoutParams4.width = (int) (w * 0.8);
            layoutParams4.height = (int) (h * 0.3);
            layoutParams4.setMargins((int) (w * 0.08), (int) (h * 0.1), (w * 0), (h * 0));
            txt_title.setLayoutParams(layoutParams4);
            txt_title.setTypeface(tf1);
            txt_title.setTextSize(pxToDp((int) (height * 0.025)));


            return convertView;
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Divides pixels by the system display density and truncates toward zero. For example, 57 px
     * at density 2.625 gives 21.
     */
    public int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }
}
