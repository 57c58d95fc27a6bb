package com.dorlavex.duckintour;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.PicassoProvider;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Does for the tests what the device, Play services and the user's finger do for the app. */
final class TestSupport {

    private TestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String string(String key) {
        return app().getString(app().getResources().getIdentifier(key, "string", app().getPackageName()));
    }

    /** Metres between two stored points, such as "lagovarese1" and "lagovarese2". */
    static float metresBetween(String key1, String key2) {
        float[] metres = new float[1];
        Location.distanceBetween(Double.parseDouble(string("lat" + key1)), Double.parseDouble(string("lon" + key1)),
                Double.parseDouble(string("lat" + key2)), Double.parseDouble(string("lon" + key2)), metres);
        return metres[0];
    }

    /** The host creates the manifest's providers; Robolectric leaves Picasso's to the test. */
    static void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
    }

    /** Lets Picasso's threads decode and deliver; its dispatcher waits on the clock. */
    static void settlePicasso() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The five extras an item's screens pass on, as its list row builds them. */
    static Intent item(Class<?> screen, String name, String type) {
        return new Intent(app(), screen).putExtra("NAME", name).putExtra("SUBNAME", string("ttlsub" + name))
                .putExtra("IMAGES", Integer.parseInt(string("images" + name)))
                .putExtra("ZOOM", Double.parseDouble(string("zoom" + name))).putExtra("TYPE", type);
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Play services cannot run here: the fix goes through the activity's own callback. */
    static void deliverFix(Activity activity, String key) throws Exception {
        Field field = activity.getClass().getDeclaredField("locationCallback");
        field.setAccessible(true);
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(string("lat" + key)));
        location.setLongitude(Double.parseDouble(string("lon" + key)));
        ((LocationCallback) field.get(activity)).onLocationResult(LocationResult.create(List.of(location)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String extra(Intent intent, String key) {
        return String.valueOf(intent.getExtras().get(key));
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static List<Marker> markers(MapView map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    static Marker marker(MapView map, String id) {
        for (Marker marker : markers(map)) {
            if (id.equals(marker.getId())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + id);
    }

    /** A finger on the marker: osmdroid hands the tap to the marker's click listener. */
    static void tap(Marker marker, MapView map) throws Exception {
        Field field = Marker.class.getDeclaredField("mOnMarkerClickListener");
        field.setAccessible(true);
        ((Marker.OnMarkerClickListener) field.get(marker)).onMarkerClick(marker, map);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the map away from any marker. */
    static void tapMap(MapView map) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof MapEventsOverlay) {
                overlay.onSingleTapConfirmed(event, map);
            }
        }
    }

    /** The text of the snackbar that the activity shows last, or null. */
    static String snackbar(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("snackbar");
        field.setAccessible(true);
        Snackbar snackbar = (Snackbar) field.get(activity);
        if (snackbar == null) {
            return null;
        }
        View view = snackbar.getView();
        return ((TextView) view.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** The button of the list row whose distance text has the given id. */
    static View row(Activity activity, int distanceId) {
        return ((ViewGroup) activity.findViewById(distanceId).getParent()).getChildAt(0);
    }
}
