/*
 * Shows one merchant's location on a map with its address underneath, inside a tab hosted by
 * Merchant_Tab_Activity. onCreateView copies the coordinates, address and merchant id from the
 * host. Only when both coordinates are present does it ask the nested map fragment for its map
 * asynchronously. onMapReady then drops a marker at lat_long and frames the camera once the tiles
 * load. Views are sized as fractions of the display's pixel width and height, and json_address
 * fetches the merchant's contact record over Volley and parses its coordinates into lat and lon.
 */
package in.genius.genius;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.genius.genius.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab3 extends android.support.v4.app.Fragment implements

        OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Overwritten in onCreateView before getMapAsync is called, so onMapReady and onMarkerClick
     * see the host's coordinates.
     */
    LatLng lat_long = new LatLng(40.73061, -73.935242);

    int height, width;
    TextView map, address;
    Double lat, lon;
    String list_address, list_latitude1, list_longitude1;
    Merchant_Tab_Activity m1;
    private Marker mMerchantMarker;
    private GoogleMap mMap;
    private String merchantid;
    private Typeface tf1;
    ListView list1;
    SupportMapFragment supportMapFragment;
    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab3, container, false);
        // The host must be a Merchant_Tab_Activity, or this cast throws ClassCastException.
        m1 = (Merchant_Tab_Activity)getActivity();
        // If either coordinate is null the map is never requested, so onMapReady never runs and no
        // marker is added, while the address view is still laid out.
        if (m1.lat != null && m1.lon != null)
        {
            lat_long = new LatLng(m1.lat, m1.lon);

            list_address = m1.address;
            merchantid = m1.mer_id();

            // The map fragment is nested in this fragment's layout, so it is looked up through the
            // child fragment manager.
            supportMapFragment = ((SupportMapFragment) getChildFragmentManager().
                    findFragmentById(R.id.map));
            supportMapFragment.getMapAsync(this);
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // defining typeface
        tf1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Regular.ttf");
        address = (TextView) view.findViewById(R.id.address);

        RelativeLayout map_fragment = (RelativeLayout) view.findViewById(R.id.map_fragment);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // On a 1080 × 1920 display the map box is 972 × 518 px, with a 43 px left margin and a 19
        // px top margin.
        layoutParams1.width = (int) (width * 0.9);
        layoutParams1.height = (int) (height * 0.27);
        layoutParams1.setMargins((int) (width * 0.04), (int) (height * 0.01), width * 0, height * 0);
        map_fragment.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.width = (int) (width * 0.9);
        layoutParams4.height = (int) (height * 0.2);
        // A 0.3 × height top margin places the address just past 0.28 × height, where the map
        // box's top margin plus its height end.
        layoutParams4.setMargins((int) (width * 0.03), (int) (height * 0.3), width * 0, height * 0);
        address.setLayoutParams(layoutParams4);

        address.setTypeface(tf1);
        // Example: a height of 1920 gives 48 px, which pxToDp turns into 16 at density 3.0;
        // setTextSize reads the number as sp.
        address.setTextSize(pxToDp((int) (height * 0.025)));
        address.setText(list_address);
        return view;
    }

    /**
     * Requests the record for merchantid with a GET and handles the reply in Volley's callbacks.
     * Only the first Merchant_Data entry is read: its lat and lon are parsed into the lat and lon
     * fields, while the Address, lat and lon strings live in locals that hide the same-named
     * fields.
     */
    public void json_address() {
        String tag_json_obj = "json";
        String url = "http://genius-app.example/app/admin/merchant-contact-api.php?id="+ merchantid;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tab2", response.toString());
                try {

                    // A first entry whose id is "NoRecords" leaves the fields unchanged; an empty
                    // Merchant_Data array throws JSONException here and shows the toast.
                    if(!response.getJSONArray("Merchant_Data").getJSONObject(0).getString("id").equals("NoRecords")) {
                        int length = response.getJSONArray("Merchant_Data").length();
                        System.out.println("length: " + length);

                            String list_address = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("Address");
                            String list_latitude1 = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("lat");
                            String list_longitude1 = response.getJSONArray("Merchant_Data").getJSONObject(0).getString("lon");


                        System.out.println("Address: : " + list_address);
                        System.out.println("Latitude: : " + list_latitude1);
                        System.out.println("Longitude: : " + list_longitude1);


                        // A non-numeric lat or lon throws NumberFormatException, which is caught
                        // with the JSONException below.
                        lat = Double.parseDouble(list_latitude1);
                        lon = Double.parseDouble(list_longitude1);

                        System.out.println("Longitude: : " + lat+"\n Longitude: : " + lon);
                    }


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(m1, "Network Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("genius", "Error: " + error.getMessage());
                Toast.makeText(m1, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                System.out.println("Json Error: " + error.getMessage());
            }
        });

        // Sent through the app-wide queue from AppController under the tag "json".
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Divides by the system display density and truncates, so 44 px at density 3.0 gives 14 rather
     * than 14.67.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int dp = (int) (px / displayMetrics.density);
        return dp;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs once getMapAsync delivers the map, and it is the only place mMap is set, so
        // onMarkerClick depends on it having run.
        mMap = googleMap;

        // Add a marker at the merchant location
        mMerchantMarker = mMap.addMarker(new MarkerOptions().position(lat_long));
        mMerchantMarker.setTag(0);

        // Set a listener for marker click.
        mMap.setOnMarkerClickListener(this);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(mMerchantMarker.getPosition());
        builder.build();
        // newLatLngBounds without a view size needs the map to be laid out, so the camera move
        // waits for the load callback.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Bounds holding only the marker's point with 15 px padding centre the camera on
                // it; the animated zoomTo(4) then sets the final zoom level.
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(4.0f));
            }
        });


    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Every marker click recentres on lat_long at zoom 16 rather than on the clicked marker's
        // own position; only one marker is added, so the two coincide.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(lat_long));
        float zoomLevel = 16;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lat_long, zoomLevel));

        // Return false to indicate that we have not consumed the event and that we wish
        // for the default behavior to occur (which is for the camera to move such that the
        // marker is centered and for the marker's info window to open, if it has one).
        return false;
    }
}
