/*
 * Shows one merchant's business hours as a list of day, start and end rows fetched from a remote
 * JSON endpoint. onCreateView reads the screen size and typeface, takes the merchant id from the
 * host Merchant_Tab_Activity, queues the request and then sizes the list view. The reply fills
 * three parallel lists, and the hours adapter is installed only once there is data. A NoRecords
 * marker installs a one-row placeholder instead. All sizes are pixel fractions of the screen.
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
import com.android.volley.toolbox.JsonObjectRequest;

import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab2 extends Fragment {
    String merchantid;
    ListView list1;
    /**
     * list_day, list_start and list_end are parallel lists. Entry i of each comes from element i
     * of Merchant_Data, and getView reads all three at the same position.
     */
    List<String> list_day;
    List<String> list_start;
    List<String> list_end;
    private Typeface tf1;
    private String tag_json_obj;
    /**
     * Screen size in pixels. Every list, row and column size below is a fraction of these values.
     */
    int width, height;

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.tab2, container, false);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Regular.ttf");

        // The lists are created before the request is queued, so the response always appends to
        // these instances.
        list_day = new ArrayList<String>();
        list_start = new ArrayList<String>();
        list_end = new ArrayList<String>();

        // The cast requires the host to be Merchant_Tab_Activity. mer_id supplies the id used in
        // the request URL.
        Merchant_Tab_Activity m1 = (Merchant_Tab_Activity) getActivity();
        merchantid = m1.mer_id();
        System.out.println("TAB 2 id: " + merchantid);

        // The request is queued before list1 is looked up below. This order works only because the
        // response handlers run later, after onCreateView has assigned list1.
        json_business_hours();


        list1 = (ListView) view.findViewById(R.id.hub_list);


        // Sizes the list to 0.96 of the width and 0.75 of the height. On a 1080x1920 screen that
        // is 1036x1440, placed 21 from the left and 76 from the top.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams4.width = (int) (width * 0.96);
        layoutParams4.height = (int) (height * 0.75);
        layoutParams4.setMargins((int) (width * 0.02), (int) (height * 0.04), (width * 0), (height * 0));
        list1.setLayoutParams(layoutParams4);

        return view;
    }

    public void json_business_hours() {
        // Captured before the check so the callbacks can still show toasts through the host after
        // the fragment detaches.
        final Activity act = getActivity();
        // When the fragment is not attached, no request is made, the callbacks never run and the
        // list gets no adapter.
        if (isAdded() && act != null) {
            String url = "http://merchant-portal.example/app/admin/merchant-business-api.php?id=" + merchantid;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Tab2", response.toString());
                    try {
                        // An element 0 whose day is NoRecords means no hours and selects the
                        // placeholder. An empty array or a missing day key throws JSONException
                        // instead.
                        if (response.getJSONArray("Merchant_Data").getJSONObject(0).getString("day").equals("NoRecords")) {
                            list1.setAdapter(new customAdapter2());
                        } else {
                            int length = response.getJSONArray("Merchant_Data").length();
                            System.out.println("length: " + length);

                            // Each element must carry day, start and end. A missing key stops the
                            // loop partway, and no adapter is set.
                            for (int i = 0; i < response.getJSONArray("Merchant_Data").length(); i++) {
                                list_day.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("day"));
                                list_start.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("start"));
                                list_end.add(response.getJSONArray("Merchant_Data").getJSONObject(i).getString("end"));
                            }

                            System.out.println("DAY: : " + list_day);
                            System.out.println("START: : " + list_start);
                            System.out.println("END: : " + list_end);
                            // getViewTypeCount returns list_day.size(), and ListView rejects any
                            // adapter that reports fewer than one view type, so this check keeps
                            // that count at one or more.
                            if (list_day.size() > 0)
                                list1.setAdapter(new customAdapter());


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // JSON shape errors show a Network Error toast and leave the list without
                        // a new adapter.
                        Toast.makeText(act, "Network Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("genius", "Error: " + error.getMessage());
                    // Volley failures show their message in a toast and set no adapter.
                    Toast.makeText(act, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    System.out.println("Json Error: " + error.getMessage());
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
        }

    }

    /**
     * Adapter over the three hours lists. The row count is list_day.size(), so list_start and
     * list_end must be at least that long.
     */
    private class customAdapter implements ListAdapter {


        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // All rows are disabled, so no row takes clicks or selection.
            return false;
        }

        /**
         * Observers are dropped, so a new adapter is the only way to show changed data.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return list_day.size();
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

            // Inflates only when no recycled view is passed. With one view type per position, a
            // recycled view can only come back for the same position.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.tab2_business_list, null);

            }
            // Each hours row is one twentieth of the screen height, so it is 96 px tall for height
            // 1920.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width * 1, (int) (height * 0.05)));

            // h is three tenths of the screen height, 576 for 1920. The 0.15h boxes below come to
            // 86 px, which fits inside the 96 px row.
            int h = (int) (height * 0.3);
            int w = (width * 1);

            // The day text goes into the view whose id is title in tab2_business_list.
            TextView txt_day = (TextView) convertView.findViewById(R.id.title);
            TextView txt_start = (TextView) convertView.findViewById(R.id.start);
            TextView txt_end = (TextView) convertView.findViewById(R.id.end);
            // All three lists are read at the same position, so a shorter list would throw
            // IndexOutOfBoundsException.
            txt_day.setText(list_day.get(position));
            txt_day.setTypeface(tf1);

            txt_start.setText(list_start.get(position));
            txt_start.setTypeface(tf1);

            txt_end.setText(list_end.get(position));
            txt_end.setTypeface(tf1);

            // Day column runs from 0.05w to 0.45w, which is 54 to 486 for w=1080.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams4.width = (int) (w * 0.4);
            layoutParams4.height = (int) (h * 0.15);
            layoutParams4.setMargins((int) (w * 0.05), (int) (h * 0.01), (w * 0), (h * 0));
            txt_day.setLayoutParams(layoutParams4);
            txt_day.setTypeface(tf1);
            // With height 1920, 0.03 gives 57 px, which becomes 19 at density 3.0. The start and
            // end texts below use 0.025, which gives 48 px and then 16.
            txt_day.setTextSize(pxToDp((int) (height * 0.03)));

            // Start column begins at 0.45w, exactly where the day column ends, and is 0.3w wide,
            // from 486 to 810.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.width = (int) (w * 0.3);
            layoutParams2.height = (int) (h * 0.15);
            layoutParams2.setMargins((int) (w * 0.45), (int) (h * 0.01), (w * 0), (h * 0));
            txt_start.setLayoutParams(layoutParams2);
            txt_start.setTypeface(tf1);
            txt_start.setTextSize(pxToDp((int) (height * 0.025)));

            // End column begins at 0.75w, where the start column ends, and is also 0.3w wide.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams3.width = (int) (w * 0.3);
            layoutParams3.height = (int) (h * 0.15);
            layoutParams3.setMargins((int) (w * 0.75), (int) (h * 0.01), (w * 0), (h * 0));
            txt_end.setLayoutParams(layoutParams3);
            txt_end.setTypeface(tf1);
            txt_end.setTextSize(pxToDp((int) (height * 0.025)));
            return convertView;
        }


        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so rows are never reused across positions.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Matches getItemViewType, whose types run from 0 to size-1. The size check before
            // setAdapter keeps this value at one or more.
            return list_day.size();
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, so an empty view set on the list never shows.
            return false;
        }
    }

    /**
     * Placeholder adapter for the NoRecords reply. It builds one disabled row from tab_menu_list2
     * and sets no text, so the row shows what that layout supplies.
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
            // the row is 384 high and the text box is 172 high at y=57.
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
            // One row with view type 0, which stays within this count of one.
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Divides pixels by the system display density and truncates. For example, 48 px at density
     * 3.0 gives 16.
     */
    public int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }
}
