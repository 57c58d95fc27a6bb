/*
 * Shows elevation data for one entry, using the same extras NAME, SUBNAME, IMAGES, ZOOM and TYPE
 * as the other detail screens. onCreate resolves the title and six "inf"+name+suffix strings, plus
 * the drawable name+"slope", and shows them under a fixed subtitle. onResume hides or restyles the
 * bottom buttons by TYPE and gives the elevation button its accent icon. The open* handlers
 * forward the extras to sibling screens, openSlope opens the slope image in Enlargedwebcam, and
 * the up arrow returns to Maps with the same TYPE mapping as the other screens.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class Elevation extends AppCompatActivity {

    /**
     * Without extras these stay null; type is needed by both onOptionsItemSelected and onResume.
     */
    private String name, subname, type;
    private Double zoom;
    private int images;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //riceve i parametri
        Bundle p = getIntent().getExtras();
        if (p != null) {
            name = p.getString("NAME");
            subname = p.getString("SUBNAME");
            images = p.getInt("IMAGES");
            // getDouble yields 0.0 for an absent key, so zoom is non-null whenever extras exist;
            // it is only forwarded.
            zoom = p.getDouble("ZOOM");
            type = p.getString("TYPE");
        }

        // These hold resource IDs from getIdentifier; the String locals hold the resolved text.
        int TTLval, IMGval, TYPval, DSTval, STHval, ATHval, MIHval, MAHval;
        String TTL, TYP, DST, STH, ATH, MIH, MAH;

        // Preleva le stringhe dai resources in base alla posizione (name) => (TTLval è l'ID del valore della stringa con posizione name)
        TTLval = getResources().getIdentifier("ttl" + name, "string", getPackageName());
        // Every lookup must succeed, because an unknown name gives ID 0 and getString(0) throws;
        // an entry "x" needs "ttlx", "infxType", "infxDistance", "infxStartheight",
        // "infxArrivalheight", "infxMinheight" and "infxMaxheight".
        TTL = getString(TTLval);

        TYPval = getResources().getIdentifier("inf" + name + "Type", "string", getPackageName());
        TYP = getString(TYPval);

        DSTval = getResources().getIdentifier("inf" + name + "Distance", "string", getPackageName());
        DST = getString(DSTval);

        STHval = getResources().getIdentifier("inf" + name + "Startheight", "string", getPackageName());
        STH = getString(STHval);

        ATHval = getResources().getIdentifier("inf" + name + "Arrivalheight", "string", getPackageName());
        ATH = getString(ATHval);

        MIHval = getResources().getIdentifier("inf" + name + "Minheight", "string", getPackageName());
        MIH = getString(MIHval);

        MAHval = getResources().getIdentifier("inf" + name + "Maxheight", "string", getPackageName());
        MAH = getString(MAHval);

        // Setta le componenti
        setContentView(R.layout.activity_elevation);
        // The views exist only after setContentView, so the texts above are resolved first and
        // applied once the layout is in place.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TTL);
        // The subtitle is a fixed resource string, the same for every entry.
        toolbar.setSubtitle(getString(R.string.subElevation));

        ImageView IMG;
        IMG = findViewById(R.id.ivSlope);

        TextView T1 = findViewById(R.id.txtType);
        TextView T2 = findViewById(R.id.txtDistance);
        TextView T3 = findViewById(R.id.txtStartheight);
        TextView T4 = findViewById(R.id.txtArrivalheight);
        TextView T5 = findViewById(R.id.txtMinheight);
        TextView T6 = findViewById(R.id.txtMaxheight);

        // The slope drawable name is the entry name plus "slope"; for example "x" needs "xslope".
        IMGval = getResources().getIdentifier(name + "slope", "drawable", getPackageName());
        IMG.setImageResource(IMGval);

        // The six text views are filled in the same order as the resources above: type, distance,
        // start, arrival, minimum and maximum height.
        T1.setText(TYP);
        T2.setText(DST);
        T3.setText(STH);
        T4.setText(ATH);
        T5.setText(MIH);
        T6.setText(MAH);

        // Registering the toolbar with the up arrow routes its press to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

                // type must be non-null; only the five listed values assign intent.
                switch (type) {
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

                assert intent != null;
                // CLEAR_TOP clears the screens stacked above an existing Maps instance, and
                // finish() closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true only allows the empty menu to be shown.
        return true;
    }

    /*<--------------------------------------------EVENTI------------------------------------------>*/

    @Override
    protected void onResume() {
        super.onResume();

        // The elevation button is not touched in these branches because it is styled for every
        // type below.
        if (type.equals(".Paths") || type.equals(".Pathsi")){
            final Button buttonDescription = findViewById(R.id.btnDescription);
            buttonDescription.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setVisibility(View.GONE);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setVisibility(View.GONE);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setVisibility(View.GONE);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_information), null, null);

        }

        // Places keep contacts, times and tickets and hide only the information button.
        if (type.equals(".Places") || type.equals(".Placesi")) {
            final Button buttonDescription = findViewById(R.id.btnDescription);
            buttonDescription.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_tickets), null, null);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);
        }

        // Restaurants hide tickets and information but keep contacts and times.
        if (type.equals(".Restaurants")) {
            final Button buttonDescription = findViewById(R.id.btnDescription);
            buttonDescription.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setVisibility(View.GONE);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);
        }

        // The accent icon marks elevation as the current screen; map gets its normal icon for
        // every type.
        final Button buttonElevation = findViewById(R.id.btnElevation);
        buttonElevation.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_elevationaccent), null, null);
        final Button buttonMap = findViewById(R.id.btnMap);
        buttonMap.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_map), null, null);

    }


    /**
     * Each open* handler forwards all five extras so the target can repeat the name-based lookups
     * and later return up by type; a fade replaces the default transition.
     */
    public void openDescription(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Description.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void openContacts(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Contacts.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void openTimes(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Times.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    public void openTickets(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Tickets.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openInformation(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Information.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openMap(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Map.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("SUBNAME", subname);
        openNewActivityIntent.putExtra("IMAGES", images);
        openNewActivityIntent.putExtra("ZOOM", zoom);
        openNewActivityIntent.putExtra("TYPE", type);
        startActivity(openNewActivityIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only NAME and an empty URL string are sent, and no transition override is applied.
     */
    public void openSlope(View view){
        Intent openNewIntent = new Intent(getApplicationContext(), Enlargedwebcam.class);
        openNewIntent.putExtra("NAME", name);
        openNewIntent.putExtra("URL", "");
        startActivity(openNewIntent);
    }
    /**
     * Empty lifecycle overrides that only delegate to the parent.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
