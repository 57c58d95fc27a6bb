/*
 * Shows the information page for one item of a map list: the item's title plus four text fields
 * (difficulty, when, activity, suitable), all looked up from string resources named after the NAME
 * extra. The NAME, SUBNAME, IMAGES, ZOOM and TYPE extras are read in onCreate and forwarded
 * unchanged by each button handler to the sibling detail screens. onResume shows or hides the
 * detail buttons according to TYPE. The up arrow returns to the Maps screen, and which list it
 * opens there is also chosen by TYPE.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class Information extends AppCompatActivity {

    /**
     * Assigned only in the up-arrow handler, where the case on type decides which Maps list to
     * open.
     */
    private Intent intent;

    /**
     * These five are filled from the launching intent's extras in onCreate and are passed on
     * unchanged by every open method, so each detail screen receives the same values.
     */
    private String name;
    private String subname;
    private int images;
    private Double zoom;
    private String type;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the intent carries no extras, these fields keep their defaults: null for the
        // strings, 0 for images.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString("NAME");
            subname = extras.getString("SUBNAME");
            images = extras.getInt("IMAGES");
            zoom = extras.getDouble("ZOOM");
            type = extras.getString("TYPE");
        }

        // Resource ids are found by name at runtime. For a name X, the title comes from string
        // ttlX and the fields from infXDifficulty, infXWhen, infXActivity and infXSuitable, so
        // each item needs all five strings.
        final int resttl = getResources().getIdentifier("ttl" + name, "string", getPackageName());
        final int resdif = getResources().getIdentifier("inf" + name + "Difficulty", "string", getPackageName());
        final int reswhe = getResources().getIdentifier("inf" + name + "When", "string", getPackageName());
        final int resact = getResources().getIdentifier("inf" + name + "Activity", "string", getPackageName());
        final int ressui = getResources().getIdentifier("inf" + name + "Suitable", "string", getPackageName());
        final String title = getString(resttl);
        final String difficulty = getString(resdif);
        final String when = getString(reswhe);
        final String activity = getString(resact);
        final String suitable = getString(ressui);

        // The layout is inflated only after the strings are resolved and before any findViewById
        // call.
        setContentView(R.layout.activity_information);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setSubtitle(getString(R.string.subInformation));
        final TextView txtDifficulty = findViewById(R.id.txtDifficulty2);
        final TextView txtWhen = findViewById(R.id.txtWhen2);
        final TextView txtActivity = findViewById(R.id.txtActivity2);
        final TextView txtSuitable = findViewById(R.id.txtSuitable2);
        txtDifficulty.setText(difficulty);
        txtWhen.setText(when);
        txtActivity.setText(activity);
        txtSuitable.setText(suitable);
        // The toolbar must be set as the action bar before the up arrow can be enabled; taps on
        // that arrow arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up returns to the Maps list this item came from. Types ".Places", ".Paths" and
        // ".Restaurants" are passed through unchanged as that list's TYPE.
        if (item.getItemId() == android.R.id.home) {
            switch (type) {
                case ".Places":
                case ".Paths":
                case ".Restaurants":
                    intent = new Intent(Information.this, Maps.class);
                    intent.putExtra("TYPE", type);
                    break;

                // Items of the i-suffixed kinds belong to the Insubria map, so they go back to
                // Maps with ".Insubria", the same TYPE that Insubria.openMaps sends.
                case ".Placesi":
                case ".Pathsi":
                    intent = new Intent(Information.this, Maps.class);
                    intent.putExtra("TYPE", ".Insubria");
                    break;
            }
            // CLEAR_TOP reuses a Maps instance already in the task and drops the screens above it;
            // finish then closes this screen in any case.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button bar is adjusted on each resume. Paths keep description and elevation, places
        // keep description, contacts, times and tickets, and restaurants keep description,
        // contacts and times. The other buttons are removed with GONE, so they also take no space.
        if (type.equals(".Paths") || (type.equals(".Pathsi"))) {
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
        }
        if (type.equals(".Places") || (type.equals(".Placesi"))) {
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
        }
        if (type.equals(".Restaurants")) {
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
        }
        // For every type, the information button gets its accent icon to mark the current screen,
        // and the map button gets its plain icon.
        Button btnInformation = findViewById(R.id.btnInformation);
        btnInformation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_informationaccent), null, null);
        Button btnMap = findViewById(R.id.btnMap);
        btnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_map), null, null);
    }

    /**
     * Button handlers for the layout. Each one starts its screen with the same five extras and
     * replaces the default transition with a fade.
     */
    public void openDescription(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Description.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openContacts(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Contacts.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTimes(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Times.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTickets(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Tickets.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openElevation(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Elevation.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The target here is Map.class, which is not the Maps.class that the up arrow returns to.
     */
    public void openMap(final View view) {
        final Intent intent = new Intent(getApplicationContext(), Map.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fade is set after super.onBackPressed so that it applies to the closing transition
        // this call starts.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

}
