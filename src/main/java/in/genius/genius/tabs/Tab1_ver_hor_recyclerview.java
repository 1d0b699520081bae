package in.genius.genius.tabs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import in.genius.genius.MoreActivity;
import in.genius.genius.R;
import in.genius.genius.app.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab1_ver_hor_recyclerview extends Fragment {

    VerticalAdapter verticalAdapter;

    RecyclerView vertical_recycler_view;
    List<String> list1;
    // A list of strings used to create data for display in vertical recycleview


    private ProgressDialog pDialog;


    // Width and height of the display
    int width,height;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must remain.
     */
    public Tab1_ver_hor_recyclerview() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.vertical_recyler, container, false);
        // Removeing the status bar.............
        getActivity().getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Defines a Display object to get the width of the display.
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // The Display width and height are in pixels. All sizes below are fractions of these two
        // values.
        width = display.getWidth();
        height = display.getHeight();
        verticalAdapter = new VerticalAdapter();

        // ************* Setting   elements  to vertical layout Manager and arrays of data..........*******************
        // Gets an array of "names", one for each list item
        list1 = new ArrayList<String>();
        // The order of these titles fixes which endpoint each row loads in onBindViewHolder and
        // which "position1" value MoreActivity receives.
        list1.add("FEATURED LOCAL STORES");
        list1.add("EARNING SOCIAL ONLINE STORES");
        list1.add("SUBSCRIPTIONS");
        list1.add("LOCAL ORGANIZATIONS");

         // Gets a handle to RecyclerView and attaches a LayoutManager and Adapter to it.
        vertical_recycler_view = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);


        // Changing the size of recycler view
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams
                                         (width*1,(int) (height*.825));
        vertical_recycler_view.setLayoutParams(parms);
        // Sets up a RecyclerView and a LayoutManager to position list items using a
        // LinearLayoutManager
        // LinearLayoutManager is used here to emulate a ListView


        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        // Sets the Adapter used to bind data from names to list items.
        vertical_recycler_view.setAdapter(verticalAdapter);

        return rootView;
    }




    // **************** Creating vertical adapter...................*********************

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.ViewHolder>{

        // Create new views (invoked by the layout manager)
        @Override
        public VerticalAdapter.ViewHolder onCreateViewHolder(ViewGroup  parent, int viewType)  {

            // Create a new view.
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listcard, parent, false);
            VerticalAdapter.ViewHolder viewHolder = new VerticalAdapter.ViewHolder(layoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

                holder.name.setText(list1.get(position));

            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(getActivity(), MoreActivity.class);
                    // MoreActivity receives the row index under "position1" and the row title
                    // under "Title".
                    i2.putExtra("position1",position);
                    i2.putExtra("Title",list1.get(position));
                    startActivity(i2);

                }
            });


            //Featured Local Stores.........
            if (position == 0) {

                final List<String> list = new ArrayList<String>();
                final List<String> list_images = new ArrayList<String>();

                // Each bind creates a new layout manager, because one LayoutManager cannot be
                // attached to two RecyclerViews at once.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

                // Tag used to cancel the request
                String tag_json_obj = "json_obj_req";

                String url = "http://storefront.example/app/admin/api/featured-stores.php";

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers responses on the main thread, so the holder's views can
                        // be changed directly in this callback. Each row sets its cards only while
                        // the holder still shows that row, since it may have been recycled since.
                        Log.d(AppController.TAG, response.toString());

                        // A JSONException, such as a missing key or a missing array, ends the
                        // loop. Entries already added stay in the lists, and the exception is only
                        // printed.
                        try {

                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                                // The logo and the name are appended in the same pass. Index i in
                                // both lists therefore refers to the same store, and
                                // onBindViewHolder reads both lists with one position.
                                list_images.add(response.getJSONArray("list").getJSONObject(i).getString("logo"));
                                String name = response.getJSONArray("list").getJSONObject(i).getString("Merchant_Name");
                                // Names longer than 31 characters keep only their first 31. A
                                // 40-character name becomes characters 0 to 30, and bind then adds
                                // "...", so a card shows at most 34 characters.
                                if (name.length() > 31) {
                                    name = name.substring(0, 31);
                                    list.add(name);
                                } else list.add(name);

                                    if (holder.getAdapterPosition() == position) holder.horizontal_recycler_view.setAdapter(new HorizontalAdapter(list, list_images));
                                    System.out.println("Images from Server :" + list_images);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the error is only logged. The row keeps its
                        // title, and its horizontal list gets no adapter from this request.
                        VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

            }

            // Earning online stores...........................
            if (position == 1) {

                final List<String> list_h0 = new ArrayList<String>();
                final List<String> list_images_h0 = new ArrayList<String>();

                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

                // Tag used to cancel the request
                String tag_json_obj = "json_obj_req";

                String url = "http://storefront.example/app/admin/api/merchants.php";

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(AppController.TAG, response.toString());

                        try {

                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.getJSONArray("online").length(); i++) {
                                // This section reads the "online" array with the keys "logo_url"
                                // and "name". The other sections read "list" with "logo" and a
                                // name key, so the parsing cannot be shared without mapping the
                                // keys.
                                list_images_h0.add(response.getJSONArray("online").getJSONObject(i).getString("logo_url"));
                                String name = response.getJSONArray("online").getJSONObject(i).getString("name");
                                if (name.length() > 31) {
                                    name = name.substring(0, 31);
                                    list_h0.add(name);
                                } else list_h0.add(name);

                                if (holder.getAdapterPosition() == position) holder.horizontal_recycler_view.setAdapter(new HorizontalAdapter1(list_h0, list_images_h0));
                                System.out.println("Images from Server :" + list_images_h0);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
            }

            // Subscriptions
            if (position == 2) {

                final List<String> list_h1 = new ArrayList<String>();
                final List<String> list_images_hor1 = new ArrayList<String>();

                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

                // Tag used to cancel the request
                String tag_json_obj = "json_obj_req";

                String url = "http://storefront.example/app/admin/api/subcriptions.php";

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(AppController.TAG, response.toString());

                        try {

                            int size = response.getJSONArray("list").length();
                            System.out.println("Adapter 2 :" + size);
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                                list_images_hor1.add(response.getJSONArray("list").getJSONObject(i).getString("logo"));
                                // Subscriptions use the key "Name" with a capital N. Featured and
                                // local organization entries use "Merchant_Name".
                                String name = response.getJSONArray("list").getJSONObject(i).getString("Name");
                                if (name.length() > 31) {
                                    name = name.substring(0, 31);
                                    list_h1.add(name);
                                } else list_h1.add(name);
                                if (holder.getAdapterPosition() == position) holder.horizontal_recycler_view.setAdapter(new HorizontalAdapter2(list_h1, list_images_hor1));
                                System.out.println("Images from Server :" + list_images_hor1);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
            }

            // Local organizations.......................
            if (position == 3) {
                final List<String> list_h3 = new ArrayList<String>();
                final List<String> list_images_hor3 = new ArrayList<String>();

                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                holder.horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

                // Tag used to cancel the request
                String tag_json_obj = "json_obj_req";

                // This row is filled from one fixed category id in the query string.
                String url = "http://storefront.example/app/admin/api/single-cat.php?id=15";

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(AppController.TAG, response.toString());

                        try {

                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.getJSONArray("list").length(); i++) {
                                list_images_hor3.add(response.getJSONArray("list").getJSONObject(i).getString("logo"));
                                String name = response.getJSONArray("list").getJSONObject(i).getString("Merchant_Name");
                                if (name.length() > 31) {
                                    name = name.substring(0, 31);
                                    list_h3.add(name);
                                } else list_h3.add(name);
                                if (holder.getAdapterPosition() == position) holder.horizontal_recycler_view.setAdapter(new HorizontalAdapter3(list_h3, list_images_hor3));
                                System.out.println("Images from Server :" + list_images_hor3);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // This is always 4, the titles added in onCreateView, so only the four position
            // branches are ever bound.
            return list1.size();
        }



        /**
         * Provide a reference to the type of views that you are using (custom ViewHolder)
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView more;
            RecyclerView horizontal_recycler_view;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                more = (TextView) itemView.findViewById(R.id.more);

                // Defines a Display object to get the width of the display.
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                // The fragment's width and height fields are written again from the display each
                // time a row holder is built. Card holders created later read these same fields.
                width = display.getWidth();
                height = display.getHeight();

                horizontal_recycler_view = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view);


                //*****************id of relatiev layout***************
                RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.r1_vertical);

                //************************Changing size of relative layout......*****************
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams
                        (width * 1,(int) ((width * 0.5)));
                itemView.setLayoutParams(parms);

                //................... changing the position of elements name, more, .....***********************************
                // changing the position of  float text
                LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                // The title takes 70% of the width, starting 5% in from the left. On a 1080 px
                // screen that is 756 px starting at x 54.
                layoutParams3.width = (int)(width * 0.7);
                layoutParams3.height = (int)(height*0.03); // height of layout has been changed..............
                layoutParams3.setMargins((int)(width*0.05), (int)(height*0.03), width*0, height*0);  //left, top, right, bottom
                name.setLayoutParams(layoutParams3);
                // Text size is a fraction of the screen height in px, converted to dp. A height of
                // 1920 gives 46 px, which is 15 at density 3.
                name.setTextSize(pxToDp((int)(height * 0.024)));


                // changing the position of  float text
                LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams5.width = (int)(width * 0.16);
                layoutParams5.height = (int)(height*0.04); // height of layout has been changed..............
                // "more" starts at 79% of the width and is 16% wide, so it ends at 95%. That stays
                // clear of the title, which ends at 75%.
                layoutParams5.setMargins((int)(width*0.79), (int)(height*0.025), width*0, height*0);  //left, top, right, bottom
                more.setLayoutParams(layoutParams5);
                more.setTextSize(pxToDp((int)(height * 0.027)));

                // changing size of horizontal recycler view ............................
                LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams4.width = (int)(width * 0.98);
                layoutParams4.height = (int)(height*0.22); // height of layout has been changed..............
                // The card strip starts 8% of the screen height down the row and is 22% of the
                // height tall. At a height of 1920 that is y 153 and 422 px tall.
                layoutParams4.setMargins((int)(width*0.01), (int)(height*0.08), width*0, height*0);  //left, top, right, bottom
                horizontal_recycler_view.setLayoutParams(layoutParams4);

            }

        }

    }
    // **************** End of creating vertical adapter...................*********************

    // **************** Adapter to get data from server to display on Horizontal recycler view  ............. *********************

//********************Featured local stores FIrst recycler view inner adapter*****************************

    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder1>{

        List<String> list_h;
        List<String> list_images_h;

        // Provide a suitable constructor (depends on the kind of dataset)
        public HorizontalAdapter(List<String> list_h1, List<String> list_images_hor1)  {
            this.list_h = list_h1;
            this.list_images_h = list_images_hor1;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public HorizontalAdapter.ViewHolder1 onCreateViewHolder(ViewGroup  parent, int viewType)  {
            // Create a new view.
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(layoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position) {
            // The "..." is added to every name, including names that were never cut when the reply was read.
            holder.text.setText(list_h.get(position)+"...");
            // The image URL is looked up by the same position as the name. Both lists must stay
            // the same length, or get() throws.
            holder.image.setImageUrl(list_images_h.get(position), AppController.getInstance().getImageLoader());
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return list_h.size();
        }



        /**
         * Provide a reference to the type of views that you are using (custom ViewHolder)
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView text;
            NetworkImageView image;


            public ViewHolder1(View itemView1) {
                super(itemView1);

                RelativeLayout r1_hori = (RelativeLayout) itemView1.findViewById(R.id.r1_hori);
                text = (TextView) itemView1.findViewById(R.id.text);
                image = (NetworkImageView)itemView1.findViewById(R.id.images);

                // Changing the width and height of layout according to percentage of screen
                LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams((int)(width * 0.4),(int)(width * 0.4));
                itemView1.setLayoutParams(parma);

                // The card's size, from which the relative layout and inner elements are sized
                int parentwidth =(int)(width * 0.4);
                int parentheight = (int)(width * 0.4);

                // changing size of relative layout
                LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The inner layout is 96% x 81% of the card. At 432 px that is 414 x 349, leaving
                // the bottom of the card empty.
                layoutParams.width = (int)(parentwidth * 0.96);
                layoutParams.height = (int)(parentheight * 0.81);
                layoutParams.setMargins((int)(parentwidth*0.05), (int)(parentheight*0.01), parentwidth*0, parentheight*0);  //left, top, right, bottom
                r1_hori.setLayoutParams(layoutParams);

                // changing size of image network view
                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // In this adapter the logo is 90% x 46% of the card, larger than the 80% x 35%
                // used by the other three adapters.
                layoutParams2.width = (int)(parentwidth*0.9);
                layoutParams2.height = (int)(parentheight*0.46);
                layoutParams2.setMargins((int)(parentwidth*0.08), (int)(parentheight*0.09), (int)(parentwidth*0.08), parentheight*0);
                image.setLayoutParams(layoutParams2);

                // changing size of  float text
                LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams3.width = (int)(parentwidth * 0.96);
                layoutParams3.height = (int)(parentheight*0.2);
                // The text starts 61% of the way down the card, below the logo, which ends at 9% +
                // 46% = 55%.
                layoutParams3.setMargins((int)(parentwidth*0.006), (int)(parentheight*0.61), (int)(parentwidth*0.006), (int)(parentheight*0.01));  //left, top, right, bottom
                text.setLayoutParams(layoutParams3);

                // Card text size comes from the screen height, while card size comes from the
                // width. Different aspect ratios can therefore change how much text fits.
                text.setTextSize(pxToDp((int)(height * 0.02)));

            }

        }

    }
    //********************* END  Featured local stores FIrst recycler view inner adapter******************

    // ********************  Earning social online stores ***************************
    public class HorizontalAdapter1 extends RecyclerView.Adapter<HorizontalAdapter1.ViewHolder1>{

        List<String> list_h1;
        List<String> list_images_h1;

        // Provide a suitable constructor (depends on the kind of dataset)
        public HorizontalAdapter1(List<String> list1, List<String> list_images3)  {
            this.list_h1 = list1;
            this.list_images_h1 = list_images3;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public HorizontalAdapter1.ViewHolder1 onCreateViewHolder(ViewGroup  parent, int viewType)  {
            // Create a new view.
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(layoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position) {
            holder.text.setText(list_h1.get(position)+"...");
            holder.image.setImageUrl(list_images_h1.get(position), AppController.getInstance().getImageLoader());
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return list_h1.size();
        }



        /**
         * Provide a reference to the type of views that you are using (custom ViewHolder)
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView text;
            NetworkImageView image;
            public ViewHolder1(View itemView1) {
                super(itemView1);


                //*****************id of relatiev layout***********
                RelativeLayout r1_hori = (RelativeLayout) itemView1.findViewById(R.id.r1_hori);
                //*****************id of text View***********
                text = (TextView) itemView1.findViewById(R.id.text);
                image = (NetworkImageView) itemView1.findViewById(R.id.images);

                // Changing the width and height of layout according to percentage of screen.......*********
                LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams((int)(width * 0.4),(int)(width * 0.4));
                itemView1.setLayoutParams(parma);

                // The card's size, from which the relative layout and inner elements are sized
                int parentwidth =(int)(width * 0.4);
                int parentheight = (int)(width * 0.4);



                //************************Changing size of relative layout......*****************
                LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.width = (int)(parentwidth * 0.96);
                layoutParams.height = (int)(parentheight * 0.81);
                layoutParams.setMargins((int)(parentwidth*0.05), (int)(parentheight*0.01), parentwidth*0, parentheight*0);  //left, top, right, bottom
                r1_hori.setLayoutParams(layoutParams);

                // Changing image view size...............
                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams2.width = (int)(parentwidth*0.8);
                layoutParams2.height = (int)(parentheight*0.35);
                layoutParams2.setMargins((int)(parentwidth*0.12), (int)(parentheight*0.15), (int)(parentwidth*0.12), parentheight*0);
                image.setLayoutParams(layoutParams2);

                // changing size of  float text
                LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams3.width = (int)(parentwidth * 0.96);
                layoutParams3.height = (int)(parentheight*0.2);
                layoutParams3.setMargins((int)(parentwidth*0.004), (int)(parentheight*0.61),0, parentheight*0);  //left, top, right, bottom
                text.setLayoutParams(layoutParams3);

                text.setTextSize(pxToDp((int)(height * 0.02)));

            }

        }

    }

    //****************** END Earning social online stores ***************************




    //************************  Adapter2 for Subcription.................
    public class HorizontalAdapter2 extends RecyclerView.Adapter<HorizontalAdapter2.ViewHolder1>{

        List<String> list_h2;
        List<String> list_images_h2;

        // Provide a suitable constructor (depends on the kind of dataset)
        public HorizontalAdapter2(List<String> list1, List<String> list_images3)  {
            this.list_h2 = list1;
            this.list_images_h2 = list_images3;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public HorizontalAdapter2.ViewHolder1 onCreateViewHolder(ViewGroup  parent, int viewType)  {
            // Create a new view.
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(layoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position) {
            holder.text.setText(list_h2.get(position)+"...");
            holder.image.setImageUrl(list_images_h2.get(position), AppController.getInstance().getImageLoader());
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return list_h2.size();
        }



        /**
         * Provide a reference to the type of views that you are using (custom ViewHolder)
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView text;
            NetworkImageView image;
            public ViewHolder1(View itemView1) {
                super(itemView1);


                RelativeLayout r1_hori = (RelativeLayout) itemView1.findViewById(R.id.r1_hori);
                text = (TextView) itemView1.findViewById(R.id.text);
                image = (NetworkImageView)itemView1.findViewById(R.id.images);

               // Changing the width and height of layout according to percentage of screen.......*********
                LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams((int)(width * 0.4),(int)(width * 0.4));
                itemView1.setLayoutParams(parma);

                // The card's size, from which the relative layout and inner elements are sized
                int parentwidth =(int)(width * 0.4);
                int parentheight = (int)(width * 0.4);


                //************************Changing size of relative layout......*****************
                LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.width = (int)(parentwidth * 0.96);
                layoutParams.height = (int)(parentheight * 0.81);
                layoutParams.setMargins((int)(parentwidth*0.05), (int)(parentheight*0.01), parentwidth*0, parentheight*0);  //left, top, right, bottom
                r1_hori.setLayoutParams(layoutParams);

                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams2.width = (int)(parentwidth*0.8);
                layoutParams2.height = (int)(parentheight*0.35);
                layoutParams2.setMargins((int)(parentwidth*0.12), (int)(parentheight*0.15), (int)(parentwidth*0.12), parentheight*0);
                image.setLayoutParams(layoutParams2);

                // changing size of  float text
                LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams3.width = (int)(parentwidth * 0.96);
                layoutParams3.height = (int)(parentheight*0.2);
                layoutParams3.setMargins((int)(parentwidth*0.004), (int)(parentheight*0.61),0, parentheight*0);  //left, top, right, bottom
                text.setLayoutParams(layoutParams3);

                text.setTextSize(pxToDp((int)(height * 0.02)));

            }

        }

    }
    // ************************* Local organizations adapter3.....................
    public class HorizontalAdapter3 extends RecyclerView.Adapter<HorizontalAdapter3.ViewHolder1>{

        List<String> list_h3;
        List<String> list_images_h3;

        // Provide a suitable constructor (depends on the kind of dataset)
        public HorizontalAdapter3(List<String> list1, List<String> list_images3)  {
            this.list_h3 = list1;
            this.list_images_h3 = list_images3;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public HorizontalAdapter3.ViewHolder1 onCreateViewHolder(ViewGroup  parent, int viewType)  {
            // Create a new view.
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.numbercard1, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(layoutView);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder1 holder, final int position) {
            holder.text.setText(list_h3.get(position)+"...");
            holder.image.setImageUrl(list_images_h3.get(position), AppController.getInstance().getImageLoader());
            // The click listener is set again on every bind, so it always reports the latest
            // position of the recycled view.
            holder.r1_hori.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position shown is the card's index within this horizontal list, not the
                    // row index.
                    Toast.makeText(getActivity(), "view position: " + position, Toast.LENGTH_SHORT).show();
                }
            });
        }


        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return list_h3.size();
        }



        /**
         * Provide a reference to the type of views that you are using (custom ViewHolder)
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView text;
            NetworkImageView image;
            RelativeLayout r1_hori;
            public ViewHolder1(View itemView1) {
                super(itemView1);

                r1_hori = (RelativeLayout) itemView1.findViewById(R.id.r1_hori);
                text = (TextView) itemView1.findViewById(R.id.text);
                image = (NetworkImageView)itemView1.findViewById(R.id.images);

                LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams((int)(width * 0.4),(int)(width * 0.4));
                itemView1.setLayoutParams(parma);

                // The card's size, from which the relative layout and inner elements are sized
                int parentwidth =(int)(width * 0.4);
                int parentheight = (int)(width * 0.4);


                //************************Changing size of relative layout......*****************
                LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.width = (int)(parentwidth * 0.96);
                layoutParams.height = (int)(parentheight * 0.81);
                layoutParams.setMargins((int)(parentwidth*0.05), (int)(parentheight*0.01), parentwidth*0, parentheight*0);  //left, top, right, bottom
                r1_hori.setLayoutParams(layoutParams);

                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams2.width = (int)(parentwidth*0.8);
                layoutParams2.height = (int)(parentheight*0.35);
                layoutParams2.setMargins((int)(parentwidth*0.12), (int)(parentheight*0.15), (int)(parentwidth*0.12), parentheight*0);
                image.setLayoutParams(layoutParams2);

                // changing size of  float text
                LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutParams3.width = (int)(parentwidth * 0.96);
                layoutParams3.height = (int)(parentheight*0.2);
                layoutParams3.setMargins((int)(parentwidth*0.004), (int)(parentheight*0.61),0, parentheight*0);  //left, top, right, bottom
                text.setLayoutParams(layoutParams3);

                text.setTextSize(pxToDp((int)(height * 0.02)));

            }

        }

    }

//    *****************END Local organizations adapter3.....................


   // **************** END Adapter to get data from server to display on Horizontal recycler view  .............*********************

    public int pxToDp(int px) {
        // The system density is read instead of this activity's resources. The division is then
        // truncated to an int, so 46 px at density 3 gives 15.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // TextView.setTextSize treats the value as sp by default, so the result is scaled again by
        // the user's font scale.
        return (int) (px / density);
    }

}
