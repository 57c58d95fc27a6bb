/*
 * Shows the times screen for one entry, picked by a key passed in the launching intent. onCreate
 * reads that key and the other extras. It builds resource names from the key, looks up a title and
 * a set of description and time strings, and hides every row whose string is empty. onResume
 * chooses which bottom buttons are visible and sets their icons from the entry type. The open
 * handlers pass the same five extras on to sibling screens, and the up arrow returns to the Maps
 * screen chosen by the type.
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

/**
 * The extras are kept in fields because onResume and the click handlers run after onCreate and
 * need them without reading the intent again.
 */
public class Times extends AppCompatActivity {

    /**
     * Key appended to the resource-name prefixes. For example, with name "X" the title is looked
     * up as ttlX, the main text as tmsX and the first description as tmsXDsc1.
     */
    private String name;
    private String subname;
    /**
     * images and zoom are never read here; they are only forwarded by the open handlers.
     */
    private int images;
    private Double zoom;
    /**
     * Decides the button layout in onResume and the up target. Both places call methods on it, so
     * it must be non-null.
     */
    private String type;
    /**
     * Used only by the up-navigation branch of onOptionsItemSelected.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the launching intent carries no extras. In that case the
        // fields keep their defaults, null and 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("NAME");
            subname = bundle.getString("SUBNAME");
            images = bundle.getInt("IMAGES");
            // getDouble yields 0.0 when ZOOM is absent, and that value is boxed into zoom.
            zoom = bundle.getDouble("ZOOM");
            type = bundle.getString("TYPE");
        }
        // getIdentifier resolves a resource name to its id at run time and returns 0 when no
        // string has that name. getString(0) then throws Resources.NotFoundException. So every
        // name built below must exist for each key, even if its value is empty.
        int nameId = getResources().getIdentifier("ttl"+name, "string", getPackageName());
        String nameTtl = getString(nameId);
        int nameTxt = getResources().getIdentifier("tms"+name, "string", getPackageName());
        String nameTms = getString(nameTxt);
        int nameTxtDsc1 = getResources().getIdentifier("tms"+name+"Dsc1", "string", getPackageName());
        String nameTmsDsc1 = getString(nameTxtDsc1);
        int nameTxtTms1 = getResources().getIdentifier("tms"+name+"Tms1", "string", getPackageName());
        String nameTmsTms1 = getString(nameTxtTms1);
        int nameTxtDsc2 = getResources().getIdentifier("tms"+name+"Dsc2", "string", getPackageName());
        String nameTmsDsc2 = getString(nameTxtDsc2);
        int nameTxtTms2 = getResources().getIdentifier("tms"+name+"Tms2", "string", getPackageName());
        String nameTmsTms2 = getString(nameTxtTms2);
        int nameTxtDsc3 = getResources().getIdentifier("tms"+name+"Dsc3", "string", getPackageName());
        String nameTmsDsc3 = getString(nameTxtDsc3);
        int nameTxtTms3 = getResources().getIdentifier("tms"+name+"Tms3", "string", getPackageName());
        String nameTmsTms3 = getString(nameTxtTms3);
        int nameTxtDsc4 = getResources().getIdentifier("tms"+name+"Dsc4", "string", getPackageName());
        String nameTmsDsc4 = getString(nameTxtDsc4);
        int nameTxtTms4 = getResources().getIdentifier("tms"+name+"Tms4", "string", getPackageName());
        String nameTmsTms4 = getString(nameTxtTms4);
        int nameTxtDsc5 = getResources().getIdentifier("tms"+name+"Dsc5", "string", getPackageName());
        String nameTmsDsc5 = getString(nameTxtDsc5);
        int nameTxtTms5 = getResources().getIdentifier("tms"+name+"Tms5", "string", getPackageName());
        String nameTmsTms5 = getString(nameTxtTms5);
        int nameTxtDsc6 = getResources().getIdentifier("tms"+name+"Dsc6", "string", getPackageName());
        String nameTmsDsc6 = getString(nameTxtDsc6);
        int nameTxtTms6 = getResources().getIdentifier("tms"+name+"Tms6", "string", getPackageName());
        String nameTmsTms6 = getString(nameTxtTms6);
        int nameTxtDsc7 = getResources().getIdentifier("tms"+name+"Dsc7", "string", getPackageName());
        String nameTmsDsc7 = getString(nameTxtDsc7);
        int nameTxtTms7 = getResources().getIdentifier("tms"+name+"Tms7", "string", getPackageName());
        String nameTmsTms7 = getString(nameTxtTms7);
        int nameTxtOpt1 = getResources().getIdentifier("tms"+name+"Opt1", "string", getPackageName());
        String nameTmsOpt1 = getString(nameTxtOpt1);
        // The layout is set after the strings are fetched but before any findViewById, which would
        // otherwise find no views.
        setContentView(R.layout.activity_times);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from the per-entry lookup. The subtitle is the same fixed string for
        // every entry.
        toolbar.setTitle(nameTtl);
        toolbar.setSubtitle(getString(R.string.subTimes));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            // Shows the up arrow. Pressing it arrives in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtTms = findViewById(R.id.txtTimes);
        TextView txtTmsDsc1 = findViewById(R.id.txtTimesDsc1);
        TextView txtTmsTms1 = findViewById(R.id.txtTimes1);
        TextView txtTmsDsc2 = findViewById(R.id.txtTimesDsc2);
        TextView txtTmsTms2 = findViewById(R.id.txtTimes2);
        TextView txtTmsDsc3 = findViewById(R.id.txtTimesDsc3);
        TextView txtTmsTms3 = findViewById(R.id.txtTimes3);
        TextView txtTmsDsc4 = findViewById(R.id.txtTimesDsc4);
        TextView txtTmsTms4 = findViewById(R.id.txtTimes4);
        TextView txtTmsDsc5 = findViewById(R.id.txtTimesDsc5);
        TextView txtTmsTms5 = findViewById(R.id.txtTimes5);
        TextView txtTmsDsc6 = findViewById(R.id.txtTimesDsc6);
        TextView txtTmsTms6 = findViewById(R.id.txtTimes6);
        TextView txtTmsDsc7 = findViewById(R.id.txtTimesDsc7);
        TextView txtTmsTms7 = findViewById(R.id.txtTimes7);
        TextView txtTmsOpt1 = findViewById(R.id.txtTimesOpt1);
        // The main text is always set; unlike the rows below, it is never hidden.
        txtTms.setText(nameTms);
        // An empty resource string marks an unused row. Its view is removed with GONE so it takes
        // no space; otherwise it receives the text. The same test repeats for description and time
        // pairs 1 to 7 and for the optional line.
        if (nameTmsDsc1.isEmpty()) {
            txtTmsDsc1.setVisibility(View.GONE);
        } else {
            txtTmsDsc1.setText(nameTmsDsc1);
        }
        if (nameTmsTms1.isEmpty()) {
            txtTmsTms1.setVisibility(View.GONE);
        } else {
            txtTmsTms1.setText(nameTmsTms1);
        }
        if (nameTmsDsc2.isEmpty()) {
            txtTmsDsc2.setVisibility(View.GONE);
        } else {
            txtTmsDsc2.setText(nameTmsDsc2);
        }
        if (nameTmsTms2.isEmpty()) {
            txtTmsTms2.setVisibility(View.GONE);
        } else {
            txtTmsTms2.setText(nameTmsTms2);
        }
        if (nameTmsDsc3.isEmpty()) {
            txtTmsDsc3.setVisibility(View.GONE);
        } else {
            txtTmsDsc3.setText(nameTmsDsc3);
        }
        if (nameTmsTms3.isEmpty()) {
            txtTmsTms3.setVisibility(View.GONE);
        } else {
            txtTmsTms3.setText(nameTmsTms3);
        }
        if (nameTmsDsc4.isEmpty()) {
            txtTmsDsc4.setVisibility(View.GONE);
        } else {
            txtTmsDsc4.setText(nameTmsDsc4);
        }
        if (nameTmsTms4.isEmpty()) {
            txtTmsTms4.setVisibility(View.GONE);
        } else {
            txtTmsTms4.setText(nameTmsTms4);
        }
        if (nameTmsDsc5.isEmpty()) {
            txtTmsDsc5.setVisibility(View.GONE);
        } else {
            txtTmsDsc5.setText(nameTmsDsc5);
        }
        if (nameTmsTms5.isEmpty()) {
            txtTmsTms5.setVisibility(View.GONE);
        } else {
            txtTmsTms5.setText(nameTmsTms5);
        }
        if (nameTmsDsc6.isEmpty()) {
            txtTmsDsc6.setVisibility(View.GONE);
        } else {
            txtTmsDsc6.setText(nameTmsDsc6);
        }
        if (nameTmsTms6.isEmpty()) {
            txtTmsTms6.setVisibility(View.GONE);
        } else {
            txtTmsTms6.setText(nameTmsTms6);
        }
        if (nameTmsDsc7.isEmpty()) {
            txtTmsDsc7.setVisibility(View.GONE);
        } else {
            txtTmsDsc7.setText(nameTmsDsc7);
        }
        if (nameTmsTms7.isEmpty()) {
            txtTmsTms7.setVisibility(View.GONE);
        } else {
            txtTmsTms7.setText(nameTmsTms7);
        }
        // The optional line follows the same empty-means-hidden rule as the numbered rows.
        if (nameTmsOpt1.isEmpty()) {
            txtTmsOpt1.setVisibility(View.GONE);
        } else {
            txtTmsOpt1.setText(nameTmsOpt1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow is handled here. Every other item goes straight to the
        // superclass call at the end.
        if (id == android.R.id.home){
            // The three plain types return to Maps with their own type. The types ending in i
            // return to Maps with TYPE .Insubria instead. For example, a .Pathsi entry opens Maps
            // with TYPE .Insubria.
            switch (type) {
                case ".Places":
                case ".Paths":
                case ".Restaurants":
                    intent = new Intent(this, Maps.class);
                    intent.putExtra("TYPE", type);
                    break;
                case ".Placesi":
                case ".Pathsi":
                    intent = new Intent(this, Maps.class);
                    intent.putExtra("TYPE", ".Insubria");
                    break;
                default:
                    break;
            }
            // With CLEAR_TOP, if a Maps activity is already in the task, the activities above it
            // are cleared and that instance is brought forward instead of a new copy being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Closes this screen so it does not stay behind the restored Maps screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and again on every return from a sibling screen, so the button setup is
     * reapplied each time the screen becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Path entries keep description, elevation and information and hide contacts and tickets.
        if (type.equals(".Paths") || type.equals(".Pathsi")){
            Button btnDescription = findViewById(R.id.btnDescription);
            Button btnContacts = findViewById(R.id.btnContacts);
            Button btnTickets = findViewById(R.id.btnTickets);
            Button btnElevation = findViewById(R.id.btnElevation);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_description), null, null);
            btnContacts.setVisibility(View.GONE);
            btnTickets.setVisibility(View.GONE);
            btnElevation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_elevation), null, null);
            btnInformation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_information), null, null);
        }
        // Place entries keep description, contacts and tickets and hide elevation and information.
        if (type.equals(".Places") || type.equals(".Placesi")){
            Button btnDescription = findViewById(R.id.btnDescription);
            Button btnContacts = findViewById(R.id.btnContacts);
            Button btnTickets = findViewById(R.id.btnTickets);
            Button btnElevation = findViewById(R.id.btnElevation);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_description), null, null);
            btnContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_contacts), null, null);
            btnTickets.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_tickets), null, null);
            btnElevation.setVisibility(View.GONE);
            btnInformation.setVisibility(View.GONE);
        }
        // Restaurant entries keep only description and contacts among these five buttons. Any
        // other type leaves all five buttons as the layout defines them.
        if (type.equals(".Restaurants")){
            Button btnDescription = findViewById(R.id.btnDescription);
            Button btnContacts = findViewById(R.id.btnContacts);
            Button btnTickets = findViewById(R.id.btnTickets);
            Button btnElevation = findViewById(R.id.btnElevation);
            Button btnInformation = findViewById(R.id.btnInformation);
            btnDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_description), null, null);
            btnContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_contacts), null, null);
            btnTickets.setVisibility(View.GONE);
            btnElevation.setVisibility(View.GONE);
            btnInformation.setVisibility(View.GONE);
        }
        // The times and map buttons are set for every type. The times button gets the
        // ic_timesaccent drawable while map gets the plain ic_map, which sets this screen's button
        // apart.
        Button btnTimes = findViewById(R.id.btnTimes);
        Button btnMap = findViewById(R.id.btnMap);
        btnTimes.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_timesaccent), null, null);
        btnMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(Times.this, R.drawable.ic_map), null, null);
    }

    /**
     * Each open handler forwards the same five extras under the same keys, so the target screen
     * receives the same entry data. It replaces the default animation with a fade. This activity
     * is not finished, so back returns here.
     */
    public void openDescription(View view) {
        Intent intent = new Intent(getApplicationContext(), Description.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Contacts handler; visible only for place and restaurant types.
     */
    public void openContacts(View view) {
        Intent intent = new Intent(getApplicationContext(), Contacts.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Tickets handler; visible only for place types.
     */
    public void openTickets(View view) {
        Intent intent = new Intent(getApplicationContext(), Tickets.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Elevation handler; visible only for path types.
     */
    public void openElevation(View view) {
        Intent intent = new Intent(getApplicationContext(), Elevation.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Information handler; visible only for path types.
     */
    public void openInformation(View view) {
        Intent intent = new Intent(getApplicationContext(), Information.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Targets the Map class, which is not the Maps class used by up navigation.
     */
    public void openMap(View view) {
        Intent intent = new Intent(getApplicationContext(), Map.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only delegates to the superclass; no state is saved here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {return true;}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
