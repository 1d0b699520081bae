// Stand-in for the Google Maps Android API, which cannot run here: a plain version of the few
// classes Tab3 calls, keeping markers and camera so that a test can read them.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
