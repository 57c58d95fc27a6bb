/*
 * Lists places with the distance in whole kilometres from the device's latest location fix to
 * each, and opens a description or map screen from them. onCreate binds one distance TextView per
 * place and starts the permission flow. With fine location granted and the GPS provider on,
 * startLocationUpdates asks the fused client for fixes every 5 s. The callback stores each fix in
 * currentLocation and calls updateLocation, which recomputes every label from coordinates kept as
 * string resources. Every branch shares the snackbar field, so a newer message replaces the older
 * one. onResume and onPause pair the provider-change receiver with the update request, and each
 * broadcast runs startLocationUpdates again.
 */
package com.dorlavex.duckintour;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public class Paths extends AppCompatActivity {

    //Definition of variables
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built once in onCreate with a 5000 ms interval and reused by every requestLocationUpdates
     * call, so a change to the interval is made only there.
     */
    private LocationRequest locationRequest;
    /**
     * Used only to ask whether the GPS provider is enabled; the fixes themselves come from
     * fusedLocationClient, not from this manager.
     */
    private LocationManager locationManager;
    /**
     * The same callback instance is passed to both requestLocationUpdates and
     * removeLocationUpdates. Removal matches by this reference, so replacing the field after a
     * request would leave the old request running.
     */
    private LocationCallback locationCallback;
    /**
     * Written only by locationCallback and read by updateLocation. It stays null until the first
     * fix arrives, and updateLocation does nothing while it is null.
     */
    private Location currentLocation;
    /**
     * Holds whichever snackbar was shown last: the fetching-location, GPS-off, rationale or denied
     * message. The next message overwrites it, and updateLocation dismisses it on the first
     * non-null fix, whatever message it holds.
     */
    private Snackbar snackbar;
    /**
     * Each of these 41 TextView fields is bound in onCreate and rewritten on every fix by
     * updateLocation. A new place needs a field, a binding, coordinate strings and a setText call,
     * or its label never changes.
     */
    private TextView tvCappellevareseDistance;
    private TextView tvAbbaziasanbenedettoDistance;
    private TextView tvAbbaziasanpietroDistance;
    private TextView tvSanquiricoDistance;
    private TextView tvForteorinoDistance;
    private TextView tvLagocomabbioDistance;
    private TextView tvLagofatepecettoDistance;
    private TextView tvLagovareseDistance;
    private TextView tvMontebarbidognoDistance;
    private TextView tvMontebolettoneDistance;
    private TextView tvMontecaslanoDistance;
    private TextView tvMontechiusarellaDistance;
    private TextView tvMontecolmegnoneDistance;
    private TextView tvMontecornizzoloDistance;
    private TextView tvMontecovretoDistance;
    private TextView tvMontecrocioneDistance;
    private TextView tvMontegalbigaDistance;
    private TextView tvMontegenerosobellavistaDistance;
    private TextView tvMontegronaDistance;
    private TextView tvMontelemaDistance;
    private TextView tvMontemonarcoDistance;
    private TextView tvMontenudoDistance;
    private TextView tvMontepiambelloDistance;
    private TextView tvMontepravelloDistance;
    private TextView tvMontesangiorgioDistance;
    private TextView tvGeopaleoitDistance;
    private TextView tvMontesanprimoalpettoDistance;
    private TextView tvMontesansalvatorecionaDistance;
    private TextView tvSanzenoDistance;
    private TextView tvParcolanzasanmaffeoDistance;
    private TextView tvParcolanzavalleDistance;
    private TextView tvParcopineta542Distance;
    private TextView tvParcopinetasrDistance;
    private TextView tvParcospinaverde7Distance;
    private TextView tvParcospinaverdeeutichioDistance;
    private TextView tvPoncionegannaDistance;
    private TextView tvSanclementeDistance;
    private TextView tvSassoferrocasereDistance;
    private TextView tvSassoferrolavenoDistance;
    private TextView tvSassogordonaDistance;
    private TextView tvValleolonaDistance;

    //Message handler for the change of GPS status (enabled or disabled)
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        // Registered in onResume for PROVIDERS_CHANGED_ACTION and removed in onPause, so this
        // receiver only fires while the activity is in the foreground.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is not inspected: any provider change re-runs the full check.
            // startLocationUpdates then either requests updates again with the fetching message,
            // or removes them and shows the GPS-off message.
            startLocationUpdates();
        }
    };

    //OnCreate activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the window flags and content view are set, as
        // AppCompatActivity sets up its delegate there.
        super.onCreate(savedInstanceState);

        //Set anti-screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Set content view from selected layout
        setContentView(R.layout.activity_paths);

        //Set toolbar for return to main activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSubtitle comes before setSupportActionBar, so the toolbar already carries the
        // subtitle when it becomes the action bar.
        toolbar.setSubtitle(getString(R.string.subPaths));
        // getSupportActionBar returns non-null only after this call, which is why the null check
        // follows it rather than coming first.
        setSupportActionBar(toolbar);
        // The guard covers a theme or layout where the support action bar is absent; without it,
        // enabling the up arrow would throw a NullPointerException.
        if (getSupportActionBar() != null) {
            // The up arrow makes the toolbar report android.R.id.home, which onOptionsItemSelected
            // turns into navigation to MainActivity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Start of the service to get the location
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // 5000 is the desired update interval in milliseconds. setWaitForAccurateLocation(false)
        // lets the first fix be delivered without holding back for a more accurate one.
        locationRequest = new LocationRequest.Builder(5000).setWaitForAccurateLocation(false).build();
        // The client is tied to this activity and created before any path that could call
        // startLocationUpdates. requestPermissions at the end of onCreate can reach it directly.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Fixes arrive here on the main looper passed in startLocationUpdates, so updateLocation
        // can touch the TextViews without switching threads.
        locationCallback = new LocationCallback() {
            // Only the last location of a batch is kept; earlier ones in the same LocationResult
            // are dropped.
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // Calls the base implementation before storing the fix. Any later logic added here
                // should still keep this order.
                super.onLocationResult(locationResult);
                // getLastLocation can return null for an empty result. The null is stored as is
                // and updateLocation then skips this round, leaving the previous labels on screen.
                currentLocation = locationResult.getLastLocation();
                // Every label is recomputed on each fix, about one every 5 s. So the 46
                // string-resource lookups and parses in updateLocation run that often.
                updateLocation();
            }
        };

        //Texts of Paths
        tvCappellevareseDistance = findViewById(R.id.cappellevareseDistance);
        // Every binding must run after setContentView above. findViewById returns null for an id
        // missing from activity_paths, and updateLocation would then throw on that field's
        // setText.
        tvAbbaziasanbenedettoDistance = findViewById(R.id.abbaziasanbenedettoDistance);
        tvAbbaziasanpietroDistance = findViewById(R.id.abbaziasanpietroDistance);
        tvSanquiricoDistance = findViewById(R.id.sanquiricoDistance);
        tvForteorinoDistance = findViewById(R.id.forteorinoDistance);
        tvLagocomabbioDistance = findViewById(R.id.lagocomabbioDistance);
        tvLagofatepecettoDistance = findViewById(R.id.lagofatepecettoDistance);
        tvLagovareseDistance = findViewById(R.id.lagovareseDistance);
        tvMontebarbidognoDistance = findViewById(R.id.montebarbidognoDistance);
        tvMontebolettoneDistance = findViewById(R.id.montebolettoneDistance);
        tvMontecaslanoDistance = findViewById(R.id.montecaslanoDistance);
        tvMontechiusarellaDistance = findViewById(R.id.montechiusarellaDistance);
        tvMontecolmegnoneDistance = findViewById(R.id.montecolmegnoneDistance);
        tvMontecornizzoloDistance = findViewById(R.id.montecornizzoloDistance);
        tvMontecovretoDistance = findViewById(R.id.montecovretoDistance);
        tvMontecrocioneDistance = findViewById(R.id.montecrocioneDistance);
        tvMontegalbigaDistance = findViewById(R.id.montegalbigaDistance);
        tvMontegenerosobellavistaDistance = findViewById(R.id.montegenerosobellavistaDistance);
        tvMontegronaDistance = findViewById(R.id.montegronaDistance);
        tvMontelemaDistance = findViewById(R.id.montelemaDistance);
        tvMontemonarcoDistance = findViewById(R.id.montemonarcoDistance);
        tvMontenudoDistance = findViewById(R.id.montenudoDistance);
        tvMontepiambelloDistance = findViewById(R.id.montepiambelloDistance);
        tvMontepravelloDistance = findViewById(R.id.montepravelloDistance);
        tvMontesangiorgioDistance = findViewById(R.id.montesangiorgioDistance);
        tvGeopaleoitDistance = findViewById(R.id.geopaleoitDistance);
        tvMontesanprimoalpettoDistance = findViewById(R.id.montesanprimoalpettoDistance);
        tvMontesansalvatorecionaDistance = findViewById(R.id.montesansalvatorecionaDistance);
        tvSanzenoDistance = findViewById(R.id.sanzenoDistance);
        tvParcolanzasanmaffeoDistance = findViewById(R.id.parcolanzasanmaffeoDistance);
        tvParcolanzavalleDistance = findViewById(R.id.parcolanzavalleDistance);
        tvParcopineta542Distance = findViewById(R.id.parcopineta542Distance);
        tvParcopinetasrDistance = findViewById(R.id.parcopinetasrDistance);
        tvParcospinaverde7Distance = findViewById(R.id.parcospinaverde7Distance);
        tvParcospinaverdeeutichioDistance = findViewById(R.id.parcospinaverdeeutichioDistance);
        tvPoncionegannaDistance = findViewById(R.id.poncionegannaDistance);
        tvSanclementeDistance = findViewById(R.id.sanclementeDistance);
        tvSassoferrocasereDistance = findViewById(R.id.sassoferrocasereDistance);
        tvSassoferrolavenoDistance = findViewById(R.id.sassoferrolavenoDistance);
        tvSassogordonaDistance = findViewById(R.id.sassogordonaDistance);
        tvValleolonaDistance = findViewById(R.id.valleolonaDistance);

        //Calling method that requires permissions
        requestPermissions();
    }

    //Return to main activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled here; every other item id falls through to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            // An explicit Intent to MainActivity is used here, not a finish() back to the previous
            // screen.
            Intent intent = new Intent(Paths.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
            // task, this one included, instead of stacking a new copy over them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // startActivity runs first, and super's result is still returned below, so the up
            // press is not reported as consumed here.
            startActivity(intent);
        }
        // For the home id this still returns super's result after the navigation has been started.
        return super.onOptionsItemSelected(item);
    }

    //Create options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown, but no menu resource is inflated, so the
        // toolbar holds only the title, subtitle and up arrow.
        return true;
    }

    //Method that receive the current location through the location service
    private void startLocationUpdates() {
        //If gps is enabled, start the location service, otherwise a message appears to enabled it
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // GPS_PROVIDER must be enabled even though the fused client could use other sources.
            // Network-only location therefore counts as off for this screen.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                // LENGTH_INDEFINITE keeps this message up until updateLocation dismisses it on the
                // first non-null fix, or until a later message replaces it.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.getGeolocation, Snackbar.LENGTH_INDEFINITE);
                // The text and background colours are resolved against the theme on each call, so
                // the message follows the current theme.
                View sbView = snackbar.getView();
                // The inner TextView is reached by the Material library's snackbar_text id, since
                // Snackbar has no direct setter for this text colour.
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                // The message is shown before requesting updates, so it is already visible if a
                // fix arrives quickly and updateLocation dismisses it.
                snackbar.show();
                // Results arrive on the main thread until removeLocationUpdates, in onPause or with
                // GPS off, stops them.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            } else {
                // No updates are requested in this branch, and earlier ones stop, so no fix dismisses
                // this message. gpsReceiver calls startLocationUpdates again when a provider
                // changes, which is how turning GPS on is picked up.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.gpsDisable, Snackbar.LENGTH_INDEFINITE);
                // Uses the same styling as the fetching-location message above, so the two states
                // differ only in their string resource.
                View sbView = snackbar.getView();
                TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                snackbar.show();
                // Stopping updates here means no further fix can overwrite the labels while GPS is
                // off; they keep the values from the last fix.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    //Method that requires gps permissions
    private void requestPermissions() {
        //This method checks if the user has previously granted permissions and will start location updates
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // With permission already held, updates start right away. onResume calls
            // startLocationUpdates too, so on a fresh start both calls run.
            startLocationUpdates();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //Giving the rationale to the user regarding permissions
            snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissionrationale, Snackbar.LENGTH_INDEFINITE);
            // This is a private no-argument overload, separate from the framework's
            // requestPermissions(String[], int) that is called inside it. Callers here always
            // reach this flow method.
            View sbView = snackbar.getView();
            // Request code 1 is the value onRequestPermissionsResult checks; the OK action and the
            // direct request below both use it, so a change must be made in all three places.
            snackbar.setAction("OK", v -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1)).show();
            // The background is set after show(), on the view obtained before it, so the snackbar
            // is recoloured while it is displayed.
            sbView.setBackgroundColor(Color.WHITE);
        } else {
            //request permissions
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    //Manages permission result by starting location updates if granted or instructing the user to grant permissions if denied multiple times
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calls the base implementation first so any fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, as issued by requestPermissions, is handled; any other code is
        // ignored here.
        if (requestCode == 1) {
            //If permission is granted, start location updates
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant leads here, but startLocationUpdates still shows the GPS-off message and
                // requests nothing if the GPS provider is disabled.
                startLocationUpdates();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                //If permission is denied, request permissions again
                requestPermissions();
            } else {
                // Reached when the request was denied and no rationale should be shown, or when
                // grantResults is empty. An empty array happens when the dialog is interrupted.
                // Nothing asks again here; the next onResume only calls startLocationUpdates,
                // which does nothing without the permission.
                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissiondenied, Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                // LENGTH_SHORT, unlike the other messages, so this one hides by itself and needs
                // no fix to dismiss it.
                snackbar.show();
                // Only the background is recoloured here; the text keeps the default snackbar
                // colour.
                sbView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    //Method that calculate distance between current location and selected Paths
    public double distance(Location currentLocation, String assetName) {
        //Creates target location
        Location targetLocation = new Location("");
        // The resource name is "lat" plus assetName, e.g. "latlagovarese2" for assetName
        // "lagovarese2". getIdentifier returns 0 for a missing name, and getString(0) then throws
        // Resources.NotFoundException. A value that is not a number throws NumberFormatException.
        targetLocation.setLatitude(Double.parseDouble(getString(getResources().getIdentifier("lat" + assetName, "string", getPackageName()))));
        // The longitude uses the same name pattern with "lon", so each asset key needs both
        // strings for distance to return.
        targetLocation.setLongitude(Double.parseDouble(getString(getResources().getIdentifier("lon" + assetName, "string", getPackageName()))));
        //Returns distance between current location and Paths selected
        return currentLocation.distanceTo(targetLocation);
    }

    //Manages location updates by adjusting UI elements if found
    private void updateLocation() {

        // Nothing on screen changes while no fix is held, so labels keep their layout text until
        // the first fix.
        if (currentLocation != null) {

            //Remove snackbar for message of getting gps location
            if (snackbar != null && snackbar.isShown()) {
                // The isShown check avoids dismissing a snackbar that has already gone, such as
                // the short permission-denied one.
                snackbar.dismiss();
            }

            //Converts and adjusts location
            Location currentConvertedLocation = new Location("");
            // Only latitude and longitude are copied into the new Location, so the distance calls
            // below work from those two coordinates alone.
            currentConvertedLocation.setLatitude(currentLocation.getLatitude());
            currentConvertedLocation.setLongitude(currentLocation.getLongitude());

            //Calculates and store distances between current location and each Paths
            double distance1Paths1 = distance(currentConvertedLocation,"cappellevarese1");
            // Places with two coordinate keys (suffix 1 and 2) get both distances here, and the
            // label shows the nearer one. Some places, such as montecrocione and montegalbiga, are
            // computed from their suffix-2 key only.
            double distance2Paths2 = distance(currentConvertedLocation,"cappellevarese2");
            double distance1Path1 = distance(currentConvertedLocation,"abbaziasanbenedetto1");
            double distance1Path2 = distance(currentConvertedLocation,"abbaziasanpietro1");
            double distance1Path3 = distance(currentConvertedLocation,"sanquirico1");
            double distance1Path4 = distance(currentConvertedLocation,"forteorino1");
            double distance1Path5 = distance(currentConvertedLocation,"lagocomabbio1");
            double distance2Path5 = distance(currentConvertedLocation,"lagocomabbio2");
            double distance1Path6 = distance(currentConvertedLocation,"lagofatepecetto1");
            double distance2Path6 = distance(currentConvertedLocation,"lagofatepecetto2");
            double distance1Path7 = distance(currentConvertedLocation,"lagovarese1");
            double distance2Path7 = distance(currentConvertedLocation,"lagovarese2");
            double distance1Path8 = distance(currentConvertedLocation,"montebarbidogno1");
            double distance1Path9 = distance(currentConvertedLocation,"montebolettone1");
            double distance1Path10 = distance(currentConvertedLocation,"montecaslano1");
            double distance1Path11 = distance(currentConvertedLocation,"montechiusarella1");
            double distance1Path12 = distance(currentConvertedLocation,"montecolmegnone1");
            double distance1Path13 = distance(currentConvertedLocation,"montecornizzolo1");
            double distance1Path14 = distance(currentConvertedLocation,"montecovreto1");
            double distance2Path15 = distance(currentConvertedLocation,"montecrocione2");
            double distance2Path16 = distance(currentConvertedLocation,"montegalbiga2");
            double distance1Path17 = distance(currentConvertedLocation,"montegenerosobellavista1");
            double distance1Path18 = distance(currentConvertedLocation,"montegrona1");
            double distance1Path19 = distance(currentConvertedLocation,"montelema1");
            double distance1Path20 = distance(currentConvertedLocation,"montemonarco1");
            double distance1Path21 = distance(currentConvertedLocation,"montenudo1");
            double distance1Path22 = distance(currentConvertedLocation,"montepiambello1");
            double distance1Path23 = distance(currentConvertedLocation,"montepravello1");
            double distance1Path24 = distance(currentConvertedLocation,"montesangiorgio1");
            double distance1Path25 = distance(currentConvertedLocation,"geopaleoit1");
            double distance1Path26 = distance(currentConvertedLocation,"montesanprimoalpetto1");
            double distance1Path27 = distance(currentConvertedLocation,"montesansalvatoreciona1");
            double distance1Path28 = distance(currentConvertedLocation,"sanzeno1");
            double distance1Path29 = distance(currentConvertedLocation,"parcolanzasanmaffeo1");
            double distance1Path30 = distance(currentConvertedLocation,"parcolanzavalle1");
            double distance1Path31 = distance(currentConvertedLocation,"parcopineta5421");
            double distance1Path32 = distance(currentConvertedLocation,"parcopinetasr1");
            double distance1Path33 = distance(currentConvertedLocation,"parcospinaverde71");
            double distance1Path34 = distance(currentConvertedLocation,"parcospinaverdeeutichio1");
            double distance2Path34 = distance(currentConvertedLocation,"parcospinaverdeeutichio2");
            double distance1Path35 = distance(currentConvertedLocation,"poncioneganna1");
            double distance1Path36 = distance(currentConvertedLocation,"sanclemente1");
            double distance1Path37 = distance(currentConvertedLocation,"sassoferrocasere1");
            double distance1Path38 = distance(currentConvertedLocation,"sassoferrolaveno1");
            double distance1Path39 = distance(currentConvertedLocation,"sassogordona1");
            double distance1Path40 = distance(currentConvertedLocation,"valleolona1");
            double distance2Path40 = distance(currentConvertedLocation,"valleolona2");

            // The smaller of the two endpoint distances is shown. With 8200 m and 3100 m the
            // second wins, giving 3.1 and then "3". On a tie the else branch shows the first.
            if (distance1Paths1 > distance2Paths2) {
                // Dividing metres by 1000 gives kilometres, and "%.0f" rounds half up to a whole
                // number: 12600 m becomes 12.6 and then "13", 499 m becomes "0". The default
                // locale's digits are then joined with the km string by a space.
                tvCappellevareseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Paths2 / 1000), getString(R.string.km)));
            } else {
                tvCappellevareseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Paths1 / 1000), getString(R.string.km)));
            }
            // Single-point places format their only distance directly, using the same
            // metres-to-kilometres rounding as the paired labels.
            tvAbbaziasanbenedettoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path1 / 1000), getString(R.string.km)));
            tvAbbaziasanpietroDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path2 / 1000), getString(R.string.km)));
            tvSanquiricoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path3 / 1000), getString(R.string.km)));
            tvForteorinoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path4 / 1000), getString(R.string.km)));
            // Same nearer-of-two choice as above, for the lagocomabbio1 and lagocomabbio2 keys.
            if (distance1Path5 > distance2Path5) {
                tvLagocomabbioDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path5 / 1000), getString(R.string.km)));
            } else {
                tvLagocomabbioDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path5 / 1000), getString(R.string.km)));
            }
            // Nearer of lagofatepecetto1 and lagofatepecetto2. A tie falls to the else branch and
            // shows the first value.
            if (distance1Path6 > distance2Path6) {
                tvLagofatepecettoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path6 / 1000), getString(R.string.km)));
            } else {
                tvLagofatepecettoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path6 / 1000), getString(R.string.km)));
            }
            // Nearer of lagovarese1 and lagovarese2, chosen the same way.
            if (distance1Path7 > distance2Path7) {
                tvLagovareseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path7 / 1000), getString(R.string.km)));
            } else {
                tvLagovareseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path7 / 1000), getString(R.string.km)));
            }
            tvMontebarbidognoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path8 / 1000), getString(R.string.km)));
            tvMontebolettoneDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path9 / 1000), getString(R.string.km)));
            tvMontecaslanoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path10 / 1000), getString(R.string.km)));
            tvMontechiusarellaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path11 / 1000), getString(R.string.km)));
            tvMontecolmegnoneDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path12 / 1000), getString(R.string.km)));
            tvMontecornizzoloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path13 / 1000), getString(R.string.km)));
            tvMontecovretoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path14 / 1000), getString(R.string.km)));
            // This label uses distance2Path15, computed from the montecrocione2 key, the only key
            // read for this place.
            tvMontecrocioneDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path15 / 1000), getString(R.string.km)));
            // This label likewise uses the montegalbiga2 key, the only one computed for this
            // place.
            tvMontegalbigaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path16 / 1000), getString(R.string.km)));
            tvMontegenerosobellavistaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path17 / 1000), getString(R.string.km)));
            tvMontegronaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path18 / 1000), getString(R.string.km)));
            tvMontelemaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path19 / 1000), getString(R.string.km)));
            tvMontemonarcoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path20 / 1000), getString(R.string.km)));
            tvMontenudoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path21 / 1000), getString(R.string.km)));
            tvMontepiambelloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path22 / 1000), getString(R.string.km)));
            tvMontepravelloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path23 / 1000), getString(R.string.km)));
            tvMontesangiorgioDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path24 / 1000), getString(R.string.km)));
            tvGeopaleoitDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path25 / 1000), getString(R.string.km)));
            tvMontesanprimoalpettoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path26 / 1000), getString(R.string.km)));
            tvMontesansalvatorecionaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path27 / 1000), getString(R.string.km)));
            tvSanzenoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path28 / 1000), getString(R.string.km)));
            // The setText calls do not follow the order of the computations above (parcolanza
            // values are set further down). Each label is still written once per fix, and the
            // order does not change the result.
            tvParcopineta542Distance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path31 / 1000), getString(R.string.km)));
            tvParcopinetasrDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path32 / 1000), getString(R.string.km)));
            tvParcospinaverde7Distance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path33 / 1000), getString(R.string.km)));
            // Nearer of parcospinaverdeeutichio1 and parcospinaverdeeutichio2.
            if (distance1Path34 > distance2Path34) {
                tvParcospinaverdeeutichioDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path34 / 1000), getString(R.string.km)));
            } else {
                tvParcospinaverdeeutichioDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path34 / 1000), getString(R.string.km)));
            }
            tvPoncionegannaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path35 / 1000), getString(R.string.km)));
            tvSanclementeDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path36 / 1000), getString(R.string.km)));
            // Uses distance1Path29, from the parcolanzasanmaffeo1 key.
            tvParcolanzasanmaffeoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path29 / 1000), getString(R.string.km)));
            tvSassoferrocasereDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path37 / 1000), getString(R.string.km)));
            tvSassoferrolavenoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path38 / 1000), getString(R.string.km)));
            tvSassogordonaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path39 / 1000), getString(R.string.km)));
            // Uses distance1Path30, from the parcolanzavalle1 key.
            tvParcolanzavalleDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path30 / 1000), getString(R.string.km)));
            // Nearer of valleolona1 and valleolona2, the last paired place.
            if (distance1Path40 > distance2Path40) {
                tvValleolonaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance2Path40 / 1000), getString(R.string.km)));
            } else {
                tvValleolonaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", distance1Path40 / 1000), getString(R.string.km)));
            }

        }
    }

    //Register gps update on onResume
    @Override
    public void onResume() {
        // super.onResume runs before the receiver is registered and updates are requested.
        super.onResume();

        //Registers gps receiver and update location
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Covers the return from another screen or from location settings: if GPS was turned on
        // meanwhile, updates restart without waiting for a broadcast.
        startLocationUpdates();
    }

    //Unregister gps updates on Pause
    @Override
    protected void onPause() {
        // unregisterReceiver must match the registration in onResume; calling it for a receiver
        // that is not registered throws IllegalArgumentException, so the two must stay paired.
        super.onPause();

        //Unregisters gps receiver and stop gps updates
        unregisterReceiver(gpsReceiver);
        // Updates stop whenever the activity leaves the foreground, so no fix touches the labels
        // while another screen is on top. The completion listener is bound to this activity and
        // does nothing with the result.
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }

    //Methods that open Maps and send relative data
    public void openMaps(View view) {
        // finish() runs before the Maps activity starts, so going back from Maps does not return
        // to this screen.
        finish();
        Intent i = new Intent(Paths.this, Maps.class);
        // The ".Paths" type value tells Maps which list it came from; the description methods
        // below send the same value.
        i.putExtra("TYPE", ".Paths");
        startActivity(i);
        // Passing 0 for both animations replaces the screen with no transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Each open method follows the public void (View) form an XML android:onClick handler takes.
     * It sends Description the bare place key and three values from string resources named prefix
     * plus key. A missing resource throws Resources.NotFoundException, and a non-numeric images or
     * zoom string throws NumberFormatException before startActivity.
     */
    public void openCappellevarese(View view) {
        // No finish() here, unlike openMaps, so back from Description returns to this list.
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "cappellevarese");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubcappellevarese", "string", getPackageName())));
        // The image count is stored as a string resource and parsed to an int here, so Description
        // receives an int extra, not text.
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagescappellevarese", "string", getPackageName()))));
        // The zoom is parsed to a double, so Description receives a double extra for this key.
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomcappellevarese", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Description uses the bare key "abbaziasanbenedetto"; the coordinate keys read in
     * updateLocation carry a numeric suffix, e.g. abbaziasanbenedetto1.
     */
    public void openAbbaziasanbenedetto(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "abbaziasanbenedetto");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubabbaziasanbenedetto", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesabbaziasanbenedetto", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomabbaziasanbenedetto", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * The title, image count and zoom are read from resources ending in abbaziasanpietro, the same
     * key sent as NAME.
     */
    public void openAbbaziasanpietro(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "abbaziasanpietro");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubabbaziasanpietro", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesabbaziasanpietro", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomabbaziasanpietro", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same pattern for sanquirico; its distance label reads the sanquirico1 coordinates.
     */
    public void openSanquirico(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sanquirico");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsanquirico", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessanquirico", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsanquirico", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Builds the Description intent for forteorino, whose distance comes from the forteorino1 key.
     */
    public void openForteorino(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "forteorino");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubforteorino", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesforteorino", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomforteorino", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * lagocomabbio has two coordinate points for distance, but a single set of description
     * resources under the bare key.
     */
    public void openLagocomabbio(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "lagocomabbio");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsublagocomabbio", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imageslagocomabbio", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomlagocomabbio", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * lagofatepecetto also has two coordinate points and one description key; the suffix applies
     * only to coordinates.
     */
    public void openLagofatepecetto(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "lagofatepecetto");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsublagofatepecetto", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imageslagofatepecetto", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomlagofatepecetto", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * The lagovarese label shows the nearer of two points; this method uses only the unsuffixed
     * key.
     */
    public void openLagovarese(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "lagovarese");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsublagovarese", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imageslagovarese", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomlagovarese", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens the montebarbidogno description; any non-numeric imagesmontebarbidogno value fails at
     * parseInt before the screen opens.
     */
    public void openMontebarbidogno(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montebarbidogno");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontebarbidogno", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontebarbidogno", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontebarbidogno", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Sends montebolettone; the extra key names must match what Description reads, since a typo in
     * a key only yields a missing extra.
     */
    public void openMontebolettone(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montebolettone");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontebolettone", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontebolettone", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontebolettone", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Resources needed for montecaslano: ttlsub, images and zoom strings, besides lat and lon for
     * montecaslano1.
     */
    public void openMontecaslano(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montecaslano");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontecaslano", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontecaslano", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontecaslano", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Follows the same lookup as the others, for montechiusarella.
     */
    public void openMontechiusarella(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montechiusarella");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontechiusarella", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontechiusarella", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontechiusarella", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * The montecolmegnone zoom string must parse as a double, e.g. a value like 14.5, or
     * NumberFormatException is thrown.
     */
    public void openMontecolmegnone(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montecolmegnone");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontecolmegnone", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontecolmegnone", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontecolmegnone", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same flow for montecornizzolo; each call does three getIdentifier lookups by name.
     */
    public void openMontecornizzolo(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montecornizzolo");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontecornizzolo", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontecornizzolo", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontecornizzolo", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montecovreto; its distance uses the montecovreto1 coordinates.
     */
    public void openMontecovreto(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montecovreto");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontecovreto", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontecovreto", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontecovreto", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * The description uses the bare key montecrocione, while the distance label reads only the
     * montecrocione2 coordinates.
     */
    public void openMontecrocione(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montecrocione");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontecrocione", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontecrocione", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontecrocione", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Likewise, the montegalbiga distance comes from the suffix-2 key while this uses the bare
     * key.
     */
    public void openMontegalbiga(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montegalbiga");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontegalbiga", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontegalbiga", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontegalbiga", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montegenerosobellavista; resources are looked up under that full key, e.g.
     * ttlsubmontegenerosobellavista.
     */
    public void openMontegenerosobellavista(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montegenerosobellavista");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontegenerosobellavista", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontegenerosobellavista", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontegenerosobellavista", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same lookup pattern for montegrona, read fresh on each click.
     */
    public void openMontegrona(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montegrona");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontegrona", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontegrona", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontegrona", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montelema; no result is expected back from Description.
     */
    public void openMontelema(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montelema");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontelema", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontelema", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontelema", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montemonarco with the same four extras and the ".Paths" type.
     */
    public void openMontemonarco(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montemonarco");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontemonarco", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontemonarco", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontemonarco", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montenudo; its label comes from the montenudo1 coordinates.
     */
    public void openMontenudo(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montenudo");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontenudo", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontenudo", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontenudo", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same flow for montepiambello.
     */
    public void openMontepiambello(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montepiambello");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontepiambello", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontepiambello", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontepiambello", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montepravello; a missing images string stops the launch with an exception.
     */
    public void openMontepravello(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montepravello");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontepravello", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontepravello", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontepravello", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montesangiorgio; the coordinates for its label sit under montesangiorgio1.
     */
    public void openMontesangiorgio(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montesangiorgio");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontesangiorgio", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontesangiorgio", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontesangiorgio", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * geopaleoit follows the same name-building scheme: ttlsubgeopaleoit, imagesgeopaleoit,
     * zoomgeopaleoit.
     */
    public void openGeopaleoit(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "geopaleoit");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubgeopaleoit", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesgeopaleoit", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomgeopaleoit", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montesanprimoalpetto with the shared pattern.
     */
    public void openMontesanprimoalpetto(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montesanprimoalpetto");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontesanprimoalpetto", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontesanprimoalpetto", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontesanprimoalpetto", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens montesansalvatoreciona; its label reads the montesansalvatoreciona1 coordinates.
     */
    public void openMontesansalvatoreciona(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "montesansalvatoreciona");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontesansalvatoreciona", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontesansalvatoreciona", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontesansalvatoreciona", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same flow for sanzeno.
     */
    public void openSanzeno(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sanzeno");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsanzeno", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessanzeno", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsanzeno", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens parcolanzasanmaffeo; its label is computed from parcolanzasanmaffeo1.
     */
    public void openParcolanzasanmaffeo(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcolanzasanmaffeo");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcolanzasanmaffeo", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcolanzasanmaffeo", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcolanzasanmaffeo", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens parcolanzavalle, from the parcolanzavalle1 coordinate key.
     */
    public void openParcolanzavalle(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcolanzavalle");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcolanzavalle", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcolanzavalle", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcolanzavalle", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * The key parcopineta542 ends in digits, so its coordinate key is parcopineta5421: the 1
     * suffix is added after 542.
     */
    public void openParcopineta542(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcopineta542");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcopineta542", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcopineta542", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcopineta542", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens parcopinetasr with the shared lookup.
     */
    public void openParcopinetasr(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcopinetasr");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcopinetasr", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcopinetasr", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcopinetasr", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * As with parcopineta542, the coordinate key gains a trailing 1 (parcospinaverde71), while the
     * description key stays parcospinaverde7.
     */
    public void openParcospinaverde7(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcospinaverde7");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcospinaverde7", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcospinaverde7", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcospinaverde7", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * parcospinaverdeeutichio has two coordinate points for its label and one description key
     * here.
     */
    public void openParcospinaverdeeutichio(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "parcospinaverdeeutichio");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubparcospinaverdeeutichio", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesparcospinaverdeeutichio", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomparcospinaverdeeutichio", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens poncioneganna; its label uses poncioneganna1.
     */
    public void openPoncioneganna(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "poncioneganna");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubponcioneganna", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesponcioneganna", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomponcioneganna", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Same flow for sanclemente.
     */
    public void openSanclemente(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sanclemente");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsanclemente", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessanclemente", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsanclemente", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens sassoferrocasere; the ttlsub string becomes the SUBNAME extra as plain text.
     */
    public void openSassoferrocasere(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sassoferrocasere");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsassoferrocasere", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessassoferrocasere", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsassoferrocasere", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens sassoferrolaveno with the same four extras.
     */
    public void openSassoferrolaveno(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sassoferrolaveno");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsassoferrolaveno", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessassoferrolaveno", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsassoferrolaveno", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * Opens sassogordona; its label reads sassogordona1.
     */
    public void openSassogordona(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "sassogordona");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsassogordona", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessassogordona", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsassogordona", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }

    /**
     * valleolona is the last entry; its label uses the nearer of two points, and its description
     * uses the bare key.
     */
    public void openValleolona(View view) {
        Intent intent = new Intent(this, Description.class);
        intent.putExtra("NAME", "valleolona");
        intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvalleolona", "string", getPackageName())));
        intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvalleolona", "string", getPackageName()))));
        intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvalleolona", "string", getPackageName()))));
        intent.putExtra("TYPE",".Paths");
        startActivity(intent);
    }
}
