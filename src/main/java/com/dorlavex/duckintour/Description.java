/*
 * Shows the descriptive page for one entry chosen by the extras NAME, SUBNAME, IMAGES, ZOOM and
 * TYPE. onCreate builds resource names from NAME, such as "ttl"+name and "dsc"+name+"T1", and
 * resolves them with getIdentifier. The results fill the toolbar, the cover image and up to four
 * title/content text pairs. onResume then hides or restyles the bottom navigation buttons
 * according to TYPE. Each open* handler forwards the same extras to a sibling screen so that
 * screen can repeat the same lookups, and the up arrow returns to Maps with TYPE mapped from the
 * "i" variants to ".Insubria".
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

public class Description extends AppCompatActivity {

    /**
     * Kept as a field, but the offset listener works on its own lambda parameter of the same name.
     */
    AppBarLayout appBarLayout;
    /**
     * name is the key for every resource lookup, and type selects the button layout and the up
     * target; all three stay null if the activity starts without extras.
     */
    private String name, subname, type;
    /**
     * getDouble gives 0.0 when the key is absent, so once extras exist zoom is never null; it is
     * only forwarded to other screens.
     */
    private Double zoom;
    private int images;
    /**
     * Written only by the up navigation in onOptionsItemSelected and kept between calls.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bloccare lo screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //riceve i parametri
        Bundle p = getIntent().getExtras();
        // Without extras name stays null, so the first lookup searches for "ttlnull" and the
        // getString call that follows fails.
        if (p != null) {
            name = p.getString("NAME");
            subname = p.getString("SUBNAME");
            images = p.getInt("IMAGES");
            zoom = p.getDouble("ZOOM");
            type = p.getString("TYPE");
        }

        // These hold resource IDs returned by getIdentifier, not the text itself.
        int TTLval, IMGval, T1val, C1val, T2val, C2val, T3val, C3val, T4val, C4val;

        // Preleva le stringhe dai resources in base alla posizione (name) => (TTLval è l'ID del valore della stringa con posizione name)
        TTLval = getResources().getIdentifier("ttl" + name, "string", getPackageName());
        // getIdentifier returns 0 when no string has that name, and getString(0) throws
        // Resources.NotFoundException, so an entry named "x" needs a string resource "ttlx".
        String TTL = getString(TTLval);

        //per l'animazione dell'appbar
        TextView txtSubtitle;

        // Setta le componenti
        setContentView(R.layout.activity_description);
        // setContentView must run before any findViewById, or every lookup here returns null.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TTL);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow's press reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //per l'animazione dell'appbar
        txtSubtitle = findViewById(R.id.txtSubtitle);
        appBarLayout = findViewById(R.id.appbar);
        // verticalOffset is zero or negative, hence Math.abs; with a scroll range of 300, an
        // offset of -300 or -120 clears the subtitle and only 0 shows subname.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Collapsed
            if (Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()) {
                txtSubtitle.setText("");
            }
            // Expanded
            else if (verticalOffset==0) {
                txtSubtitle.setText(subname);
            }
            // Somewhere in between
            else {
                txtSubtitle.setText("");
            }
        });

        ImageView IMG = findViewById(R.id.imgCover);
        //controllo se visualizzare o no il logo di prolocovalcerresio
        ImageView prolocoimg = findViewById(R.id.prolocovalceresio);
        // Only these three names set the logo to VISIBLE; it is never hidden here, so any other
        // visibility comes from the layout.
        if (name.equals("montemonarco") || name.equals("montepravello") || name.equals("geopaleoit") )
        {
            prolocoimg.setVisibility(View.VISIBLE);
        }

        // The cover drawable is named exactly after the entry, so "x" needs a drawable "x".
        IMGval = getResources().getIdentifier(name, "drawable", getPackageName());
        IMG.setImageResource(IMGval);

        // T2 to T4 are read before the views are filled because their emptiness decides which
        // sections appear; all three strings must exist even when they are empty.
        T2val = getResources().getIdentifier("dsc" + name + "T2", "string", getPackageName());
        String T2 = getString(T2val);

        T3val = getResources().getIdentifier("dsc" + name + "T3", "string", getPackageName());
        String T3 = getString(T3val);

        T4val = getResources().getIdentifier("dsc" + name + "T4", "string", getPackageName());
        String T4 = getString(T4val);

        TextView T1 = findViewById(R.id.txtT1);
        TextView C1 = findViewById(R.id.txtC1);
        TextView T2txt = findViewById(R.id.txtT2);
        TextView C2 = findViewById(R.id.txtC2);
        TextView T3txt = findViewById(R.id.txtT3);
        TextView C3 = findViewById(R.id.txtC3);
        TextView T4txt = findViewById(R.id.txtT4);
        TextView C4 = findViewById(R.id.txtC4);

        // Section 1 is always filled, with no emptiness check.
        T1val = getResources().getIdentifier("dsc" + name + "T1", "string", getPackageName());
        T1.setText(getString(T1val));

        C1val = getResources().getIdentifier("dsc" + name + "C1", "string", getPackageName());
        C1.setText(getString(C1val));

        // Emptiness cascades: if T2 is empty, C2 to C4 are hidden and T3 and T4 are never used; if
        // T2 is set and T3 is empty, sections 1 and 2 show and C3 and C4 are hidden. Only the
        // content views get GONE.
        if (T2.isEmpty()) {
            //nascondo i textview non utilizzati
            C2.setVisibility(View.GONE);
            C3.setVisibility(View.GONE);
            C4.setVisibility(View.GONE);
        } else {
            T2txt.setText(T2);
            // Each C string is looked up only inside its non-empty branch, so content resources
            // for unused sections are never requested.
            C2val = getResources().getIdentifier("dsc" + name + "C2", "string", getPackageName());
            C2.setText(getString(C2val));
            if (T3.isEmpty()) {
                //nascondo i textview non utilizzati
                C3.setVisibility(View.GONE);
                C4.setVisibility(View.GONE);
            } else {
                T3txt.setText(T3);
                C3val = getResources().getIdentifier("dsc" + name + "C3", "string", getPackageName());
                C3.setText(getString(C3val));
                if (T4.isEmpty()) {
                    //nascondo i textview non utilizzati
                    C4.setVisibility(View.GONE);
                } else {
                    T4txt.setText(T4);
                    C4val = getResources().getIdentifier("dsc" + name + "C4", "string", getPackageName());
                    C4.setText(getString(C4val));
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

                // A switch on a null String throws NullPointerException, so type must be set. Only
                // the five listed values assign intent here.
                switch (type) {
                    case ".Paths":
                    case ".Places":
                    case ".Restaurants":
                        // For these three values TYPE is passed back to Maps unchanged.
                        intent = new Intent(this, Maps.class);
                        intent.putExtra("TYPE", type);
                        break;
                    // Both "i" variants go back with ".Insubria"; for example ".Placesi" becomes
                    // ".Insubria".
                    case ".Pathsi":
                    case ".Placesi":
                        intent = new Intent(this, Maps.class);
                        intent.putExtra("TYPE", ".Insubria");
                        break;
                }

                assert intent != null;
                // CLEAR_TOP removes any activities above an existing Maps instance, so a chain of
                // detail screens does not pile up; finish() also closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

        }

        // The parent result is returned even after the up navigation has been handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; returning true only lets the empty menu be displayed.
        return true;
    }

    /*<--------------------------------------------EVENTI------------------------------------------>*/

    @Override
    protected void onResume() {
        // Button state is reapplied on every resume rather than once in onCreate.
        super.onResume();

        // Paths hide contacts, times and tickets and keep elevation and information with their
        // normal icons.
        if (type.equals(".Paths") || type.equals(".Pathsi")){
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setVisibility(View.GONE);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setVisibility(View.GONE);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setVisibility(View.GONE);
            final Button buttonElevation = findViewById(R.id.btnElevation);
            buttonElevation.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_elevation), null, null);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_information), null, null);

        }

        // Places show contacts, times and tickets and hide elevation and information.
        if (type.equals(".Places") || type.equals(".Placesi")) {
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_tickets), null, null);
            final Button buttonElevation = findViewById(R.id.btnElevation);
            buttonElevation.setVisibility(View.GONE);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);

        }

        // Restaurants keep only contacts and times beside description and map.
        if (type.equals(".Restaurants")) {
            final Button buttonContacts = findViewById(R.id.btnContacts);
            buttonContacts.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            final Button buttonTimes = findViewById(R.id.btnTimes);
            buttonTimes.setCompoundDrawablesWithIntrinsicBounds( null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            final Button buttonTickets = findViewById(R.id.btnTickets);
            buttonTickets.setVisibility(View.GONE);
            final Button buttonElevation = findViewById(R.id.btnElevation);
            buttonElevation.setVisibility(View.GONE);
            final Button btnInformation = findViewById(R.id.btnInformation);
            btnInformation.setVisibility(View.GONE);
        }

        // The accent icon marks description as the current screen; description and map are styled
        // the same way for every type.
        final Button buttonDescription = findViewById(R.id.btnDescription);
        buttonDescription.setCompoundDrawablesWithIntrinsicBounds( null,ContextCompat.getDrawable(this, R.drawable.ic_descriptionaccent), null, null);
        final Button buttonMap = findViewById(R.id.btnMap);
        buttonMap.setCompoundDrawablesWithIntrinsicBounds( null,ContextCompat.getDrawable(this, R.drawable.ic_map), null, null);
    }


    /**
     * Every open* handler passes all five extras, which lets the target screen rebuild its lookups
     * and later navigate onward or up; the fade animation replaces the default transition.
     */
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
    public void openElevation(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Elevation.class);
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
     * Only NAME and IMAGES are sent, with no fade override.
     */
    public void openImage(View view){
        Intent openNewActivityIntent = new Intent(getApplicationContext(), Enlargedimage.class);
        openNewActivityIntent.putExtra("NAME", name);
        openNewActivityIntent.putExtra("IMAGES", images);
        startActivity(openNewActivityIntent);
    }
    /**
     * The shared text is the "shr"+name string followed directly by the homepage string, with no
     * separator added.
     */
    public void openShare(View view){

        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        int SHRval = getResources().getIdentifier("shr" + name, "string", getPackageName());
        String SHR = getString(SHRval);

        intent.putExtra(Intent.EXTRA_TEXT, SHR + getString(R.string.homepage));

        intent.setType("text/plain");
        // createChooser shows the app picker on every share, even if the user has picked a default
        // target before.
        startActivity(Intent.createChooser(intent, getString(R.string.sharewith)));

    }

    /**
     * Empty lifecycle overrides that only call through to the parent.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This method still overrides the parent without the annotation, because its signature
     * matches.
     */
    public void onStop() {
        super.onStop();
    }
}
