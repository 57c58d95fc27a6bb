/*
 * Shows one point of interest on an osmdroid map. The extras NAME, ZOOM and TYPE pick string, raw
 * KML and icon resources by name, and onCreate builds the overlay list: parking, centre and
 * transport markers, the KML route, a tap handler and a scale bar. Location runs on two tracks
 * that share fields. The fused client's callback reveals the location and maximize buttons, adds
 * the location overlay and dismisses the snackbar, while the overlay's own GPS provider supplies
 * the position used for recentring. onResume registers a GPS-state receiver and starts updates,
 * and onPause undoes both; the button handlers forward the same five extras to detail screens.
 */
package com.dorlavex.duckintour;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import java.io.InputStream;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Fields are filled in onCreate, except snackbar, which startLocationUpdates, requestPermissions
 * and onRequestPermissionsResult assign, and intent, which only the home-button branch sets.
 */
public class Map extends AppCompatActivity {

    /**
     * Kept as a field so Maximized can hide the toolbar and Minimized can show it again.
     */
    private Toolbar toolBar;
    /**
     * Reassigned each time the toolbar's home button is handled; no other method reads it.
     */
    private Intent intent;
    private MapView map;
    private IMapController mapController;
    /**
     * Built in onCreate but added to the overlays only when the first fused fix reaches
     * locationCallback; manualUpdateLocation reads its position.
     */
    private MyLocationNewOverlay locationOverlay;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built once with a 5000 ms interval and reused by every requestLocationUpdates call.
     */
    private LocationRequest locationRequest;
    /**
     * Registered and removed by startLocationUpdates and removed again by onPause; the same
     * instance must be passed to both calls for the removal to match.
     */
    private LocationCallback locationCallback;
    /**
     * Used only to ask whether the GPS provider is enabled, which picks the message
     * startLocationUpdates shows.
     */
    private LocationManager locationManager;
    /**
     * Becomes visible only inside locationCallback, so it appears after the first fused fix.
     */
    private ImageView ivLocation;
    /**
     * ivMinimized and ivMaximized swap visibility in Maximized and Minimized; locationCallback
     * checks ivMinimized to avoid showing both icons at once.
     */
    private ImageView ivMinimized;
    private ImageView ivMaximized;
    /**
     * Holds the most recently created snackbar, so the location callback dismisses whichever
     * message is current.
     */
    private Snackbar snackbar;
    ScaleBarOverlay scaleBarOverlay;
    /**
     * Parsed from the raw resource named after NAME; its root folder becomes one overlay.
     */
    KmlDocument kmlDocument;
    /**
     * Centre of the initial view and position of the type-specific centre marker.
     */
    GeoPoint geocenter;
    /**
     * name is the key prefix for every string and raw resource lookup; type decides markers,
     * buttons and the back target.
     */
    private String name, subname, type;
    /**
     * Kept as fields because the parking directions listener and InfoWindowWeb read them after
     * onCreate returns; an empty lat2 means there is no second parking point.
     */
    private String parkwebopt1, lat2, lon2;
    /**
     * Boxed Double; Bundle.getDouble yields 0.0 when the ZOOM key is absent.
     */
    private Double zoom;
    /**
     * Never used here except to be forwarded to the detail screens.
     */
    private int images;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each of these five keys is forwarded unchanged by the open* methods, so the detail
        // screens receive the same values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("NAME");
            subname = bundle.getString("SUBNAME");
            images = bundle.getInt("IMAGES");
            zoom = bundle.getDouble("ZOOM");
            type = bundle.getString("TYPE");
        }

        // Load strings
        String title = getString(getResources().getIdentifier("ttl" + name, "string", getPackageName()));
        // Keys are built as prefix + name + suffix; for a name "x" this reads latx, lonx, latx1,
        // prkx1a and so on. getIdentifier returns 0 for a missing key and getString(0) throws, so
        // every key must exist for each name, even as an empty string.
        String latitude = getString(getResources().getIdentifier("lat" + name, "string", getPackageName()));
        String longitude = getString(getResources().getIdentifier("lon" + name, "string", getPackageName()));
        String parkingLatitude1 = getString(getResources().getIdentifier("lat" + name + "1", "string", getPackageName()));
        String parkingLongitude1 = getString(getResources().getIdentifier("lon" + name + "1", "string", getPackageName()));
        String parkinga1 = getString(getResources().getIdentifier("prk" + name + "1a", "string", getPackageName()));
        String parkinge1 = getString(getResources().getIdentifier("prk" + name + "1e", "string", getPackageName()));
        String parkingc1 = getString(getResources().getIdentifier("prk" + name + "1c", "string", getPackageName()));
        String parkingd1 = getString(getResources().getIdentifier("prk" + name + "1d", "string", getPackageName()));
        // An empty value here turns off the second parking marker further down.
        lat2 = getString(getResources().getIdentifier("lat" + name + "2", "string", getPackageName()));
        lon2 = getString(getResources().getIdentifier("lon" + name + "2", "string", getPackageName()));
        String parkinga2 = getString(getResources().getIdentifier("prk" + name + "2a", "string", getPackageName()));
        String parkinge2 = getString(getResources().getIdentifier("prk" + name + "2e", "string", getPackageName()));
        String parkingc2 = getString(getResources().getIdentifier("prk" + name + "2c", "string", getPackageName()));
        String parkingd2 = getString(getResources().getIdentifier("prk" + name + "2d", "string", getPackageName()));
        String parkingopt1a = getString(getResources().getIdentifier("prk" + name + "Opt1a", "string", getPackageName()));
        String parkingopt1b = getString(getResources().getIdentifier("prk" + name + "Opt1b", "string", getPackageName()));
        // Read later by InfoWindowWeb as the URL it opens.
        parkwebopt1 = getString(getResources().getIdentifier("prk" + name + "WebOpt1", "string", getPackageName()));

        // Creating View
        setContentView(R.layout.activity_map);

        // Load toolbar
        toolBar = findViewById(R.id.toolbar);
        // The title comes from the ttl<name> string, and the same text labels the centre marker.
        toolBar.setTitle(title);
        toolBar.setSubtitle(getString(R.string.subMap));
        // setSupportActionBar must follow the title and subtitle settings for the toolbar to act
        // as the action bar with them; the null check guards the home-arrow call.
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load and set configuration
        Configuration.getInstance().load(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));

        // Load UI elements
        ivLocation = findViewById(R.id.imgLocation);
        ivMinimized = findViewById(R.id.imgMinimized);
        ivMaximized = findViewById(R.id.imgMaximized);

        // Load system resources
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The interval is 5000 ms. setWaitForAccurateLocation(false) lets the first fix come
        // without waiting for high accuracy, which sets how soon the callback reveals the buttons.
        locationRequest = new LocationRequest.Builder(5000)
                .setWaitForAccurateLocation(false)
                .build();

        // Creates a class to work with the fused location provider client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Creates a callback function for the location request.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // Runs on the main looper passed in startLocationUpdates, so touching views here
                // is on the UI thread.
                super.onLocationResult(locationResult);
                // These two buttons are made visible only here, once the first fused fix arrives.
                // While the map is maximized, the minimize icon keeps the maximize icon's place.
                ivLocation.setVisibility(View.VISIBLE);
                if (ivMinimized.getVisibility() != View.VISIBLE) {
                    ivMaximized.setVisibility(View.VISIBLE);
                }
                // Fixes keep coming every few seconds; the containment check stops the same
                // overlay being added again on each one.
                if (!map.getOverlays().contains(locationOverlay)) {
                    map.getOverlays().add(locationOverlay);
                }
                // The searching message from startLocationUpdates is indefinite, so this dismissal
                // is what removes it.
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        };

        // Set the map view and enable multi-touch controls
        map = findViewById(R.id.map);
        // Multi-touch enables pinch zoom; the tile source is osmdroid's default.
        map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        map.setMultiTouchControls(true);

        // Get the controller of the map view
        mapController = map.getController();

        // Set zoom level
        mapController.setZoom(zoom);

        // Set the new center for the map view. The map shall be located by the defined latitude and longitude
        geocenter = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // Both coordinates are parsed from strings, so lat<name> and lon<name> must hold decimal
        // numbers or parseDouble throws.
        mapController.setCenter(geocenter);

        // Init list map
        map.getOverlays().clear();

        // Create parking icon 1
        GeoPoint parkingPoint1 = new GeoPoint(Double.parseDouble(parkingLatitude1), Double.parseDouble(parkingLongitude1));
        // The first parking point is always created, so lat<name>1 and lon<name>1 must parse as
        // numbers for every name.
        Marker parkingMarker1 = new Marker(map);
        parkingMarker1.setPosition(parkingPoint1);
        parkingMarker1.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerparking));
        // Arguments go in the order e, a, c, d, then the raw coordinate strings used later in the
        // navigation URI.
        InfoWindowParking infoWindowParking1 = new InfoWindowParking(R.layout.bubbleparking, map, parkinge1, parkinga1, parkingc1, parkingd1, parkingLatitude1, parkingLongitude1);
        parkingMarker1.setInfoWindow(infoWindowParking1);
        map.getOverlays().add(parkingMarker1);

        // Create parking icon 2
        if (!lat2.equals("") && !name.equals("montegalbiga") && !name.equals("montecrocione")) {
            // Reached only when lat2 is non-empty and the name is neither montegalbiga nor
            // montecrocione; for those two names the second point serves instead as the directions
            // target of the first marker.
            GeoPoint parkingPoint2 = new GeoPoint(Double.parseDouble(lat2), Double.parseDouble(lon2));
            Marker parkingMarker2 = new Marker(map);
            parkingMarker2.setPosition(parkingPoint2);
            parkingMarker2.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerparking));
            InfoWindowParking infoWindowParking2 = new InfoWindowParking(R.layout.bubbleparking, map, parkinge2, parkinga2, parkingc2, parkingd2, lat2, lon2);
            parkingMarker2.setInfoWindow(infoWindowParking2);
            map.getOverlays().add(parkingMarker2);
        }

        // Choose the icon for the center of view based on the point type
        if (type.equals(".Paths") || type.equals(".Pathsi")) {
            // The centre marker uses one of three icons picked by type; a type outside these five
            // values gets no centre marker.
            Marker startMarker = new Marker(map);
            startMarker.setPosition(geocenter);
            startMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_path));
            InfoWindowInfo infoWindowInfo = new InfoWindowInfo(R.layout.bubbleinfo, map, title);
            startMarker.setInfoWindow(infoWindowInfo);
            map.getOverlays().add(startMarker);
            // The marker title is set after the marker is added; the bubble shows InfoWindowInfo's
            // own copy of the title.
            startMarker.setTitle(title);
        }
        // The i-suffixed variants share the icons of their plain types here.
        if (type.equals(".Places") || type.equals(".Placesi")) {
            Marker startMarker = new Marker(map);
            startMarker.setPosition(geocenter);
            startMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_place));
            InfoWindowInfo infoWindowInfo = new InfoWindowInfo(R.layout.bubbleinfo, map, title);
            startMarker.setInfoWindow(infoWindowInfo);
            map.getOverlays().add(startMarker);
            startMarker.setTitle(title);
        }
        // Only the plain .Restaurants type gets this icon; there is no i-suffixed restaurant type
        // in this file.
        if (type.equals(".Restaurants")) {
            Marker startMarker = new Marker(map);
            startMarker.setPosition(geocenter);
            startMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_restaurant));
            InfoWindowInfo infoWindowInfo = new InfoWindowInfo(R.layout.bubbleinfo, map, title);
            startMarker.setInfoWindow(infoWindowInfo);
            map.getOverlays().add(startMarker);
            startMarker.setTitle(title);
        }

        // Create boat icon for Isola Bella and Isola Madre
        if (name.equals("isolabella") || name.equals("isolamadre")) {
            // Both islands share these two fixed boat points, and both bubbles show the same Opt1
            // texts and open the same web URL.
            GeoPoint boatPoint1 = new GeoPoint(45.89, 8.535);
            Marker boatMarker1 = new Marker(map);
            boatMarker1.setPosition(boatPoint1);
            boatMarker1.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerboat));
            InfoWindowWeb infoWindowWeb1 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            boatMarker1.setInfoWindow(infoWindowWeb1);
            map.getOverlays().add(boatMarker1);
            // The second fixed point, added only for the two islands matched above.
            GeoPoint boatPoint2 = new GeoPoint(45.912, 8.555);
            Marker boatMarker2 = new Marker(map);
            boatMarker2.setPosition(boatPoint2);
            boatMarker2.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerboat));
            InfoWindowWeb infoWindowWeb2 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            boatMarker2.setInfoWindow(infoWindowWeb2);
            map.getOverlays().add(boatMarker2);
        }

        // Create boat icon for Isola Pescatori from parking
        if (name.equals("isolapescatori")) {
            // Isola Pescatori gets only the first of the two boat points used by the other
            // islands.
            GeoPoint boatPoint1 = new GeoPoint(45.89, 8.535);
            Marker boatMarker1 = new Marker(map);
            boatMarker1.setPosition(boatPoint1);
            boatMarker1.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerboat));
            InfoWindowWeb infoWindowWeb1 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            boatMarker1.setInfoWindow(infoWindowWeb1);
            map.getOverlays().add(boatMarker1);
        }

        // Create boat icon for Villa Taranto
        if (name.equals("villataranto")) {
            // Fixed point; its bubble reads the Opt1 strings looked up for villataranto.
            GeoPoint boatPoint1 = new GeoPoint(45.926, 8.587);
            Marker boatMarker1 = new Marker(map);
            boatMarker1.setPosition(boatPoint1);
            boatMarker1.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerboat));
            InfoWindowWeb infoWindowWeb1 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            boatMarker1.setInfoWindow(infoWindowWeb1);
            map.getOverlays().add(boatMarker1);
        }

        // Create funicular icon for Sacromonte di Varese
        if (name.equals("sacromontevarese")) {
            // Same pattern with a funicular icon; the texts come from the sacromontevarese Opt1
            // strings.
            GeoPoint funicularPoint = new GeoPoint(45.8595, 8.7894);
            Marker funicularMarker = new Marker(map);
            funicularMarker.setPosition(funicularPoint);
            funicularMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markerfunicular));
            InfoWindowWeb infoWindowWeb1 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            funicularMarker.setInfoWindow(infoWindowWeb1);
            map.getOverlays().add(funicularMarker);
        }

        // Create cableway icon for Sassoferro Laveno
        if (name.equals("sassoferrolaveno")) {
            // Same pattern with a cableway icon and the sassoferrolaveno Opt1 strings.
            GeoPoint cablewayPoint = new GeoPoint(45.9115, 8.628);
            Marker cablewayMarker = new Marker(map);
            cablewayMarker.setPosition(cablewayPoint);
            cablewayMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercableway));
            InfoWindowWeb infoWindowWeb1 = new InfoWindowWeb(R.layout.bubbleweb, map, parkingopt1a, parkingopt1b);
            cablewayMarker.setInfoWindow(infoWindowWeb1);
            map.getOverlays().add(cablewayMarker);
        }

        // Add the kml overlay to the map and load resource selected
        kmlDocument = new KmlDocument();
        // The raw resource must be named exactly as NAME; a missing one gives identifier 0, which
        // openRawResource rejects.
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(name, "raw", getPackageName()));
        // The second argument is the KMZ file; null because the stream is plain KML.
        kmlDocument.parseKMLStream(inputStream, null);
        // Building with null default style and null styler keeps the styles written in the KML
        // file.
        FolderOverlay kmlOverlay = (FolderOverlay) kmlDocument.mKmlRoot.buildOverlay(map, null, null, kmlDocument);
        // Added after the markers, so the route is drawn above them.
        map.getOverlays().add(kmlOverlay);
        // Forces a redraw so the overlays added above appear without waiting for user interaction.
        map.invalidate();

        // Add the map event
        MapEventsReceiver mapEventsReceiver = new MapEventsReceiver() {

            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                // Tapping empty map closes any open bubble; returning false leaves the tap
                // unconsumed for other overlays.
                InfoWindow.closeAllInfoWindowsOn(map); // Close all open infowindows when you tap the map
                return false;
            }

            @Override
            public boolean longPressHelper(GeoPoint p) {
                // Long presses are not handled and are left unconsumed.
                return false;
            }
        };
        MapEventsOverlay mapEventsOverlay = new MapEventsOverlay(mapEventsReceiver);
        // Without this overlay, taps would not reach singleTapConfirmedHelper and bubbles would
        // stay open.
        map.getOverlays().add(mapEventsOverlay);

        // Add the scale bar
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scaleBarOverlay = new ScaleBarOverlay(map);
        scaleBarOverlay.setCentred(true);
        // The offset x is half the screen width, for example 540 px on a 1080 px wide display, so
        // with centring on the bar sits mid-screen 10 px from the top.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10);
        // Text size is in pixels, so it does not scale with screen density.
        scaleBarOverlay.setTextSize(30);
        map.getOverlays().add(this.scaleBarOverlay);

        // Add the geolocation overlay
        GpsMyLocationProvider gpsMyLocationProvider = new GpsMyLocationProvider(getApplicationContext());
        // Uses the GPS provider, separate from the fused client; this provider's fix is the one
        // manualUpdateLocation centres on.
        locationOverlay = new MyLocationNewOverlay(gpsMyLocationProvider, map);
        Bitmap bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.person);
        // The person bitmap replaces the default direction arrow drawn when the device is moving.
        locationOverlay.setDirectionIcon(bm);

        // Requests permissions from the user
        requestPermissions();
    }

    // No menu is inflated
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true still shows the options menu, but the toolbar carries only the home
        // arrow.
        return true;
    }

    // Function is called when the user selects a toolbar item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Get element selected from the menu
        int id = item.getItemId();

        // Only the home id is handled; any other item goes straight to super.
        switch (id) {
            // If the back arrow button in the toolbar is pressed, the user is sent back to the Maps activity
            case android.R.id.home: {
                // Insubria types return to the Insubria list, the other types to their own list
                switch (type) {
                    // Plain types return to Maps with the same TYPE, while .Pathsi and .Placesi
                    // return with ".Insubria".
                    case ".Paths":
                    case ".Places":
                    case ".Restaurants":
                        intent = new Intent(this, Maps.class);
                        intent.putExtra("TYPE", type);
                        break;
                    case ".Pathsi":
                    case ".Placesi":
                        intent = new Intent(this, Maps.class);
                        intent.putExtra("TYPE", ".Insubria");
                        break;
                }

                // Add the flag to clear the activities above the target
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TOP clears activities above an existing Maps instance on the back stack,
                // and finish removes this screen.
                startActivity(intent);
                finish();
                break;
            }
        }

        // Reached for the home case too, after finish, so the return value comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    // Enables location updates and set the position of the marker on the map on my current position
    private void startLocationUpdates() {
        // Rechecked because this is called from onResume, the GPS receiver and the permission
        // result; without the permission it does nothing, so no message is shown.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Checks only the GPS provider; a network-only location setting still takes the else
            // branch.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Here the Gps is turned on and the Snackbar message is displayed until a location arrives
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.getGeolocation, Snackbar.LENGTH_INDEFINITE);
                // The text and background colours are resolved against the app theme so the
                // message matches the app's palette.
                View snackbarLayout = snackbar.getView();
                @SuppressLint("CutPasteId") TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                snackbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                // This message stays until the first fused fix arrives and the callback dismisses
                // it.
                snackbar.show();
                // Enables the computing of the device's location
                locationOverlay.enableMyLocation();
                // Starts communication with the fused location provider
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, getMainLooper());
            } else {
                // The GPS not turned on and the Snackbar message is displayed indefinitely
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.gpsDisable, Snackbar.LENGTH_INDEFINITE);
                // Same styling as the branch above, with the GPS-disabled text.
                View snackbarLayout = snackbar.getView();
                @SuppressLint("CutPasteId") TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                snackbarLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                // Nothing dismisses this one, because updates are removed below; it goes when the
                // receiver reruns this method after GPS is turned on.
                snackbar.show();
                // Stops the overlay's own GPS provider while GPS is off, so manualUpdateLocation's
                // position source is idle too.
                locationOverlay.disableMyLocation();
                // A request made while GPS was on would keep sending fixes that dismiss this message.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    // Requests permissions from user
    private void requestPermissions() {
        // Verifies if the app already has the permission listed as argument
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // start location updates
            startLocationUpdates();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // If user has refused permission: show Snackbar and request permissions again
            snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissionrationale, Snackbar.LENGTH_INDEFINITE);
            // The OK action requests with code 1, the only code onRequestPermissionsResult
            // handles.
            View snackbarLayout = snackbar.getView();
            snackbar.setAction("OK", view -> ActivityCompat.requestPermissions(Map.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1)).show();
            // The background is set after show(); the snackbar view already exists, so the colour
            // still applies.
            snackbarLayout.setBackgroundColor(Color.WHITE);
        } else {
            // Request permission. It's possible this can be auto answered if device policy sets the permission in a given state or the user denied the permission previously and checked "Never ask again"
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    // Function called when the user interacts with the application through the dialog
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass call lets fragments or delegates that made their own requests get their
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the only request code this activity uses.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Granting starts updates at once rather than waiting for the next onResume.
                startLocationUpdates();
            } else {
                // The user has explicitly denied the permission or has previously checked "Never ask again"
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Snackbar
                    requestPermissions();
                } else {
                    // Need to go to the settings
                    snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissiondenied, Snackbar.LENGTH_LONG);
                    // Unlike the other messages this one is LENGTH_LONG; from here the user can
                    // only enable the permission in the system settings.
                    View snackbarLayout = snackbar.getView();
                    snackbar.show();
                    snackbarLayout.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    // Close all the info windows
    public void resetMarkers() {
        // Called from onResume so a bubble left open before leaving the screen is closed on
        // return.
        InfoWindow.closeAllInfoWindowsOn(map);
    }

    // If the location button is pressed, sets the map center at the current position of the user
    public void manualUpdateLocation(View view) {
        // Zoom to a fixed level
        // This always zooms to level 10.0, whatever ZOOM the place was opened with. The centre
        // comes from the overlay's own GPS provider, not from the fused callback, so the map stays
        // as it is until that provider has a fix.
        if (locationOverlay.getMyLocation() != null) {
            // Nothing moves until the overlay's provider has a fix, even if the fused callback has
            // already shown this button.
            mapController.setCenter(locationOverlay.getMyLocation());
            // Set after centring, so the zoom keeps the new centre in view.
            mapController.setZoom(10.0);
        }
    }

    @Override
    public void onResume() {
        // Runs after onCreate and again on each return from a detail screen, so the button setup
        // below is repeated each time.
        super.onResume();

        // For paths, contacts, times and tickets are hidden, while description, elevation and
        // information get their icons.
        if (type.equals(".Paths") || type.equals(".Pathsi")) {
            // Set up buttons
            Button btnDescription = findViewById(R.id.btnDescription);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btnContacts = findViewById(R.id.btnContacts);
            btnContacts.setVisibility(View.GONE);
            Button btnTimes = findViewById(R.id.btnTimes);
            btnTimes.setVisibility(View.GONE);
            Button btnTickets = findViewById(R.id.btnTickets);
            btnTickets.setVisibility(View.GONE);
            Button btnElevation = findViewById(R.id.btnElevation);
            btnElevation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_elevation), null, null);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_information), null, null);
        }

        // Places show description, contacts, times and tickets and hide elevation and information.
        if (type.equals(".Places") || type.equals(".Placesi")) {
            // Set up buttons
            Button btnDescription = findViewById(R.id.btnDescription);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btnContacts = findViewById(R.id.btnContacts);
            btnContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            Button btnTimes = findViewById(R.id.btnTimes);
            btnTimes.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            Button btnTickets = findViewById(R.id.btnTickets);
            btnTickets.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_tickets), null, null);
            Button btnElevation = findViewById(R.id.btnElevation);
            btnElevation.setVisibility(View.GONE);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);
        }

        // Restaurants show description, contacts and times; tickets, elevation and information are
        // hidden.
        if (type.equals(".Restaurants")) {
            // Set up buttons
            Button btnDescription = findViewById(R.id.btnDescription);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btnContacts = findViewById(R.id.btnContacts);
            btnContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            Button btnTimes = findViewById(R.id.btnTimes);
            btnTimes.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            Button btnTickets = findViewById(R.id.btnTickets);
            btnTickets.setVisibility(View.GONE);
            Button btnElevation = findViewById(R.id.btnElevation);
            btnElevation.setVisibility(View.GONE);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);
        }

        // The accent icon marks the map button as the current screen; it is set for every type.
        Button btnMap = findViewById(R.id.btnMap);
        btnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_mapaccent), null, null);

        //  Close open marker info windows
        resetMarkers();

        // Register the receiver that monitors the state of the Gps
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // Initialize location updates
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        // Pairs with onResume: unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered, so the two calls must stay balanced.
        super.onPause();

        // Unregister the Gps state receiver while the activity is inactive
        unregisterReceiver(gpsReceiver);

        // Stops location updates and remove callbacks from the fused location provider client.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, task -> {
        });

        // Disables location updates
        locationOverlay.disableMyLocation();
    }

    // Catches the broadcast when the Gps is off or on
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        // PROVIDERS_CHANGED_ACTION fires on any provider change; rerunning startLocationUpdates
        // rereads the GPS state and swaps the message and the update requests to match.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Update location updates
            startLocationUpdates();
        }
    };

    // Open description activity
    public void openDescription(View view) {
        // Forwards the five extras unchanged to the description screen.
        Intent intent = new Intent(getApplicationContext(), Description.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        // The fade transition must follow startActivity to apply to that launch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Open contacts activity
    public void openContacts(View view) {
        // Same extras as openDescription; onResume hides btnContacts for the path types.
        Intent intent = new Intent(getApplicationContext(), Contacts.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Open times activity
    public void openTimes(View view) {
        // Same extras; btnTimes is hidden for the path types.
        Intent intent = new Intent(getApplicationContext(), Times.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Open tickets activity
    public void openTickets(View view) {
        // Same extras; btnTickets is shown only for the place types.
        Intent intent = new Intent(getApplicationContext(), Tickets.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Open elevation activity
    public void openElevation(View view) {
        // Same extras; btnElevation is shown only for the path types.
        Intent intent = new Intent(getApplicationContext(), Elevation.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Open information activity
    public void openInformation(View view) {
        // Same extras; btnInformation is shown only for the path types.
        Intent intent = new Intent(getApplicationContext(), Information.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Maximized button function
    public void Maximized(View view) {
        // Set invisible data and buttons
        toolBar.setVisibility(View.GONE);
        // INVISIBLE keeps the icon's layout space, so ivMinimized can take the same place.
        ivMaximized.setVisibility(View.INVISIBLE);
        ivMinimized.setVisibility(View.VISIBLE);
    }

    // Minimized button function
    public void Minimized(View view) {
        // Set visible data and buttons
        toolBar.setVisibility(View.VISIBLE);
        // Shows the maximize icon even before the first fused fix, which otherwise reveals it.
        ivMaximized.setVisibility(View.VISIBLE);
        ivMinimized.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed, replacing the default exit animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Custom infowindow for parking points
    public class InfoWindowParking extends MarkerInfoWindow {
        /**
         * lat and lon stay strings and are placed into the navigation URI as they are.
         */
        String parkinge, parkinga, parkingc, parkingd, lat, lon;

        /**
         * Parameter order is e, a, c, d, and the fields are named the same way.
         */
        InfoWindowParking(int layoutResId, MapView mapView, String parkinge, String parkinga, String parkingc, String parkingd, String lat, String lon) {
            super(layoutResId, mapView);
            this.parkinge = parkinge;
            this.parkinga = parkinga;
            this.parkingc = parkingc;
            this.parkingd = parkingd;
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void onOpen(Object item) {
            // parking1 to parking4 show the a, e, c and d texts; parking2 holds the e heading.
            Button parkingDirections = mView.findViewById(R.id.btnDirections);
            TextView parking1 = mView.findViewById(R.id.txtParkinga);
            TextView parking2 = mView.findViewById(R.id.txtParkinge);
            TextView parking3 = mView.findViewById(R.id.txtParkingc);
            TextView parking4 = mView.findViewById(R.id.txtParkingd);
            // Set before the branch, so an empty heading is written and then hidden.
            parking2.setText(parkinge);
            // Setting button icons
            parkingDirections.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_directions2), null, null);
            // Without a parking heading, hide the heading, the details and the directions button
            if (parkinge.equals("")) {
                // Without a heading only the a and c texts remain, and no directions are offered.
                parking2.setVisibility(View.GONE);
                parking1.setText(parkinga);
                parking3.setText(parkingc);
                parking4.setVisibility(View.GONE);
                parkingDirections.setVisibility(View.GONE);
            } else {
                // Otherwise show all the details and enable the directions button
                parking2.setTypeface(Typeface.DEFAULT_BOLD);
                // In this branch all four texts are shown and the directions button is given a
                // listener.
                parking1.setText(parkinga);
                parking3.setText(parkingc);
                parking4.setText(parkingd);
                // A new listener replaces the old one each time the bubble opens; a click switches
                // the icon to its accent form.
                parkingDirections.setOnClickListener(v -> {
                    // Setting button icons
                    parkingDirections.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_directions2accent), null, null);
                    // For Montegalbiga and Montecrocione uses always the second parking
                    if (name.equals("montegalbiga") || name.equals("montecrocione")) {
                        // Reads the activity's lat2 and lon2, so for these two names the first
                        // marker navigates to the second point, for example "45.9" and "8.6" give
                        // q=45.9,8.6.
                        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat2 + "," + lon2));
                        // Restricted to one navigation app package; if it does not resolve, the
                        // click does nothing.
                        navigationIntent.setPackage("com.google.android.apps.maps");
                        if (navigationIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(navigationIntent);
                        }
                    } else {
                        // Other names navigate to this marker's own coordinates.
                        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lon));
                        navigationIntent.setPackage("com.google.android.apps.maps");
                        if (navigationIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(navigationIntent);
                        }
                    }
                });
            }
        }

        /**
         * Empty, so nothing is undone when the bubble closes.
         */
        @Override
        public void onClose() {
        }
    }

    // Custom infowindow for general information
    public static class InfoWindowInfo extends MarkerInfoWindow {
        /**
         * A static nested class, because it needs only its own title, while the other two bubbles
         * read activity state such as name, lat2 and parkwebopt1.
         */
        String title;

        InfoWindowInfo(int layoutResId, MapView mapView, String title) {
            super(layoutResId, mapView);
            this.title = title;
        }

        @Override
        public void onOpen(Object item) {
            // Fills the layout's title view each time the bubble opens.
            TextView markertitle = mView.findViewById(R.id.title);
            // Setting infowindow title
            markertitle.setText(title);
        }

        @Override
        public void onClose() {
        }
    }

    // Custom infowindow for weblink
    public class InfoWindowWeb extends MarkerInfoWindow {
        /**
         * Texts read from the prk<name>Opt1a and prk<name>Opt1b strings for the current name.
         */
        String parkingopt1a, parkingopt1b;

        InfoWindowWeb(int layoutResId, MapView mapView, String parkingopt1a, String parkingopt1b) {
            super(layoutResId, mapView);
            this.parkingopt1a = parkingopt1a;
            this.parkingopt1b = parkingopt1b;
        }

        @Override
        public void onOpen(Object item) {
            // The button icon is reset to its plain form on each open, undoing the accent set by a
            // previous click.
            Button parkingWebOpt1 = mView.findViewById(R.id.btnParkingWebOpt1);
            TextView parking1 = mView.findViewById(R.id.txtParkingopt1a);
            TextView parking2 = mView.findViewById(R.id.txtParkingopt1b);
            parking1.setText(parkingopt1a);
            parking2.setText(parkingopt1b);
            parkingWebOpt1.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_web), null, null);
            // Every InfoWindowWeb opens the same parkwebopt1 URL, since it reads the activity
            // field rather than its own state.
            parkingWebOpt1.setOnClickListener(v -> {
                parkingWebOpt1.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_webaccent), null, null);
                Intent intent = new Intent(getApplicationContext(), Webview.class);
                intent.putExtra("URL", parkwebopt1);
                // An empty SUBNAME is passed along with the URL to the Webview screen.
                intent.putExtra("SUBNAME", "");
                startActivity(intent);
            });
        }

        @Override
        public void onClose() {
        }
    }
}
