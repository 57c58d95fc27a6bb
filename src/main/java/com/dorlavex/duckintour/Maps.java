/*
 * Shows an osmdroid map of path markers, place markers or both, chosen by the "TYPE" intent extra,
 * and tracks the user's position with fused location updates. onCreate builds the views, the
 * markers, a tap receiver and a scale bar, then starts the permission flow. Granting permission,
 * onResume and GPS on/off broadcasts all lead to startLocationUpdates, and onPause stops the
 * updates. The marker click listeners and the empty-map tap receiver share oldname and oldtype to
 * restore the previously highlighted marker's icon. The first location fix adds the position
 * overlay, reveals the location and maximize controls, and dismisses the status snackbar.
 */
package com.dorlavex.duckintour;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * openList, manualUpdateLocation, Maximized and Minimized take a single View, the signature
 * Android expects for click handlers named in a layout; nothing in this class calls them.
 */
public class Maps extends AppCompatActivity {

    private MapView map;
    /**
     * Added to the overlay list after the markers and the tap receiver, so it is drawn above them.
     */
    ScaleBarOverlay scaleBarOverlay;
    private ImageView ivLocation, ivMinimized, ivMaximized;
    /**
     * Used only to ask whether the GPS provider is on; the positions themselves come from the
     * fused client.
     */
    private LocationManager locationManager;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Replaced each time a message is shown, so it always refers to the latest snackbar; the
     * location callback dismisses whichever one is current.
     */
    private Snackbar snackbar;
    private LinearLayout llButtons;
    private Toolbar toolBar;
    /**
     * Built in onCreate but added to the map only by the location callback, so no position icon is
     * drawn before the first fix.
     */
    private MyLocationNewOverlay locationOverlay;

    /**
     * Expected to be ".Paths", ".Places" or ".Insubria"; onCreate switches on it and calls equals
     * on it without a null check, so the launching intent must carry a TYPE extra.
     */
    private String type;
    /**
     * Holds the most recently built marker; the click listeners work on their own lambda
     * parameter, not on this field.
     */
    private Marker marker;
    /**
     * oldname is the id of the highlighted marker, "" meaning none is highlighted; oldtype ("path"
     * or "place") picks the icon to restore; tempname holds the clicked id while the overlays are
     * scanned.
     */
    private String oldname = "", oldtype, tempname;

