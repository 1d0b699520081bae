/*
 * Builds the home screen's tabs from the server's category list. onCreate finds the tab strip and
 * pager, then json_primary_cat sends one GET through the shared Volley queue. On success, each
 * entry of the "primary_cat" array adds a tab with its name and appends its id to primary_uid in
 * the same order. Only after that is the pager given an adapter sized to the tab count, and tabs
 * and pager linked both ways. A missing key shows "Network Error"; a failed request shows "Error:
 * " with its message.
 */
package in.genius.genius;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import in.genius.genius.app.AppController;
import in.genius.genius.tabs.Tab_PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home: one tab per primary category from the server. Tab 0 is the home list, every other tab a
 * category grid that reads its category id from primary_cat_uid() at its tab's index.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled only by the response callback, so it stays empty until the answer arrives; entry i
     * belongs to tab i.
     */
    List<String> primary_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Created before the request is sent, so the callback always has a list to append to.
        primary_uid = new ArrayList<String>();

        json_primary_cat();
    }

    /**
     * Category ids in tab order.
     */
    public List<String> primary_cat_uid() {
        // Returns the field itself, so callers see ids that arrive after the call.
        return primary_uid;
    }

    public void json_primary_cat() {
        String url = "http://catalog-api.example/genius/api/primary_cat.php";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("MainActivity", response.toString());
                try {
                    JSONArray categories = response.getJSONArray("primary_cat");
                    // The tab and its id are added in the same pass to keep their positions
                    // paired; a JSONException partway stops the loop, and the pager then never
                    // gets its adapter.
                    for (int i = 0; i < categories.length(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(categories.getJSONObject(i).getString("name")));
                        primary_uid.add(categories.getJSONObject(i).getString("id"));
                    }

                    // Made after the loop, so the page count equals the number of tabs just added.
                    final Tab_PagerAdapter adapter = new Tab_PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(adapter);
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    // Together with the page listener above, this keeps the selected tab and the
                    // shown page in step from either side.
                    tabLayout.setOnTabSelectedListener(MainActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("genius", "Error: " + error.getMessage());
                Toast.makeText(MainActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The "primary_cat" tag labels this request in the app-wide queue.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "primary_cat");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
