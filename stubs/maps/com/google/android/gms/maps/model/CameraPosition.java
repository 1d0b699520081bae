// Stand-in for the Google Maps Android API, which cannot run here: a plain version of the few
// classes Tab3 calls, keeping markers and camera so that a test can read them.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return target + " zoom " + zoom;
    }
}
