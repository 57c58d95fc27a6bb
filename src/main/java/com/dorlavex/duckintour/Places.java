/*
 * Shows twenty-five places, each with its straight-line distance in whole kilometres from the
 * device's latest position, and opens a detail screen or a map screen from them. onCreate builds a
 * 5-second fused location request and its callback, binds the distance TextViews and starts the
 * permission flow. The permission flow, onResume and a GPS-state broadcast all lead to
 * startLocationUpdates. Each fix stored in currentLocation drives updateLocation, which reads
 * every place's coordinates from lat/lon string resources through distance. The shared snackbar
 * field holds whichever status message was shown last, and the first fix dismisses it. onPause
 * unregisters the receiver and stops the updates that onResume restarts.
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
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/**
 * Activity whose place rows and buttons are bound by resource id; the public methods that take a
 * View are shaped to serve as click handlers.
 */
public class Places extends AppCompatActivity {
        /**
         * Holds the most recently built status snackbar; each new message overwrites it, so only
         * that one can be dismissed by updateLocation.
         */
        private Snackbar snackbar;
        /**
         * Used only to ask whether the GPS provider is switched on; the positions themselves come
         * from the fused client.
         */
        private LocationManager locationManager;
        private FusedLocationProviderClient fusedLocationClient;
        private LocationCallback locationCallback;
        private LocationRequest locationRequest;
        /**
         * Stays null until the first location callback arrives; updateLocation does nothing while
         * it is null.
         */
        private Location currentLocation;

        //Textview
        private TextView tvBadiasangemoloDistance, tvCascatadiavoloDistance, tvCascatafermonaDistance, tvCascatafrodaDistance, tvCollegiataDistance,
                tvChiostrovoltorreDistance, tvGhiacciaiecazzagoDistance, tvIsolabellaDistance, tvIsolamadreDistance, tvIsolapescatoriDistance,
                tvMonasterotorbaDistance, tvMontemottaroneDistance, tvOrridocunardoDistance, tvOrridonessoDistance, tvPalazzoestenseDistance,
                tvPasibriumDistance, tvRoccaangeraDistance, tvSacromontevareseDistance, tvSantacaterinaDistance, tvStatuasancarloDistance,
                tvVillabalbianelloDistance, tvVillafogazzaroroiDistance, tvVillapanzaDistance, tvVillaportabozzoloDistance, tvVillatarantoDistance;

