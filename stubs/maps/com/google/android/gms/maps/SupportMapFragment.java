// Stand-in for the Google Maps Android API, which cannot run here: a plain version of the few
// classes Tab3 calls, keeping markers and camera so that a test can read them.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/** Shows the camera as a line of text and each marker as a clickable row. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(this);
    private LinearLayout view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFC8E6C9);
        show();
        return view;
    }

    /** Hands the map over on the main thread, after the caller returns. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void show() {
        if (view == null) {
            return;
        }
        view.removeAllViews();
        TextView camera = new TextView(getActivity());
        camera.setText("Camera " + map.getCameraPosition());
        view.addView(camera);
        for (final Marker marker : map.markers) {
            TextView row = new TextView(getActivity());
            row.setText("Marker " + marker.getPosition());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickMarker(marker);
                }
            });
            view.addView(row);
        }
    }

    void whenLaidOut(final GoogleMap.OnMapLoadedCallback callback) {
        if (view != null && ViewCompat.isLaidOut(view)) {
            callback.onMapLoaded();
            return;
        }
        // With no view yet, the callback is dropped and never runs in this stub; the real map
        // calls it once the map has finished rendering.
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                callback.onMapLoaded();
            }
        });
    }
}
