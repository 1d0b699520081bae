/*
 * Shows a two-column grid of merchants for the category of the currently selected tab, loaded from
 * a JSON endpoint through Volley. onCreateView records the screen size, takes the category id list
 * from the hosting MainActivity, picks the id at the selected tab position and calls
 * json_products; a tab listener repeats that with the new id on each selection. The response
 * callback fills parallel name, logo and id lists and installs VerticalAdapter, or installs
 * VerticalAdapter2 with one placeholder cell when the first entry's id reads "null". Both adapters
 * size every cell from the width and height fields, so onCreateView must set them before any
 * ViewHolder is built.
 */
package in.genius.genius.tabs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.MainActivity;
import in.genius.genius.Merchant_Tab_Activity;
import in.genius.genius.R;
import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab2_grid_recyclerview extends Fragment {

    View root;
    RecyclerView grid_recycler_view;
    /**
     * Screen size in raw pixels, captured once in onCreateView; every cell, image and text size
     * below is a fraction of these two values.
     */
    int width;
    int height;

    /**
     * Category ids indexed by tab position: tab i loads primary_uid.get(i), so the list needs at
     * least as many entries as the TabLayout has tabs.
     */
    List<String> primary_uid;
    ProgressDialog pDialog;
    /**
     * Id sent by the next json_products call; it is reassigned from the tab position just before
     * each call.
     */
    String primary_cat_id;
    private String tag_json_obj;

    TabLayout tabLayout;
    /**
     * The listener instance is kept so onDestroyView can remove exactly the one registered here.
     */
    TabLayout.OnTabSelectedListener tab_listener;
    int tab_position;

    public Tab2_grid_recyclerview() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.vertical_recyler, container, false);

        // Hides the status bar while the tab is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        primary_uid = mainActivity.primary_cat_uid();

        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        // getSelectedTabPosition returns -1 when no tab is selected, and primary_uid.get(-1) would
        // then throw IndexOutOfBoundsException.
        tab_position = tabLayout.getSelectedTabPosition();                     //Getting tab position
        primary_cat_id = primary_uid.get(tab_position);
        System.out.println("Tab_position_id:" + primary_cat_id);

        grid_recycler_view = (RecyclerView) root.findViewById(R.id.vertical_recycler_view);

        // Loads the tab that is selected when the view is built; every later load comes from
        // onTabSelected.
        json_products();

        // The listener on the activity's shared TabLayout is removed with this view in
        // onDestroyView, so a tab change issues one request per live view.
        tabLayout.addOnTabSelectedListener(tab_listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the same position-to-id mapping as onCreateView, so the grid always matches
                // the tab index.
                int tab_pos = tab.getPosition();
                primary_cat_id =  primary_uid.get(tab_pos);
                json_products();

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabLayout.removeOnTabSelectedListener(tab_listener);
    }

    public void json_products(){

        // The activity is captured here so the response and error callbacks can show Toasts with
        // it; a detached fragment returns at once and sends no request.
        final Activity activity = getActivity();
        if ( ! (isAdded() && activity != null) ) return ;

        // The id is trimmed, so whitespace around an entry in the id list never reaches the query
        // string.
        String url = "http://shopapp.example/app/admin/api/single-cat.php?" +
                "id="+primary_cat_id.trim();

        // Fresh lists are created per request so the previous adapter keeps its own data. The
        // response callback fills these lists later; overlapping requests each fill their own.
        final List<String> list = new ArrayList<>();
        final List<String> list_images = new ArrayList<>();
        final List<String> list_id = new ArrayList<>();

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tab2", response.toString());

                try {
                    // Parsing json string here
                    List<String> empty_list = new ArrayList<>();
                    List<String> empty_images = new ArrayList<>();

                    // A JSON null id and the text "null" both come back from getString as "null",
                    // which marks an empty category; an empty "list" array makes getJSONObject(0)
                    // throw, which lands in the catch below and shows "Network Error".
                    String nullpoint = response.getJSONArray("list").getJSONObject(0).getString("id");

                    if(nullpoint.equals("null")){

                        // The placeholder row holds one cell: a fixed caption and a logo image
                        // URL, with no merchant id because VerticalAdapter2 does not open
                        // anything.
                        empty_list.add("No RECORDS");
                        empty_images.add("http://shopapp.example/images/logo.png");
                        VerticalAdapter2 adapter = new VerticalAdapter2( empty_list,empty_images);


                        // A span count of 2 gives two columns; each cell is 47% of the screen
                        // width plus a 2% left margin, so two cells use 98% of the width.
                        GridLayoutManager layoutManager
                                = new GridLayoutManager(getActivity(),2);
                        grid_recycler_view.setLayoutManager(layoutManager);
                        grid_recycler_view.setAdapter(adapter);
                        System.out.println("Adapter was set in if block ");

                    }else {


                        int array_length = response.getJSONArray("list").length();
                        System.out.println("length: " + array_length);

                        // Each pass reads the same element three times, so names, logos and ids
                        // stay aligned by index; a missing key throws JSONException partway
                        // through, leaving the lists partly filled and the previous adapter in
                        // place.
                        for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                            list.add(response.getJSONArray("list").getJSONObject(i).getString("Merchant_Name"));
                            list_images.add(response.getJSONArray("list").getJSONObject(i).getString("logo"));
                            list_id.add(response.getJSONArray("list").getJSONObject(i).getString("id"));

                        }

                        System.out.println("names: : " + list);
                        System.out.println("images: : " + list_images);
                        System.out.println("id: : " + list_id);

                        if (list_images.size() > 0) {
                            // The adapter keeps these list instances, so the id passed on a tap is
                            // the one at the tapped cell's index.
                            VerticalAdapter adapter = new VerticalAdapter(list, list_images, list_id);

                            GridLayoutManager layoutManager
                                    = new GridLayoutManager(getActivity(), 2);
                            grid_recycler_view.setLayoutManager(layoutManager);
                            grid_recycler_view.setAdapter(adapter);
                            System.out.println("Adapter was set ");
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for any parse failure, including an empty array or a missing field,
                    // not only for network problems.
                    Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors (no connection, timeout, error status) are logged and shown as a
                // Toast; the grid keeps whatever adapter it had before.
                VolleyLog.d("genius", "Error: " + error.getMessage());
                Toast.makeText(activity, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The request goes through the application-wide queue held by AppController, tagged with
        // tag_json_obj.
        AppController.getInstance().

                addToRequestQueue(jsonObjReq, tag_json_obj);




    }

    /**
     * Converting pixel to dp.
     */
    public int pxToDp(int px) {
        // Uses the system display metrics and truncates the result; for example, 38 px at density
        // 3.0 gives 12.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }



    /**
     * Binds three parallel lists by position (name, logo URL, merchant id); the item count comes
     * from the name list, so the other two must be at least as long.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.ViewHolder> {

        List<String> list ;
        List<String> list_images ;
        List<String> list_id ;

        public class ViewHolder extends RecyclerView.ViewHolder {


            RelativeLayout r1_hori;
            TextView text;
            NetworkImageView image;


            public ViewHolder(View itemView) {
                super(itemView);


                r1_hori = (RelativeLayout) itemView.findViewById(R.id.r1_hori);
                text = (TextView) itemView.findViewById(R.id.text);
                image = (NetworkImageView) itemView.findViewById(R.id.images);

                // Both w and h come from the screen width, so the image and text boxes scale with
                // width only, while the outer cell also uses height.
                int w = width*1;

                int h = width*1;

                RelativeLayout.LayoutParams layoutParamsv21 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                // With a 1080x1920 screen: the cell is 507x422, with a 21 px left margin and 19 px
                // above and below.
                layoutParamsv21.width = (int) (width*0.47);
                layoutParamsv21.height = (int) (height*0.22);
                layoutParamsv21.setMargins((int)(width*0.02),(int)(height*0.01), width*0, (int)(height*0.01));
                r1_hori.setLayoutParams(layoutParamsv21);

                RelativeLayout.LayoutParams layoutParamsv2 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                // On a 1080-wide screen the image is 540x172, with 54 px side margins and a 75 px
                // top margin.
                layoutParamsv2.width = (int) (w*0.5);
                layoutParamsv2.height = (int) (h*0.16);
                layoutParamsv2.setMargins((int)(w*0.05),(int)(h*0.07), (int) (w*0.05), h*0);
                image.setLayoutParams(layoutParamsv2);

                RelativeLayout.LayoutParams layoutParamsv3 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                // On a 1080-wide screen the caption box is 1036x216 and starts 307 px down, below
                // the image.
                layoutParamsv3.width = (int) (w*0.96);
                layoutParamsv3.height = (int) (h*0.2);
                layoutParamsv3.setMargins(w*0,(int)(h*0.285), w*0, h*0);
                text.setLayoutParams(layoutParamsv3);

                // setTextSize(float) takes scaled pixels, so 2% of the screen height is converted
                // first; 1920 px high at density 3.0 gives 38 px, then 12.
                text.setTextSize(pxToDp((int) (height*0.02)));

            }


        }

        public VerticalAdapter(List<String> list, List<String> list_images, List<String> list_id) {
            this.list = list;
            this.list_images = list_images;
            this.list_id = list_id;
        }

        @Override
        public VerticalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            VerticalAdapter.ViewHolder viewHolder = new VerticalAdapter.ViewHolder(layoutView);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(VerticalAdapter.ViewHolder holder, final int position) {
            holder.text.setText(list.get(position));
            // Each logo is fetched and cached through the shared Volley ImageLoader held by
            // AppController.
            holder.image.setImageUrl(list_images.get(position), AppController.getInstance().getImageLoader());

            // A new listener is attached on every bind and captures that bind's position,
            // replacing the one left on a recycled holder.
            holder.r1_hori.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(list.size()>0) {
                        // The extra keys must match, exactly as spelled, the keys that
                        // Merchant_Tab_Activity reads.
                        Intent i1 = new Intent(getActivity(), Merchant_Tab_Activity.class);
                        i1.putExtra("marchant_name", list.get(position));
                        i1.putExtra("machant_id", list_id.get(position));
                        startActivity(i1);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Placeholder adapter for an empty category: it shows the given captions and images, and a tap
     * only shows a Toast because there is no merchant id to open.
     */
    public class VerticalAdapter2 extends RecyclerView.Adapter<VerticalAdapter2.ViewHolder> {

        List<String> list ;
        List<String> list_images ;

        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout r1_hori;
            TextView text;
            NetworkImageView image;

            public ViewHolder(View itemView) {
                super(itemView);


                r1_hori = (RelativeLayout) itemView.findViewById(R.id.r1_hori);
                text = (TextView) itemView.findViewById(R.id.text);
                image = (NetworkImageView) itemView.findViewById(R.id.images);

                int w = width*1;

                int h = width*1;

                RelativeLayout.LayoutParams layoutParamsv21 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParamsv21.width = (int) (width*0.47);
                layoutParamsv21.height = (int) (height*0.22);
                layoutParamsv21.setMargins((int)(width*0.02),(int)(height*0.01), width*0, (int)(height*0.01));
                r1_hori.setLayoutParams(layoutParamsv21);

                RelativeLayout.LayoutParams layoutParamsv2 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParamsv2.width = (int) (w*0.5);
                // The only sizing difference from VerticalAdapter: the image is shorter and sits
                // lower, 108 px tall with a 108 px top margin on a 1080-wide screen.
                layoutParamsv2.height = (int) (h*0.10);
                layoutParamsv2.setMargins((int)(w*0.05),(int)(h*0.1), (int) (w*0.05), h*0);
                image.setLayoutParams(layoutParamsv2);

                RelativeLayout.LayoutParams layoutParamsv3 =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParamsv3.width = (int) (w*0.96);
                layoutParamsv3.height = (int) (h*0.2);
                layoutParamsv3.setMargins(w*0,(int)(h*0.285), w*0, h*0);
                text.setLayoutParams(layoutParamsv3);

                text.setTextSize(pxToDp((int) (height*0.02)));

            }


        }

        public VerticalAdapter2(List<String> list, List<String> list_images) {
            this.list = list;
            this.list_images = list_images;
        }

        @Override
        public VerticalAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // create a new view
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            VerticalAdapter2.ViewHolder viewHolder = new VerticalAdapter2.ViewHolder(layoutView);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(VerticalAdapter2.ViewHolder holder, final int position) {
            holder.text.setText(list.get(position));
            holder.image.setImageUrl(list_images.get(position), AppController.getInstance().getImageLoader());

            holder.r1_hori.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "No Records", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