    /**
     * Shared by onCreate, the marker click listeners and manualUpdateLocation to move and zoom the
     * same map.
     */
    IMapController mapController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras bundle is null when the intent carries none; type then stays null.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            type = param.getString("TYPE");
        }

        // Must run before any findViewById call, since the views only exist once the layout is
        // inflated.
        setContentView(R.layout.activity_maps);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Context ctx = getApplicationContext();
        // Loads osmdroid's settings from the app's default shared preferences.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));

        llButtons = findViewById(R.id.lynButtons);
        Button btnList = findViewById(R.id.btnList);
        ivLocation = findViewById(R.id.imgLocation);
        ivMinimized = findViewById(R.id.imgMinimized);
        ivMaximized = findViewById(R.id.imgMaximized);

        TextView txtClick = findViewById(R.id.txtClick);

        // Sets the hint text and toolbar subtitle for the screen's category; a value matching none
        // of the cases leaves the layout's defaults.
        switch (type) {
            case ".Paths":
                // The description string is looked up by name at run time; if no such resource
                // exists getIdentifier returns 0 and getString throws Resources.NotFoundException.
                txtClick.setText(getString(getResources().getIdentifier("ttlPathsDsc", "string", getPackageName())));
                toolBar.setSubtitle(getString(R.string.subPaths));
                break;
            case ".Places":
                txtClick.setText(getString(getResources().getIdentifier("ttlPlacesDsc", "string", getPackageName())));
                toolBar.setSubtitle(getString(R.string.subPlaces));
                break;
            // The combined screen hides the hint row entirely.
            case ".Insubria":
                txtClick.setVisibility(View.GONE);
                toolBar.setSubtitle(getString(R.string.subInsubria));
                break;
        }

        //ottengo il gestore della posizione
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        //creo la richiesta di aggiornamento della posizione ogni 5 secondi
        locationRequest = new LocationRequest.Builder(5000)
                .setWaitForAccurateLocation(false)
                .build();

        // Supplies the periodic fixes whose only job here is to drive the UI changes in the
        // callback; the overlay reads its own position from its GPS provider.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Runs for every batch of fixes, about every five seconds while updates are on, so each
        // step must be harmless to repeat.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                //se riceve i dati la posizione e' stata trovata, mostro la relativa icona nella mappa
                ivLocation.setVisibility(View.VISIBLE);
                // The maximize control only appears once a fix has arrived. Before that, only the
                // minimized state set up in the layout is available. While the map is maximized,
                // the minimize icon keeps its place.
                if (ivMinimized.getVisibility() != View.VISIBLE) {
                    ivMaximized.setVisibility(View.VISIBLE);
                }
                // The contains check keeps repeated fixes from adding the same overlay again.
                if (!map.getOverlays().contains(locationOverlay)) {
                    map.getOverlays().add(locationOverlay);
                }

                // snackbar is assigned in startLocationUpdates before updates are requested, so it
                // is not null by the time a result arrives.
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        };

        //creo la mappa
        map = findViewById(R.id.map);
        // Multi-touch enables pinch zoom; the zoom of 10 and the centre read and parsed from
        // string resources are the initial view, which manualUpdateLocation returns to.
        map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        map.setMultiTouchControls(true);
        mapController = map.getController();
        mapController.setZoom(10.0);
        mapController.setCenter(new GeoPoint(Double.parseDouble(getString(R.string.latcenter)), Double.parseDouble(getString(R.string.loncenter))));

        //inizio a scrivere i marker
        map.getOverlays().clear();

        // The combined ".Insubria" screen runs both marker blocks, so paths and places share one
        // map and one highlight state.
        if (type.equals(".Paths") || type.equals(".Insubria")) {
            btnList.setText(R.string.txtList);
            //Paths
            markerPath("cappellevarese", "cappellevarese", "");
            markerPath("abbaziasanbenedetto", "abbaziasanbenedetto", "");
            markerPath("abbaziasanpietro", "abbaziasanpietro", "");
            markerPath("sanquirico", "sanquirico", "");
            markerPath("forteorino", "forteorino", "");
            markerPath("lagocomabbio", "lagocomabbio", "");
            markerPath("lagofatepecetto", "lagofatepecetto", "");
            markerPath("lagovarese", "lagovarese", "");
            // Here the resource key for the position differs from the bubble's key: the
            // coordinates come from latmontebar and lonmontebar, while the title, image and zoom
            // come from the montebarbidogno resources.
            markerPath("montebar", "montebarbidogno", "");
            markerPath("montebolettone", "montebolettone", "");
            markerPath("montecaslano", "montecaslano", "");
            markerPath("montechiusarella", "montechiusarella", "");
            markerPath("montecolmegnone", "montecolmegnone", "");
            markerPath("montecornizzolo", "montecornizzolo", "");
            markerPath("montecovreto", "montecovreto", "");
            markerPath("montecrocione", "montecrocione", "");
            markerPath("montegalbiga", "montegalbiga", "");
            markerPath("montegeneroso", "montegenerosobellavista", "");
            markerPath("montegrona", "montegrona", "");
            markerPath("montelema", "montelema", "");
            markerPath("montemonarco", "montemonarco", "");
            markerPath("montepiambello", "montepiambello", "");
            markerPath("montepravello", "montepravello", "");
            markerPath("montesangiorgio", "montesangiorgio", "");
            markerPath("geopaleoit", "geopaleoit", "");
            markerPath("montesanprimo", "montesanprimoalpetto", "");
            markerPath("montesansalvatore", "montesansalvatoreciona", "");
            markerPath("sanzeno", "sanzeno", "");
            markerPath("parcolanzasanmaffeo", "parcolanzasanmaffeo", "");
            markerPath("parcolanzavalle", "parcolanzavalle", "");
            markerPath("parcopineta542", "parcopineta542", "");
            markerPath("parcopinetasr", "parcopinetasr", "");
            markerPath("parcospinaverde7", "parcospinaverde7", "");
            markerPath("parcospinaverdeeutichio", "parcospinaverdeeutichio", "");
            markerPath("poncioneganna", "poncioneganna", "");
            markerPath("sanclemente", "sanclemente", "");
            // The only call with a second title, so this marker's bubble shows two tappable
            // entries; every other call passes "" and gets a single entry.
            markerPath("sassoferro", "sassoferrocasere", "sassoferrolaveno");
            markerPath("sassogordona", "sassogordona", "");
            markerPath("valleolona", "valleolona", "");
        }
        if (type.equals(".Places") || type.equals(".Insubria")) {
            // Both lists set the same label; only the combined screen changes it afterwards.
            btnList.setText(R.string.txtList);
            //places
            markerPlace("badiasangemolo", "badiasangemolo", "");
            markerPlace("chiostrovoltorre", "chiostrovoltorre", "");
            markerPlace("collegiata", "collegiata", "");
            markerPlace("cascatafermona", "cascatafermona", "");
            markerPlace("ghiacciaiecazzago", "ghiacciaiecazzago", "");
            markerPlace("isolabella", "isolabella", "");
            markerPlace("isolamadre", "isolamadre", "");
            markerPlace("isolapescatori", "isolapescatori", "");
            markerPlace("monasterotorba", "monasterotorba", "");
            markerPlace("montemottarone", "montemottarone", "");
            markerPlace("orridocunardo", "orridocunardo", "");
            markerPlace("orridonesso", "orridonesso", "");
            markerPlace("palazzoestense", "palazzoestense", "");
            markerPlace("pasibrium", "pasibrium", "");
            markerPlace("roccaangera", "roccaangera", "");
            markerPlace("sacromontevarese", "sacromontevarese", "");
            markerPlace("santacaterina", "santacaterina", "");
            markerPlace("statuasancarlo", "statuasancarlo", "");
            markerPlace("villabalbianello", "villabalbianello", "");
            markerPlace("villafogazzaroroi", "villafogazzaroroi", "");
            markerPlace("villapanza", "villapanza", "");
            markerPlace("villaportabozzolo", "villaportabozzolo", "");
            markerPlace("villataranto", "villataranto", "");
        }
        if (type.equals(".Insubria")) {
            // Runs after both marker blocks, so on the combined screen this label replaces the one
            // they set.
            btnList.setText(R.string.txtInsubria);
        }

        // Asks the map to redraw now that the overlays have changed.
        map.invalidate();

        MapEventsReceiver mReceive = new MapEventsReceiver() {
            public boolean longPressHelper(GeoPoint p) {
                // Returning false leaves the long press unconsumed.
                return false;
            }

            // A tap on the map outside any marker removes the highlight: it finds the marker whose
            // id equals oldname, gives it back its path or place icon according to oldtype, and
            // closes every open bubble.
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                if (!oldname.isEmpty()) {
                    for (int i = 0; i < map.getOverlays().size(); i++) {
                        Overlay overlay = map.getOverlays().get(i);
                        if (overlay instanceof Marker) {
                            Marker previousMarker = (Marker) overlay;
                            if (previousMarker.getId().equals(oldname)) {
                                if (oldtype.equals("path")) {
                                    previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_path));
                                } else {
                                    previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_place));
                                }
                            }
                        }
                    }
                }

                // Resetting to "" makes the next marker click take the no-previous-selection
                // branch.
                oldname = "";

                InfoWindow.closeAllInfoWindowsOn(map);
                // false lets the tap continue on to other overlays.
                return false;
            }
        };
        map.getOverlays().add(new MapEventsOverlay(mReceive));

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        scaleBarOverlay = new ScaleBarOverlay(map);

        scaleBarOverlay.setCentred(true);
        // With centring on, the bar sits at half the screen width in pixels and 10 pixels from the
        // top edge.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10);
        scaleBarOverlay.setTextSize(30);
        map.getOverlays().add(scaleBarOverlay);

        //pannello per la posizione
        GpsMyLocationProvider Provider = new GpsMyLocationProvider(getApplicationContext());
        // The overlay gets its position from its own GPS provider, independently of the fused
        // client.
        locationOverlay = new MyLocationNewOverlay(Provider, map);
        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.person);
        // Replaces the overlay's default direction arrow with the person bitmap.
        locationOverlay.setDirectionIcon(icon);

        /* permessi per la geolocalizzazione */
        requestPermissions();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handles the toolbar's up arrow: CLEAR_TOP brings back an existing MainActivity and
        // closes the activities above it. Any other item id falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent myIntent = new Intent(Maps.this, MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true allows the options menu, but nothing is inflated into it.
        return true;
    }

    /**
     * Does nothing without fine-location permission. With GPS on it shows an indefinite "getting
     * location" message, enables the overlay and asks for fixes every 5000 ms; with GPS off it
     * shows an indefinite "GPS disabled" message and stops both sources. It is called from the
     * permission flow, onResume, the provider broadcast and the permission result, so it can run
     * more than once per screen.
     */
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //informo l'utente che la posizione e' in corso di caricamento
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.getGeolocation, Snackbar.LENGTH_INDEFINITE);

                View view = snackbar.getView();
                // snackbar_text is the Material library's id for the message TextView inside a
                // Snackbar.
                TextView text = view.findViewById(R.id.snackbar_text);
                text.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));

                //mostro il messaggio
                snackbar.show();

                //inizio a caricare le coordinate della posizione
                locationOverlay.enableMyLocation();
                // The main looper makes the callback run on the UI thread, where it changes views.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            } else {
                // This message stays until the next call replaces it, for example after a
                // provider-change broadcast when GPS comes back on.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.gpsDisable, Snackbar.LENGTH_INDEFINITE);

                View view = snackbar.getView();
                TextView text = view.findViewById(R.id.snackbar_text);
                text.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));

                snackbar.show();

                locationOverlay.disableMyLocation();
                // Fixes from a request made while GPS was on would otherwise dismiss this message.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    //inizio a leggere l'aggiornamento del broadcast con lo stato del GPS
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // PROVIDERS_CHANGED broadcasts arrive when location providers are switched on or off;
            // re-running the start logic swaps the message and starts or stops updates to match
            // the new GPS state.
            startLocationUpdates();
        }
    };

    /**
     * With permission already granted it goes straight to startLocationUpdates. After an earlier
     * denial it shows a rationale whose OK action asks again; otherwise it asks directly. Request
     * code 1 must match the check in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        //controllo che ci siano i permessi necessari
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            //se non ci sono verifico se sono già stati negati (true) se l'utente ha negato e ricliccato il tasto
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissionrationale, Snackbar.LENGTH_INDEFINITE);

                View view = snackbar.getView();
                // setAction returns the same snackbar, so show is chained onto it; the background
                // colour is set just after.
                snackbar.setAction("OK", view1 -> ActivityCompat.requestPermissions(Maps.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1)).show();
                view.setBackgroundColor(Color.WHITE);
            } else {
                //richiedo i permessi
                ActivityCompat.requestPermissions(Maps.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as when the dialog is dismissed, counts as a denial. A
        // denial that still allows a rationale goes back through requestPermissions, which then
        // shows the rationale snackbar; otherwise a timed "permission denied" message is shown and
        // no location is requested.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions();
                } else {
                    snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissiondenied, Snackbar.LENGTH_LONG);

                    View view = snackbar.getView();
                    snackbar.show();
                    view.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Builds one path marker entirely from string resources found by name: the position from "lat"
     * and "lon" plus name, and each bubble entry from "ttlsub", "ttl", "images" and "zoom" plus
     * its title. With an empty title2 those lookups use the bare prefixes, so resources with
     * exactly those names must exist and the images and zoom values must parse, or the call
     * throws.
     */
    public void markerPath(String name, String title1, String title2) {
        marker = new Marker(map);
        marker.setPosition(new GeoPoint(Double.parseDouble(getString(getResources().getIdentifier("lat" + name, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("lon" + name, "string", getPackageName())))));
        marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_path));
        marker.setInfoWindow(new MyInfoWindow(R.layout.bubbleimage, map, title1, getString(getResources().getIdentifier("ttlsub" + title1, "string", getPackageName())), getString(getResources().getIdentifier("ttl" + title1, "string", getPackageName())), Integer.parseInt(getString(getResources().getIdentifier("images" + title1, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("zoom" + title1, "string", getPackageName()))), title2, getString(getResources().getIdentifier("ttlsub" + title2, "string", getPackageName())), getString(getResources().getIdentifier("ttl" + title2, "string", getPackageName())), Integer.parseInt(getString(getResources().getIdentifier("images" + title2, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("zoom" + title2, "string", getPackageName()))), ".Paths"));
        // The id is what the selection logic compares against oldname, so every marker needs a
        // distinct name.
        marker.setId(name);
        map.getOverlays().add(marker);

        // Centres the map on the marker, gives it the accent icon and opens its bubble. Returning
        // true marks the click as handled so osmdroid's default marker click behaviour does not
        // run as well.
        marker.setOnMarkerClickListener((marker, mapView) -> {
            mapController.animateTo(marker.getPosition());
            marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_accent));
            marker.showInfoWindow();

            // Example: clicking path A with nothing selected stores A and "path". Clicking place B
            // next gives B the accent icon, finds A among the overlays, restores A's path icon
            // from oldtype, then stores B and "place" via markerPlace's listener.
            if (oldname.isEmpty()) {
                oldname = marker.getId();
                oldtype = "path";
            } else {
                tempname = marker.getId();

                // Scans every overlay because markers are not indexed by id; the instanceof check
                // skips the tap receiver and the scale bar.
                for (int i = 0; i < mapView.getOverlays().size(); i++) {
                    Overlay overlay = mapView.getOverlays().get(i);
                    if (overlay instanceof Marker) {
                        Marker previousMarker = (Marker) overlay;
                        if (previousMarker.getId().equals(oldname)) {
                            if (oldtype.equals("path")) {
                                previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_path));
                            } else {
                                previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_place));
                            }
                        }
                    }
                }

                oldname = tempname;
                oldtype = "path";
            }

            return true;
        });
    }

    /**
     * Builds place markers in the same way as markerPath, with the place icon, ".Places" as the
     * bubble's category, and "place" recorded as the selection type.
     */
    public void markerPlace(String name, String title1, String title2) {
        marker = new Marker(map);
        marker.setPosition(new GeoPoint(Double.parseDouble(getString(getResources().getIdentifier("lat" + name, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("lon" + name, "string", getPackageName())))));
        marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_place));
        marker.setInfoWindow(new MyInfoWindow(R.layout.bubbleimage, map, title1, getString(getResources().getIdentifier("ttlsub" + title1, "string", getPackageName())), getString(getResources().getIdentifier("ttl" + title1, "string", getPackageName())), Integer.parseInt(getString(getResources().getIdentifier("images" + title1, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("zoom" + title1, "string", getPackageName()))), title2, getString(getResources().getIdentifier("ttlsub" + title2, "string", getPackageName())), getString(getResources().getIdentifier("ttl" + title2, "string", getPackageName())), Integer.parseInt(getString(getResources().getIdentifier("images" + title2, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("zoom" + title2, "string", getPackageName()))), ".Places"));
        marker.setId(name);
        map.getOverlays().add(marker);

        marker.setOnMarkerClickListener((marker, mapView) -> {
            mapController.animateTo(marker.getPosition());
            marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_accent));
            marker.showInfoWindow();

            if (oldname.isEmpty()) {
                oldname = marker.getId();
                oldtype = "place";
            } else {
                tempname = marker.getId();

                for (int i = 0; i < mapView.getOverlays().size(); i++) {
                    Overlay overlay = mapView.getOverlays().get(i);
                    if (overlay instanceof Marker) {
                        Marker previousMarker = (Marker) overlay;
                        if (previousMarker.getId().equals(oldname)) {
                            // The branch reads oldtype rather than this marker's category, because
                            // the previously selected marker may be a path on the combined screen.
                            if (oldtype.equals("path")) {
                                previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_path));
                            } else {
                                previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_markercenter_place));
                            }
                        }
                    }
                }

                oldname = tempname;
                oldtype = "place";
            }

            return true;
        });
    }

    //apro la lista
    public void openList(View v) {
        // The activity finishes before the list is started; a type other than the three known ones
        // only closes the map.
        finish();

        if (type.equals(".Paths")) {
            startActivity(new Intent(Maps.this, Paths.class));
            // Passing 0, 0 turns off the transition animation for the switch.
            overridePendingTransition(0, 0);
        }

        if (type.equals(".Places")) {
            startActivity(new Intent(Maps.this, Places.class));
            overridePendingTransition(0, 0);
        }

        if (type.equals(".Insubria")) {
            startActivity(new Intent(Maps.this, Insubria.class));
            overridePendingTransition(0, 0);
        }
    }

    //aggiorno la mappa centrandola sulla posizione dell'utente
    public void manualUpdateLocation(View v) {
        // Recenters on the overlay's last known position and restores the same zoom as onCreate.
        // Until the overlay has a position of its own the map stays as it is.
        if (locationOverlay.getMyLocation() != null) {
            mapController.setCenter(locationOverlay.getMyLocation());
            mapController.setZoom(10.0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // screen is in the foreground, and keeps the two calls paired.
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(gpsReceiver);
        // Stops the fused updates so no callback touches the views while the screen is paused; the
        // completion listener is empty.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, task -> {
        });
        // Also stops the overlay's own GPS provider, which onResume re-enables through
        // startLocationUpdates when GPS is on.
        locationOverlay.disableMyLocation();
    }

    /**
     * A marker bubble with up to two entries, each of which opens Description with the entry's
     * NAME, SUBNAME, IMAGES and ZOOM extras plus a TYPE. It is an inner class, so it reads the
     * activity's type field and resources.
     */
    public class MyInfoWindow extends MarkerInfoWindow {
        Intent intent;
        /**
         * Fields ending in 1 describe the first entry and those ending in 2 the optional second;
         * type2 is the category of the marker that owns the bubble.
         */
        String name1, subname1, title1, title2, name2, subname2, type2;
        int images1, images2;
        double zoom1, zoom2;

        MyInfoWindow(int resId, MapView mv, String name1, String subname1, String title1, int images1, double zoom1, String name2, String subname2, String title2, int images2, double zoom2, String type2) {
            super(resId, mv);
            this.name1 = name1;
            this.subname1 = subname1;
            this.title1 = title1;
            this.name2 = name2;
            this.subname2 = subname2;
            this.title2 = title2;
            this.images1 = images1;
            this.images2 = images2;
            this.zoom1 = zoom1;
            this.zoom2 = zoom2;
            this.type2 = type2;
        }

        @Override
        public void onOpen(Object arg0) {
            // Fills the views each time the bubble opens; layout3 and both more-info icons are
            // always hidden.
            LinearLayout lyn1 = getView().findViewById(R.id.layout1);
            LinearLayout lyn2 = getView().findViewById(R.id.layout2);
            LinearLayout bck = getView().findViewById(R.id.layout3);

            ImageView moreinfo1 = getView().findViewById(R.id.bubble_moreinfo1);
            ImageView image1 = getView().findViewById(R.id.bubble_image1);
            TextView tvTitle1 = getView().findViewById(R.id.bubble_title1);
            TextView tvDescription1 = getView().findViewById(R.id.bubble_description1);

            // The image is the drawable whose name equals the entry's key, for example the
            // drawable named sassoferrocasere for the first entry of the sassoferro marker.
            image1.setImageResource(getResources().getIdentifier(name1, "drawable", getPackageName()));
            moreinfo1.setVisibility(View.GONE);
            tvTitle1.setText(title1);
            tvDescription1.setText(getString(R.string.clicktoopen));

            bck.setVisibility(View.GONE);

            lyn1.setOnClickListener(v -> {
                intent = new Intent(getApplicationContext(), Description.class);
                intent.putExtra("NAME", name1);
                intent.putExtra("SUBNAME", subname1);
                intent.putExtra("IMAGES", images1);
                intent.putExtra("ZOOM", zoom1);
                // On a single-category screen the marker's category equals type and is passed
                // unchanged. On the combined screen, ".Insubria" with a ".Paths" marker becomes
                // ".Pathsi". A type2 not listed in the switch gets no TYPE extra at all.
                if (type.equals(type2)) {
                    intent.putExtra("TYPE", type);
                } else {
                    switch (type2) {
                        case ".Paths":
                            intent.putExtra("TYPE", ".Pathsi");
                            break;
                        case ".Places":
                            intent.putExtra("TYPE", ".Placesi");
                            break;
                    }
                }
                startActivity(intent);
            });

            // An empty name2 hides the second entry, which is the case for every marker except the
            // one built with two titles.
            if (name2.isEmpty()) {
                lyn2.setVisibility(View.GONE);
            } else {
                ImageView moreinfo2 = getView().findViewById(R.id.bubble_moreinfo2);
                ImageView image2 = getView().findViewById(R.id.bubble_image2);
                TextView tvTitle2 = getView().findViewById(R.id.bubble_title2);
                TextView tvDescription2 = getView().findViewById(R.id.bubble_description2);

                image2.setImageResource(getResources().getIdentifier(name2, "drawable", getPackageName()));
                moreinfo2.setVisibility(View.GONE);
                tvTitle2.setText(title2);
                tvDescription2.setText(getString(R.string.clicktoopen));

                // The second entry takes the same rule as the first: its own category, with the
                // "i" suffix on the Insubria screen.
                lyn2.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), Description.class);

                    intent.putExtra("NAME", name2);
                    intent.putExtra("SUBNAME", subname2);
                    intent.putExtra("IMAGES", images2);
                    intent.putExtra("ZOOM", zoom2);
                    intent.putExtra("TYPE", type.equals(type2) ? type : type2 + "i");

                    startActivity(intent);
                });
            }
        }

        @Override
        public void onClose() {
        }
    }

    /**
     * Gives the map the whole screen by hiding the toolbar and the button row, and swaps the
     * maximize icon for the minimize icon. INVISIBLE keeps the hidden icon's place in the layout.
     */
    public void Maximized(View v) {
        toolBar.setVisibility(View.GONE);
        llButtons.setVisibility(View.GONE);
        ivMaximized.setVisibility(View.INVISIBLE);
        ivMinimized.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses Maximized. The location callback checks the minimize icon's visibility, so it does
     * not show the maximize icon again while the map is full screen.
     */
    public void Minimized(View v) {
        toolBar.setVisibility(View.VISIBLE);
        llButtons.setVisibility(View.VISIBLE);
        ivMaximized.setVisibility(View.VISIBLE);
        ivMinimized.setVisibility(View.INVISIBLE);
    }
}
