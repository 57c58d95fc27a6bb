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
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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

@SuppressWarnings("Convert2Lambda")
public class Mapwebcams extends AppCompatActivity {
    IMapController mapController; //Controller for the map
    private MapView map;
    Marker marker;
    ScaleBarOverlay scaleBarOverlay; //Overlay for scale bar
    private LocationRequest locationRequest; //Providing parameters for FusedLocation requests
    private MyLocationNewOverlay locationOverlay; //Special overlay to display and manage the users physical location on the map
    private ImageView ivLocation, ivMinimized, ivMaximized;
    private LocationManager locationManager;
    private Snackbar snackbar;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private Toolbar toolBar;
    /**
     * oldname is the id of the marker drawn with the accent icon, and is empty when none is
     * highlighted. tempname only carries the newly tapped id while the previous marker is reset.
     */
    private String oldname = "", tempname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapwebcams); //Load xml file containing map layout
        toolBar = findViewById(R.id.toolbar);
        toolBar.setSubtitle(getString(R.string.subWebcams)); //summary displayed below the title
        setSupportActionBar(toolBar); //Set tool bar as app bar

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Display <- (back arrow)
        //--------initialize map---------
        Configuration.getInstance().load(getApplicationContext(), PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));//load predefined user settings
        //-------check the location services---------
        ivLocation=findViewById(R.id.imgLocation);
        ivMinimized=findViewById(R.id.imgMinimized);
        ivMaximized=findViewById(R.id.imgMaximized);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE); //Retrieves an instance of the LocationManager to provide access to the system location services
        locationRequest = LocationRequest.create(); //get a request object for the Intelligent Location Services APIs
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); //determines the setting of location request
        locationRequest.setInterval(5000); //sets the rate in milliseconds at which your app prefers to receive location updates-> more frequent  updates if another app is requesting them
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this); //Intelligent Location Services APIs client-> fusedLocationClient is the main entry point for interacting with the fused location provider
        locationCallback = new LocationCallback() { //callback issued when a location has changed
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // These icons are made visible only once a first location result has arrived.
                // While the map is maximized, the minimize icon keeps the maximize icon's place.
                ivLocation.setVisibility(View.VISIBLE);
                if (ivMinimized.getVisibility() != View.VISIBLE) {
                    ivMaximized.setVisibility(View.VISIBLE);
                }
                // The callback runs on every update, about every 5 s, so the overlay must be added
                // only once.
                if (!map.getOverlays().contains(locationOverlay)) {
                    map.getOverlays().add(locationOverlay); //Display my location in the map
                }
                // startLocationUpdates always assigns snackbar before requesting updates, so it is
                // set here. Any result dismisses whichever message is current.
                if(snackbar.isShown()) {
                    snackbar.dismiss(); //dismiss alert
                }
            }
        };
        //---------initialize map------------
        map = findViewById(R.id.map); //retrieves the view identified by the 'map' id, which is from xml
        map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE); //set the source of map tiles
        map.setMultiTouchControls(true); //enable multi-Touch
        mapController = map.getController(); //get the view controller to control the camera of the map view
        mapController.setZoom(9.0);
        // Both resources must hold decimal numbers, or parseDouble throws NumberFormatException
        // and onCreate fails.
        mapController.setCenter(new GeoPoint(Double.parseDouble(getString(R.string.latcenter)), Double.parseDouble(getString(R.string.loncenter)))); //set center of the map
        // Clearing first leaves only the overlays added below. Markers go in first, then the tap
        // receiver and the scale bar. The location overlay is added later, from the location
        // callback.
        map.getOverlays().clear(); //Remove all overlays from the list
        //insert marker of all webcams
        markerWebcam("alpedevero", getString(R.string.alpedevero), "", "", getString(R.string.urlalpedevero), "", "");
        markerWebcam("arona", getString(R.string.arona), "", "", getString(R.string.urlarona), "", "");
        markerWebcam("baveno", getString(R.string.baveno), "", "", getString(R.string.urlbaveno), "", "");
        markerWebcam("bellagio", getString(R.string.bellagio), "", "", getString(R.string.urlbellagio), "", "");
        markerWebcam("binago", getString(R.string.binago), "", "", getString(R.string.urlbinago), "", "");
        markerWebcam("cannero", getString(R.string.cannero), "", "", getString(R.string.urlcannero), "", "");
        markerWebcam("casasco", getString(R.string.casasco), "", "", getString(R.string.urlcasasco), "", "");
        markerWebcam("cdf", getString(R.string.cdfW), getString(R.string.cdfN), getString(R.string.cdfE), getString(R.string.urlcdfW), getString(R.string.urlcdfN), getString(R.string.urlcdfE));
        markerWebcam("cerro", getString(R.string.cerro), "", "", getString(R.string.urlcerro), "", "");
        markerWebcam("cimetta", getString(R.string.cimetta), "", "", getString(R.string.urlcimetta), "", "");
        markerWebcam("colma", getString(R.string.colmaN), getString(R.string.colmaS), "", getString(R.string.urlcolmaN), getString(R.string.urlcolmaS), "");
        markerWebcam("como", getString(R.string.como), "", "", getString(R.string.urlcomo), "", "");
        markerWebcam("domaso", getString(R.string.domaso), "", "", getString(R.string.urldomaso), "", "");
        markerWebcam("domodossola", getString(R.string.domodossola), "", "", getString(R.string.urldomodossola), "", "");
        markerWebcam("gravellonatoce", getString(R.string.gravellonatoce), "", "", getString(R.string.urlgravellonatoce), "", "");
        markerWebcam("lagofate", getString(R.string.lagofate), "", "", getString(R.string.urllagofate), "", "");
        markerWebcam("lema", getString(R.string.lemaS), getString(R.string.lemaSE), "", getString(R.string.urllemaS), getString(R.string.urllemaSE), "");
        markerWebcam("lesa", getString(R.string.lesa), "", "", getString(R.string.urllesa), "", "");
        markerWebcam("lugano", getString(R.string.lugano), "", "", getString(R.string.urllugano), "", "");
        markerWebcam("monterosa", getString(R.string.monterosa), "", "", getString(R.string.urlmonterosa), "", "");
        markerWebcam("pigra", getString(R.string.pigra), "", "", getString(R.string.urlpigra), "", "");
        markerWebcam("tremezzina", getString(R.string.tremezzina), "", "", getString(R.string.urltremezzina), "", "");
        markerWebcam("valmorea", getString(R.string.valmorea), "", "", getString(R.string.urlvalmorea), "", "");
        markerWebcam("verbania", getString(R.string.verbania), "", "", getString(R.string.urlverbania), "", "");

        map.invalidate(); //forces it to redraw itself
        //Unmark the marker through any click on the map
        MapEventsReceiver myMapEventsReceiver = new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint geoPoint) { //takes GeoPoint coordinates that can be used for further processing that requires the approximate dropped pin position
                // Resets the highlighted marker, if any, to the plain icon and closes every open
                // bubble.
                if(!oldname.isEmpty()){ //at least click once a pin
                    for (int i = 0; i < map.getOverlays().size(); i++) { //cycle all markers
                        Overlay o = map.getOverlays().get(i); //save every layer
                        if (o instanceof Marker) { //If the overlay is a marker, we save it as a marker
                            Marker m = (Marker) o;
                            if (m.getId().equals(oldname)) { //Search for the marker that was previously pressed
                                m.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_webcam)); //Change the icon of the marker that has been previously pressed
                            }
                        }
                    }
                }
                oldname="";
                InfoWindow.closeAllInfoWindowsOn(map);
                // Returning false leaves the tap unconsumed, so other overlays still receive it.
                return false;
            }
            @Override
            public boolean longPressHelper(GeoPoint p) {
                return false;
            }
        };
        map.getOverlays().add(new MapEventsOverlay(myMapEventsReceiver));
        //---center scale bar and bottom to view the screen---
        final DisplayMetrics dm = getResources().getDisplayMetrics(); //a structure describing general information about a display, such as its size, density, and font scaling
        scaleBarOverlay = new ScaleBarOverlay(map);//scale bar
        scaleBarOverlay.setCentred(true);//centre the scale bar
        // With setCentred(true), the x offset marks the bar's centre. Half the screen width, e.g.
        // 540 px on a 1080 px wide display, puts it mid-screen.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10);//aligns with horizontal center of the display, and 10 pixels from the top of the view
        scaleBarOverlay.setTextSize(30);//changes the text size of the scale bar
        map.getOverlays().add(scaleBarOverlay); //Display scale bar in the map
        //--------my location-------
        GpsMyLocationProvider myLocationProvider = new GpsMyLocationProvider(getApplicationContext()); //location provider using the internal GPS chip.
        locationOverlay = new MyLocationNewOverlay(myLocationProvider, map); //Create a special overlay to display the position in the map
        Bitmap personIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.person);//We set an icon in the place of the arrow,replace the direction arrow bitmap after MyLocationNewOverlay is instantiated
        // The same bitmap is passed for both states, so the marker looks the same whether or not a
        // bearing is known.
        locationOverlay.setDirectionArrow(personIcon, personIcon);
        // The permission is asked for only here. Later calls from onResume and gpsReceiver do
        // nothing until it has been granted.
        requestPermissions(); //check permission to use location
    }
    //-----------A click on the back-arrow-----------
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home)
            finish();          //completes the current activity, the application returns to the previous activity of this one, in this case home activity
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() { //Check location permissions and active gps
        // Without ACCESS_FINE_LOCATION this method does nothing; it never asks for the permission
        // itself.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) { //Check the permissions ACCESS_FINE_LOCATION ->PERMISSION_GRANTED
            // Android calls GPS to obtain the current location
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The message has no timeout and stays until the first location result dismisses
                // it.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.getGeolocation, Snackbar.LENGTH_INDEFINITE);
                View sbView = snackbar.getView();
                TextView sbTextView = sbView.findViewById(R.id.snackbar_text);
                sbTextView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme())); //text color
                sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme())); //background snackbar
                snackbar.show(); //display the geolocation message
                locationOverlay.enableMyLocation(); //enable the location overlay
                // This is reached from onCreate, onResume and gpsReceiver. A new request with the
                // same callback replaces the earlier one rather than adding a second.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper()); //ask a location updates
            } else {
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.gpsDisable, Snackbar.LENGTH_INDEFINITE); //Snackbar indicate that the location service is disabled
                View sbView = snackbar.getView();
                TextView sbTextView = sbView.findViewById(R.id.snackbar_text);
                sbTextView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme())); //text color
                sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme())); //background snackbar
                snackbar.show(); //Snackbar with the text GPS not active
                // With GPS off, no updates are requested and earlier ones stop. gpsReceiver calls
                // this again when the providers change.
                locationOverlay.disableMyLocation(); //We disable my location
                fusedLocationClient.removeLocationUpdates(locationCallback); //stop updates asked for while GPS was on
            }
        }
    }

    private void requestPermissions(){
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) { //If the permission is granted
            startLocationUpdates(); //Start updates
        } else{
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) { //If the user has previously denied the permission
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissionrationale, Snackbar.LENGTH_INDEFINITE); //Snackbar with indefinite time that is displayed on the true bottom of the display, indicate that the permission has been denied
                View sbView = snackbar.getView();
                // The request is sent only when the user taps OK, so a denial followed by this
                // rationale does not loop on its own.
                snackbar.setAction("OK", v -> ActivityCompat.requestPermissions(Mapwebcams.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1)).show();
                sbView.setBackgroundColor(Color.WHITE);
            }
            else {
                // Request code 1 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { //Method called when the permission request is accepted, rejected or denied
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //gpsPermission from the user is asked for
        if (requestCode == 1) {
            // grantResults is empty when the request is interrupted, hence the length check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Permission to use the location is granted
                startLocationUpdates(); //Start updates again
            } else {
                // Retrying goes through requestPermissions, which shows the rationale snackbar and
                // waits for OK.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) { //The user denied the permission but it can still be asked for
                    requestPermissions(); //request permissions
                } else {
                    // The rationale flag is false after this denial, so only a message is shown
                    // and no new request is made.
                    snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissiondenied, Snackbar.LENGTH_LONG); //Snackbar indicate that the permission has been denied
                    View sbView = snackbar.getView();
                    snackbar.show();
                    sbView.setBackgroundColor(Color.WHITE);
                }
            }
        }
    }
    /**
     * Adds one webcam marker. Up to three webcams share a marker; pass "" for each unused name and
     * URL slot.
     */
    public void markerWebcam(String nameFile, String nameWebcam, String nameWebcam2, String nameWebcam3, String urlimageA, String urlimageB, String urlimageC){
        // The field is overwritten on every call, so after onCreate it holds only the last marker
        // added.
        marker = new Marker(map);//creates a new marker object, to add to the map in the last position of all markers
        // The position comes from the string resources named "lat" and "lon" followed by nameFile,
        // e.g. "latarona" and "lonarona". When no such resource exists, getIdentifier returns 0
        // and getString then throws. So every nameFile needs both entries, and each must hold a
        // decimal number.
        marker.setPosition(new GeoPoint(Double.parseDouble(getString(getResources().getIdentifier("lat" + nameFile, "string", getPackageName()))), Double.parseDouble(getString(getResources().getIdentifier("lon" + nameFile, "string", getPackageName()))))); //set the position
        marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_webcam)); //Set a drawing for the mark
        marker.setInfoWindow(new MyInfoWindow(R.layout.bubbleimage, map, nameWebcam, nameWebcam2, nameWebcam3, urlimageA, urlimageB, urlimageC)); //Set the style of the info window, layout of the window, mapview where is displayed, text displayed on the button text
        // The id is how a highlighted marker is found again, so each nameFile must be unique and
        // non-empty. With an empty id, oldname would stay empty after a tap and later taps would
        // never reset that marker's accent icon.
        marker.setId(nameFile); //identifier string for this marker
        map.getOverlays().add(marker); //Add marker to the map
        // The lambda parameter shadows the field marker, so it always refers to the tapped marker
        // rather than the last one created.
        marker.setOnMarkerClickListener((marker, mapView) -> { //a click on the marker
            mapController.animateTo(marker.getPosition()); //With an animation, get to the center of the marker
            marker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_webcamaccent)); //Change marker icon
            marker.showInfoWindow(); //Show this markers InfoWindow, if it has one
            //If it is the first marker clicked on
            if (oldname.isEmpty()){
                oldname = marker.getId(); //save old marker clicked
            }else {
                tempname = marker.getId(); // at least once a marker has been pressed
                // The map keeps no lookup by id, so every overlay is scanned. The instanceof check
                // skips the tap receiver, the scale bar and the location overlay.
                for (int i = 0; i < mapView.getOverlays().size(); i++) { //cycle through all the markers
                    Overlay overlay = mapView.getOverlays().get(i); //current overlay
                    if (overlay instanceof Marker) { //if the overlay is a marker,
                        Marker previousMarker = (Marker) overlay;
                        if (previousMarker.getId().equals(oldname)) { //Search for the marker that was previously pressed
                            previousMarker.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_webcam)); //Change the icon of the marker that has been previously pressed
                        }
                    }
                }
                oldname=tempname;
            }
            // Returning true consumes the tap, so overlays below this marker do not also receive
            // it.
            return true;
        });
    }
    //Display infowindow for each marker
    public class MyInfoWindow extends MarkerInfoWindow {
        Intent intent;
        String webcam1;
        String webcam2;
        String webcam3;
        String url1;
        String url2;
        String url3;
        MyInfoWindow(int layoutResId, MapView mapView, String nameWebcam1, String nameWebcam2, String nameWebcam3, String urlText1, String urlText2, String urlText3) {
            super(layoutResId, mapView);
            webcam1=nameWebcam1; //save the value of the first webcam
            webcam2=nameWebcam2; //(possible) second webcam
            webcam3=nameWebcam3; //(possible) third webcam
            url1=urlText1;   // url of first webcam
            url2=urlText2;
            url3=urlText3;
        }
        @Override
        public void onOpen(Object item) { //This function is executed when I open the infoWindow
            // onOpen runs every time the bubble opens, so each visible image is downloaded again
            // on every opening.
            LinearLayout layoutButton = getView().findViewById(R.id.layout1); //retrieve the linear layout with the id associated within an object (layout resource id is declared by MarkerInfoWindow) -> associate the id in xml reference
            LinearLayout layoutButton2 = getView().findViewById(R.id.layout2);
            LinearLayout layoutButton3 = getView().findViewById(R.id.layout3);
            ImageView moreinfobubble = getView().findViewById(R.id.bubble_moreinfo1); //Declaration of more info image
            ImageView imgbubble = getView().findViewById(R.id.bubble_image1); //Declaration of image
            TextView titlebubble = getView().findViewById(R.id.bubble_title1); //Declaration of text
            TextView descbubble = getView().findViewById(R.id.bubble_description1);
            //download webcam image from the link and display inside imageview
            Picasso.get()
                    .load(url1).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE) //always download a fresh image, without caching it
                    .placeholder(R.drawable.progress_animation) //drawable shown while the image is loading
                    .error(R.drawable.imageerror) //holds the drawable to use if the request fails.
                    .into(imgbubble);
            moreinfobubble.setVisibility(View.GONE);
            titlebubble.setText(webcam1);
            descbubble.setText(getString(R.string.clicktoopenwebcam));
            layoutButton.setOnClickListener(v -> { //on click on the button
                // intent is shared by the three click handlers. Each one assigns it just before
                // use.
                intent = new Intent(getApplicationContext(), Enlargedwebcam.class); //Start a new activity , request the intent to launch the webcam activity
                // The "NAME" and "URL" keys must match the extras Enlargedwebcam reads.
                intent.putExtra("NAME", webcam1); //passes associated data as an extra (activity name)
                intent.putExtra("URL", url1);// //passes associated data as an extra (activity urlimage)
                startActivity(intent); //starts the webcam activity
            });
            // An empty second name hides slot 2. Slot 1 is always shown, so webcam1 and url1 must
            // be set for every marker.
            if (webcam2.isEmpty()){ //if there is no 2nd webcam
                layoutButton2.setVisibility(View.GONE);
            }else{
                ImageView moreinfobubble2 = getView().findViewById(R.id.bubble_moreinfo2);
                ImageView imgbubble2 = getView().findViewById(R.id.bubble_image2);
                TextView titlebubble2 = getView().findViewById(R.id.bubble_title2);
                TextView descbubble2 = getView().findViewById(R.id.bubble_description2);
                Picasso.get()
                        .load(url2).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.imageerror)
                        .into(imgbubble2);
                moreinfobubble2.setVisibility(View.GONE);
                titlebubble2.setText(webcam2);
                descbubble2.setText(getString(R.string.clicktoopenwebcam));
                layoutButton2.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), Enlargedwebcam.class);
                    intent.putExtra("NAME", webcam2);
                    intent.putExtra("URL", url2);
                    startActivity(intent);
                });
            }
            if (webcam3.isEmpty()){ //if there is no 3rd webcam
                layoutButton3.setVisibility(View.GONE);
            }else{
                ImageView moreinfobubble3 = getView().findViewById(R.id.bubble_moreinfo3);
                ImageView imgbubble3 = getView().findViewById(R.id.bubble_image3);
                TextView titlebubble3 = getView().findViewById(R.id.bubble_title3);
                TextView descbubble3 = getView().findViewById(R.id.bubble_description3);
                Picasso.get()
                        .load(url3).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.imageerror)
                        .into(imgbubble3);
                moreinfobubble3.setVisibility(View.GONE);
                titlebubble3.setText(webcam3);
                descbubble3.setText(getString(R.string.clicktoopenwebcam));
                layoutButton3.setOnClickListener(v -> {
                    intent = new Intent(getApplicationContext(), Enlargedwebcam.class);
                    intent.putExtra("NAME", webcam3);
                    intent.putExtra("URL", url3);
                    startActivity(intent);
                });
            }
        }
        @Override
        public void onClose() {
        }
    }
    public void manualUpdateLocation(View view) {
        if (locationOverlay.getMyLocation() != null) { //the overlay may have no position yet
            mapController.setCenter(locationOverlay.getMyLocation()); //sets the center of the map to the current location
            mapController.setZoom(10.0);
        }
    }
    //---------location manager-----------------
    @Override
    public void onResume() { //this function is called at the beginning of the activity, when the user starts to interact with the activity
        super.onResume();
        // This must stay paired with unregisterReceiver in onPause. Unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        startLocationUpdates();//Start location updates with the call to the function in the Android Location service
    }
    @Override
    protected void onPause() { //This function is called when the activity is stopped, it closes some processes
        super.onPause();
        unregisterReceiver(gpsReceiver);
        //stop location updates when Activity is no longer active
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, task -> {}); //location updates are terminated
        locationOverlay.disableMyLocation(); //Is-my-location is disabled
    }
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This fires on any provider change, including GPS being switched on or off, so the
            // snackbar and update state follow the current setting.
            startLocationUpdates(); //Location providers changed: check GPS state and restart updates
        }
    };
    //-----------------maximize map----------------------
    public void Maximized(View item){
        toolBar.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps each icon's layout space.
        ivMaximized.setVisibility(View.INVISIBLE);
        ivMinimized.setVisibility(View.VISIBLE);
    }
    public void Minimized(View item){
        toolBar.setVisibility(View.VISIBLE);
        ivMaximized.setVisibility(View.VISIBLE);
        ivMinimized.setVisibility(View.INVISIBLE);
    }
    //----------creation of the menu-----------------
    public boolean onCreateOptionsMenu(Menu menu){
        // No menu items are inflated; the method only returns true.
        return true;
    }
}