        /**
         * Fires on every location-provider change, such as GPS toggled in settings, and reruns the
         * GPS and permission check so the warning or the updates follow the new state; it is
         * registered only between onResume and onPause.
         */
        private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                        // Runs on the main thread, because broadcast receivers registered this way
                        // are called there, so the snackbar work inside is allowed.
                        startLocationUpdates();
                }
        };

        /**
         * Order matters here: the view ids and the location request must exist before
         * requestPermissions, because a granted permission starts updates straight away.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks
                // it in the recent-apps view.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                // Must come before any findViewById call; before it, every lookup below would
                // return null.
                setContentView(R.layout.activity_places);

                //toolbar
                Toolbar toolbar = findViewById(R.id.toolbar);
                // The subtitle is set before setSupportActionBar so the toolbar takes it when it
                // becomes the action bar.
                toolbar.setSubtitle(getString(R.string.subPlaces));
                setSupportActionBar(toolbar);

                //pulsante indietro
                if(getSupportActionBar() != null) {
                        // The up arrow sends android.R.id.home to onOptionsItemSelected, which
                        // handles it there.
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }

                // Only the provider-enabled check in startLocationUpdates uses this manager.
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE); //controllo del Location manager
                // The builder's argument is the interval in milliseconds, so 5000 asks for a fix
                // about every five seconds; setWaitForAccurateLocation(false) lets the first fix
                // arrive without waiting for a precise one.
                locationRequest = new LocationRequest.Builder(5000).setWaitForAccurateLocation(false).build(); //richiedo una nuova localizzazione ogni 5 secondi
                // The client is created once and reused, so the same callback object can be both
                // registered and removed across pause and resume.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this); //utilizzo il fused location provider
                // One callback instance is kept in a field because removeLocationUpdates must
                // receive the very object that was registered.
                locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                // getLastLocation gives the newest fix in the batch; a result with
                                // several fixes still updates the list only once.
                                currentLocation = locationResult.getLastLocation(); //ultima posizione dell'utente
                                // The callback runs on the main looper given at registration, so
                                // updateLocation may set TextView text directly.
                                updateLocation();
                        }
                };

                //IDs textview
                tvBadiasangemoloDistance = findViewById(R.id.badiasangemoloDistance);
                tvChiostrovoltorreDistance = findViewById(R.id.chiostrovoltorreDistance);
                tvCollegiataDistance = findViewById(R.id.collegiataDistance);
                tvCascatadiavoloDistance = findViewById(R.id.cascatadiavoloDistance);
                tvCascatafermonaDistance = findViewById(R.id.cascatafermonaDistance);
                tvCascatafrodaDistance = findViewById(R.id.cascatafrodaDistance);
                tvGhiacciaiecazzagoDistance = findViewById(R.id.ghiacciaiecazzagoDistance);
                tvIsolabellaDistance = findViewById(R.id.isolabellaDistance);
                tvIsolamadreDistance = findViewById(R.id.isolamadreDistance);
                tvIsolapescatoriDistance = findViewById(R.id.isolapescatoriDistance);
                tvMonasterotorbaDistance = findViewById(R.id.monasterotorbaDistance);
                tvMontemottaroneDistance = findViewById(R.id.montemottaroneDistance);
                tvOrridocunardoDistance = findViewById(R.id.orridocunardoDistance);
                tvOrridonessoDistance = findViewById(R.id.orridonessoDistance);
                tvPalazzoestenseDistance = findViewById(R.id.palazzoestenseDistance);
                tvPasibriumDistance = findViewById(R.id.pasibriumDistance);
                tvRoccaangeraDistance = findViewById(R.id.roccaangeraDistance);
                tvSacromontevareseDistance = findViewById(R.id.sacromontevareseDistance);
                tvSantacaterinaDistance = findViewById(R.id.santacaterinaDistance);
                tvStatuasancarloDistance = findViewById(R.id.statuasancarloDistance);
                tvVillabalbianelloDistance = findViewById(R.id.villabalbianelloDistance);
                tvVillafogazzaroroiDistance = findViewById(R.id.villafogazzaroroiDistance);
                tvVillapanzaDistance = findViewById(R.id.villapanzaDistance);
                tvVillaportabozzoloDistance = findViewById(R.id.villaportabozzoloDistance);
                tvVillatarantoDistance = findViewById(R.id.villatarantoDistance);

                // The permission check comes last so that a granted permission can start updates
                // with every view already bound.
                requestPermissions(); //permessi GPS
        }

        /**
         * Returns true without inflating any items, so the toolbar shows no menu entries of its
         * own apart from the up arrow.
         */
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                return true;
        }

        /**
         * Only the home (up) item is handled here; every item still reaches super, whatever its
         * id.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                //se premo il pulsante home all'interno della toolbar riporto a MainActivity.
                if(item.getItemId() == android.R.id.home) {
                        // An explicit intent to MainActivity in place of plain finish, so up
                        // navigation always lands on that screen.
                        Intent intent = new Intent(this, MainActivity.class);
                        // With CLEAR_TOP, if MainActivity is already in the task, the activities
                        // above it, this one included, are closed and that instance comes to the
                        // front.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                }

                // Passing to super after startActivity keeps the default handling for every item,
                // the home item included.
                return super.onOptionsItemSelected(item);
        }

        /**
         * Does nothing without fine location permission, so calls made before the grant are silent
         * no-ops. With GPS off it shows the warning and stops any updates, so the warning stays
         * until GPS is back on. The other snackbar is indefinite and stays up until updateLocation
         * dismisses it on the next fix.
         */
        private void startLocationUpdates() { //metodo di verifica GPS e permessi.
                // Checked again here because onResume and the GPS receiver call this without going
                // through requestPermissions.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                //Snackbar se verifica va a buon fine
                                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.getGeolocation, Snackbar.LENGTH_INDEFINITE);
                                // The snackbar's own view is styled after make so the text and
                                // background colours match the app theme.
                                View snackbarView = snackbar.getView();
                                // snackbar_text is the Material library's id for the message
                                // TextView inside the snackbar layout.
                                TextView snackbarText = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                                snackbarText.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                                snackbarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                                snackbar.show();

                                // Updates are delivered on the main looper, so locationCallback
                                // and updateLocation run on the UI thread; calling this again with
                                // the same callback replaces the earlier request.
                                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper()); //richiedo gli aggiornamenti al fusedlocationclient.

                        } else { //se il GPS è disabilitato mostro un avviso
                                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.gpsDisable, Snackbar.LENGTH_INDEFINITE);
                                View snackbarView = snackbar.getView();
                                TextView snackbarText = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                                snackbarText.setTextColor(getResources().getColor(R.color.colorBackground, getApplicationContext().getTheme()));
                                snackbarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark, getApplicationContext().getTheme()));
                                snackbar.show();
                                // Stops updates so no stale fix dismisses the GPS warning while
                                // GPS is off.
                                fusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                }
        }

        //permessi
        private void requestPermissions() {
                //controllo i permessi della localizzazione e se assenti richiedo
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Permission already held: no dialog is needed, so this goes straight to
                        // the GPS check and updates.
                        startLocationUpdates();

                } else {
                        // True when the user has denied before without choosing not to be asked
                        // again; false on the very first request and after a permanent denial,
                        // which both fall to the plain request below.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // The indefinite rationale snackbar stays until the user taps OK,
                                // so the system dialog is not opened until the user acts.
                                snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissionrationale, Snackbar.LENGTH_INDEFINITE);
                                // Request code 1 is the value that onRequestPermissionsResult
                                // checks; any other code there is ignored.
                                snackbar
                                        .setAction("OK", view -> ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1))
                                        .show();

                                // The background is set after show, so it applies to the snackbar
                                // already on screen.
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(Color.WHITE);
                        } else {
                                // First request or permanently denied: for a permanent denial the
                                // system returns a denial result without showing a dialog, and
                                // that result lands in the else branch below.
                                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        }
                }
        }

        //metodo callback per la richiesta dei permessi
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                // Only request code 1 belongs to this activity; other codes pass through
                // untouched.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                //se l'utente accetta la localizzazione parte direttamente if, se rifiuta else.
                if (requestCode == 1) {
                        // grantResults can be empty when the request is cancelled, so its length
                        // is checked before index 0 is read; only one permission is asked for, so
                        // index 0 is the only entry.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                startLocationUpdates();
                        } else {
                                //se va mostrata la motivazione richiedo di nuovo, altrimenti avviso che i permessi sono negati.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                        // Denied but still eligible for a rationale:
                                        // requestPermissions shows the OK snackbar again, so no
                                        // loop of dialogs starts without user action.
                                        requestPermissions();
                                } else {
                                        // Permanently denied: LENGTH_LONG shows the notice once
                                        // and updates never start, so the distances keep their
                                        // layout text.
                                        snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.permissiondenied, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(Color.WHITE);
                                }
                        }
                }
        }

        //metodo per calcolare la distanza tra 2 location Object LATITUDINE e LONGITUDINE
        public double distance(Location lastLocation, String point) {
                // An empty provider string is enough because the Location object only carries the
                // coordinates read below.
                Location first = new Location("");
                // The key is "lat" plus the point, so "collegiata2" reads string resource
                // latcollegiata2; a missing name gives id 0 and getString throws, and text that is
                // not a number makes parseDouble throw NumberFormatException.
                first.setLatitude(Double.parseDouble(getString(getResources().getIdentifier("lat"+point, "string", getPackageName()))));
                // Same lookup with the "lon" prefix; both values are in degrees, as setLatitude
                // and setLongitude expect.
                first.setLongitude(Double.parseDouble(getString(getResources().getIdentifier("lon"+point, "string", getPackageName()))));

                // distanceTo returns the distance in metres as a float, widened to double here;
                // callers divide by 1000 to get kilometres.
                return lastLocation.distanceTo(first);
        }

        //aggiornamento della distanza
        private void updateLocation() {
                // Guards against a callback result with no last location, so nothing is computed
                // or shown until a real fix exists.
                if (currentLocation != null) {
                        // The first fix clears the "getting location" or GPS-off snackbar; isShown
                        // avoids dismissing one already gone.
                        if (snackbar != null && snackbar.isShown()) {
                                snackbar.dismiss();
                        }

                        // Thirty distances for twenty-five rows: collegiata, isolabella,
                        // isolamadre, orridonesso and pasibrium each have two coordinate pairs,
                        // suffixed 1 and 2.
                        double badiasangemolo1, chiostrovoltorre1, collegiata1, collegiata2, cascatadiavolo1, cascatafermona1, cascatafroda1,
                                ghiacciaiecazzago1, isolabella1, isolabella2, isolamadre1, isolamadre2, isolapescatori1, monasterotorba1, montemottarone1,
                                orridocunardo1, orridonesso1, orridonesso2, palazzoestense1, pasibrium1, pasibrium2, roccaangera1, sacromontevarese1, santacaterina1,
                                statuasancarlo1, villabalbianello1, villafogazzaroroi1, villapanza1, villaportabozzolo1, villataranto1;

                        // A fresh Location holding only latitude and longitude from the current
                        // fix is used as the origin for every distance below.
                        Location ultimaposizione = new Location("");
                        ultimaposizione.setLatitude(currentLocation.getLatitude());
                        ultimaposizione.setLongitude(currentLocation.getLongitude());

                        // Each call performs two resource lookups and parses, so one fix costs
                        // sixty string reads; each point name must have matching lat and lon
                        // resources.
                        badiasangemolo1 = distance(ultimaposizione, "badiasangemolo1");
                        chiostrovoltorre1 = distance(ultimaposizione, "chiostrovoltorre1");
                        collegiata1 = distance(ultimaposizione, "collegiata1");
                        collegiata2 = distance(ultimaposizione, "collegiata2");
                        cascatadiavolo1 = distance(ultimaposizione, "cascatadiavolo1");
                        cascatafermona1 = distance(ultimaposizione, "cascatafermona1");
                        cascatafroda1 = distance(ultimaposizione, "cascatafroda1");
                        ghiacciaiecazzago1 = distance(ultimaposizione, "ghiacciaiecazzago1");
                        isolabella1 = distance(ultimaposizione, "isolabella1");
                        isolabella2 = distance(ultimaposizione, "isolabella2");
                        isolamadre1 = distance(ultimaposizione, "isolamadre1");
                        isolamadre2 = distance(ultimaposizione, "isolamadre2");
                        isolapescatori1 = distance(ultimaposizione, "isolapescatori1");
                        monasterotorba1 = distance(ultimaposizione, "monasterotorba1");
                        montemottarone1 = distance(ultimaposizione, "montemottarone1");
                        orridocunardo1 = distance(ultimaposizione, "orridocunardo1");
                        orridonesso1 = distance(ultimaposizione, "orridonesso1");
                        orridonesso2 = distance(ultimaposizione, "orridonesso2");
                        palazzoestense1 = distance(ultimaposizione, "palazzoestense1");
                        pasibrium1 = distance(ultimaposizione, "pasibrium1");
                        pasibrium2 = distance(ultimaposizione, "pasibrium2");
                        roccaangera1 = distance(ultimaposizione, "roccaangera1");
                        sacromontevarese1 = distance(ultimaposizione, "sacromontevarese1");
                        santacaterina1 = distance(ultimaposizione, "santacaterina1");
                        statuasancarlo1 = distance(ultimaposizione, "statuasancarlo1");
                        villabalbianello1 = distance(ultimaposizione, "villabalbianello1");
                        villafogazzaroroi1 = distance(ultimaposizione, "villafogazzaroroi1");
                        villapanza1 = distance(ultimaposizione, "villapanza1");
                        villaportabozzolo1 = distance(ultimaposizione, "villaportabozzolo1");
                        villataranto1 = distance(ultimaposizione, "villataranto1");

                        // Metres over 1000, then "%.0f" rounds half up to whole kilometres:
                        // 12,345.6 m gives 12.3456, shown as "12", and 499 m gives "0". The km
                        // string follows after a space; Locale.getDefault controls the digits
                        // used.
                        tvBadiasangemoloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", badiasangemolo1 / 1000), getString(R.string.km)));
                        tvChiostrovoltorreDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", chiostrovoltorre1 / 1000), getString(R.string.km)));

                        // Two-point places show the nearer point: with collegiata1 at 8,200 m and
                        // collegiata2 at 5,100 m, the first is larger, so 5.1 is shown as "5".
                        // When the two are equal, collegiata1 is used, which shows the same value.
                        if (collegiata1 > collegiata2) {
                                tvCollegiataDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", collegiata2/1000), getString(R.string.km)));
                        } else {
                                tvCollegiataDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", collegiata1 / 1000), getString(R.string.km)));
                        }
                        tvCascatadiavoloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", cascatadiavolo1 / 1000), getString(R.string.km)));
                        tvCascatafermonaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", cascatafermona1 / 1000), getString(R.string.km)));
                        tvCascatafrodaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", cascatafroda1 / 1000), getString(R.string.km)));
                        tvGhiacciaiecazzagoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", ghiacciaiecazzago1 / 1000), getString(R.string.km)));
                        // Same nearer-of-two choice as collegiata, for the two isolabella points.
                        if (isolabella1 > isolabella2) {
                                tvIsolabellaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", isolabella2 / 1000), getString(R.string.km)));
                        } else {
                                tvIsolabellaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", isolabella1 / 1000), getString(R.string.km)));
                        }
                        // Same nearer-of-two choice, for the two isolamadre points.
                        if (isolamadre1 > isolamadre2) {
                                tvIsolamadreDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", isolamadre2 / 1000), getString(R.string.km)));
                        } else {
                                tvIsolamadreDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", isolamadre1 / 1000), getString(R.string.km)));
                        }
                        tvIsolapescatoriDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", isolapescatori1 / 1000), getString(R.string.km)));
                        tvMonasterotorbaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", monasterotorba1 / 1000), getString(R.string.km)));
                        tvMontemottaroneDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", montemottarone1 / 1000), getString(R.string.km)));
                        tvOrridocunardoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", orridocunardo1 / 1000), getString(R.string.km)));
                        // Same nearer-of-two choice, for the two orridonesso points.
                        if (orridonesso1 > orridonesso2) {
                                tvOrridonessoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", orridonesso2 / 1000), getString(R.string.km)));
                        } else {
                                tvOrridonessoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", orridonesso1 / 1000), getString(R.string.km)));
                        }
                        tvPalazzoestenseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", palazzoestense1 / 1000), getString(R.string.km)));
                        // Same nearer-of-two choice, for the two pasibrium points.
                        if (pasibrium1 > pasibrium2) {
                                tvPasibriumDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", pasibrium2 / 1000), getString(R.string.km)));
                        } else {
                                tvPasibriumDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", pasibrium1 / 1000), getString(R.string.km)));
                        }
                        tvRoccaangeraDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", roccaangera1 / 1000), getString(R.string.km)));
                        tvSacromontevareseDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", sacromontevarese1 / 1000), getString(R.string.km)));
                        tvSantacaterinaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", santacaterina1 / 1000), getString(R.string.km)));
                        tvStatuasancarloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", statuasancarlo1 / 1000), getString(R.string.km)));
                        tvVillabalbianelloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", villabalbianello1 / 1000), getString(R.string.km)));
                        tvVillafogazzaroroiDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", villafogazzaroroi1 / 1000), getString(R.string.km)));
                        tvVillapanzaDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", villapanza1 / 1000), getString(R.string.km)));
                        tvVillaportabozzoloDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", villaportabozzolo1 / 1000), getString(R.string.km)));
                        // Every row is rewritten on each fix, about every five seconds while
                        // resumed, so the figures track the device as it moves.
                        tvVillatarantoDistance.setText(String.format("%s %s", String.format(Locale.getDefault(), "%.0f", villataranto1 / 1000), getString(R.string.km)));
                }
        }

        //se l'app è in primo piano quindi in esecuzione.
        @Override
        public void onResume() {
                // Runs after onCreate on first launch as well as on every return, so
                // startLocationUpdates also runs at launch.
                super.onResume();
                // Registered here and removed in onPause, so GPS toggles are only observed while
                // the screen is in front; the pairing must be kept, because unregisterReceiver
                // throws for a receiver that is not registered.
                registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
                // Restarts the updates that onPause removed; without permission this does nothing,
                // and the permission prompt from onCreate handles that case.
                startLocationUpdates();
        }

        //se l'app va in background.
        @Override
        protected void onPause() {
                // Calls after this point stop work that onResume started, keeping both lifecycle
                // halves in step.
                super.onPause();
                // Must match the registerReceiver in onResume one for one.
                unregisterReceiver(gpsReceiver);
                // Stops fixes while the screen is hidden, so updateLocation never runs on a paused
                // screen; the complete listener is bound to this activity and does nothing with
                // the result.
                fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, task -> {});
        }

        //pulsante maps
        public void openMaps(View view){
                // finish comes first, so this screen leaves the back stack and back from Maps does
                // not return here.
                finish();
                Intent intent = new Intent(this, Maps.class);
                // TYPE ".Places" tells the opened screen which list it came from; every place
                // button in this class sends the same value.
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
                // Zero for both animations, so the switch to the map screen happens without a
                // transition.
                overridePendingTransition(0, 0);
        }

        //pulsanti location
        public void openBadiasangemolo(View view) {
                // Every place button follows this pattern: the place key is the NAME extra and
                // also the suffix of three string resources, and a missing resource or text that
                // does not parse throws before startActivity.
                Intent intent = new Intent(this, Description.class);
                // The key "badiasangemolo" matches the stem of the badiasangemolo1 point used by
                // updateLocation.
                intent.putExtra("NAME", "badiasangemolo");
                // SUBNAME is the looked-up text itself, not a resource id, so the receiving screen
                // needs no further lookup.
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubbadiasangemolo", "string", getPackageName())));
                // The images resource holds its count as text; Integer.parseInt turns it into an
                // int extra and throws NumberFormatException on anything that is not a whole
                // number.
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesbadiasangemolo", "string", getPackageName()))));
                // The zoom resource is parsed with Double.parseDouble and sent as a double extra;
                // an unparsable value aborts the tap.
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoombadiasangemolo", "string", getPackageName()))));
                // Unlike openMaps, this screen is not finished, so back returns to the list with
                // its current distances.
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same extras as openBadiasangemolo, built from the chiostrovoltorre resources.
         */
        public void openChiostrovoltorre(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "chiostrovoltorre");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubchiostrovoltorre", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imageschiostrovoltorre", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomchiostrovoltorre", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Sends one set of collegiata resources, although the distance row picks the nearer of two
         * collegiata points.
         */
        public void openCollegiata(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "collegiata");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubcollegiata", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagescollegiata", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomcollegiata", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Needs ttlsubcascatadiavolo, imagescascatadiavolo and zoomcascatadiavolo, like every
         * other place key.
         */
        public void openCascatadiavolo(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "cascatadiavolo");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubcascatadiavolo", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagescascatadiavolo", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomcascatadiavolo", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by cascatafermona.
         */
        public void openCascatafermona(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "cascatafermona");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubcascatafermona", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagescascatafermona", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomcascatafermona", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by cascatafroda.
         */
        public void openCascatafroda(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "cascatafroda");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubcascatafroda", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagescascatafroda", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomcascatafroda", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by ghiacciaiecazzago; its distance row uses the single point
         * ghiacciaiecazzago1.
         */
        public void openGhiacciaiecazzago(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "ghiacciaiecazzago");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubghiacciaiecazzago", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesghiacciaiecazzago", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomghiacciaiecazzago", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * isolabella has two points in the distance list, but only one set of detail resources is
         * read here.
         */
        public void openIsolabella(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "isolabella");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubisolabella", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesisolabella", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomisolabella", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same as isolabella: two points for distance, one set of detail resources, keyed by
         * isolamadre.
         */
        public void openIsolamadre(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "isolamadre");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubisolamadre", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesisolamadre", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomisolamadre", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Single-point place; keyed by isolapescatori for all three resources.
         */
        public void openIsolapescatori(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "isolapescatori");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubisolapescatori", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesisolapescatori", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomisolapescatori", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by monasterotorba.
         */
        public void openMonasterotorba(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "monasterotorba");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmonasterotorba", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmonasterotorba", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommonasterotorba", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by montemottarone.
         */
        public void openMontemottarone(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "montemottarone");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubmontemottarone", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesmontemottarone", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoommontemottarone", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by orridocunardo.
         */
        public void openOrridocunardo(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "orridocunardo");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsuborridocunardo", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesorridocunardo", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomorridocunardo", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Two-point place for distance, keyed by orridonesso for the detail extras.
         */
        public void openOrridonesso(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "orridonesso");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsuborridonesso", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesorridonesso", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomorridonesso", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by palazzoestense.
         */
        public void openPalazzoestense(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "palazzoestense");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubpalazzoestense", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagespalazzoestense", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoompalazzoestense", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Two-point place for distance, keyed by pasibrium for the detail extras.
         */
        public void openPasibrium(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "pasibrium");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubpasibrium", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagespasibrium", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoompasibrium", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by roccaangera.
         */
        public void openRoccaangera(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "roccaangera");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubroccaangera", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesroccaangera", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomroccaangera", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by sacromontevarese.
         */
        public void openSacromontevarese(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "sacromontevarese");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsacromontevarese", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessacromontevarese", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsacromontevarese", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by santacaterina.
         */
        public void openSantacaterina(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "santacaterina");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubsantacaterina", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagessantacaterina", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomsantacaterina", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by statuasancarlo.
         */
        public void openStatuasancarlo(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "statuasancarlo");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubstatuasancarlo", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesstatuasancarlo", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomstatuasancarlo", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by villabalbianello.
         */
        public void openVillabalbianello(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "villabalbianello");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvillabalbianello", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvillabalbianello", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvillabalbianello", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by villafogazzaroroi; the key has to match the resource names
         * exactly, since getIdentifier looks them up by name.
         */
        public void openVillafogazzaroroi(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "villafogazzaroroi");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvillafogazzaroroi", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvillafogazzaroroi", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvillafogazzaroroi", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by villapanza.
         */
        public void openVillapanza(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "villapanza");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvillapanza", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvillapanza", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvillapanza", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by villaportabozzolo.
         */
        public void openVillaportabozzolo(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "villaportabozzolo");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvillaportabozzolo", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvillaportabozzolo", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvillaportabozzolo", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }

        /**
         * Same pattern, keyed by villataranto; it is the last of the twenty-five place buttons,
         * one for each distance row.
         */
        public void openVillataranto(View view) {
                Intent intent = new Intent(this, Description.class);
                intent.putExtra("NAME", "villataranto");
                intent.putExtra("SUBNAME", getString(getResources().getIdentifier("ttlsubvillataranto", "string", getPackageName())));
                intent.putExtra("IMAGES", Integer.parseInt(getString(getResources().getIdentifier("imagesvillataranto", "string", getPackageName()))));
                intent.putExtra("ZOOM", Double.parseDouble(getString(getResources().getIdentifier("zoomvillataranto", "string", getPackageName()))));
                intent.putExtra("TYPE", ".Places");
                startActivity(intent);
        }
}
