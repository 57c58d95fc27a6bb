/*
 * Shows ticket and price text for one item chosen by the NAME extra. onCreate builds string
 * resource names from NAME with fixed prefixes and suffixes, loads them, and hides each row whose
 * string is empty. onResume sets the bottom button icons according to TYPE and hides the buttons
 * that do not apply to that type. The open* click handlers forward NAME, SUBNAME, IMAGES, ZOOM and
 * TYPE to sibling screens, while the up arrow returns to Maps with TYPE mapped for the "i"
 * variants.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class Tickets extends AppCompatActivity {

    private Intent intent;
    /**
     * name, subname and type come from the launching intent and are passed on unchanged.
     * ticketswebfs holds the loaded tkt<name>WebFS string, which is used as the URL for the web
     * view.
     */
    private String name, subname, type, ticketswebfs;
    private int images;
    private Double zoom;
    private Button btTicketsWebFS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Import the intent
        Bundle bundle = getIntent().getExtras();
        String title, text1a, text1b, text1c, text1d, text2, text2a, text2b, text2c, text2d, text2e, textFs;
        if (bundle != null) {
            name = bundle.getString("NAME");
            subname = bundle.getString("SUBNAME");
            images = bundle.getInt("IMAGES");
            // getDouble returns 0.0 when ZOOM is absent, and that value is boxed into the Double
            // field.
            zoom = bundle.getDouble("ZOOM");
            type = bundle.getString("TYPE");
        }

        //Set the words to the toolbar
        title = getString(getResources().getIdentifier("ttl" + name, "string", getPackageName()));

        //Import the strings
        @SuppressWarnings("SpellCheckingInspection")
        String StringText1a = "tkt" + name + "1a";
        text1a = getString(getResources().getIdentifier(StringText1a, "string", getPackageName()));
        String StringText1b = "tkt" + name + "1b";
        text1b = getString(getResources().getIdentifier(StringText1b, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText1c = "tkt" + name + "1c";
        text1c = getString(getResources().getIdentifier(StringText1c, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText1d = "tkt" + name + "1d";
        text1d = getString(getResources().getIdentifier(StringText1d, "string", getPackageName()));
        String StringText2 = "tkt" + name + "2";
        text2 = getString(getResources().getIdentifier(StringText2, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText2a = "tkt" + name + "2a";
        text2a = getString(getResources().getIdentifier(StringText2a, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText2b = "tkt" + name + "2b";
        text2b = getString(getResources().getIdentifier(StringText2b, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText2c = "tkt" + name + "2c";
        text2c = getString(getResources().getIdentifier(StringText2c, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText2d = "tkt" + name + "2d";
        text2d = getString(getResources().getIdentifier(StringText2d, "string", getPackageName()));
        @SuppressWarnings("SpellCheckingInspection")
        String StringText2e = "tkt" + name + "2e";
        text2e = getString(getResources().getIdentifier(StringText2e, "string", getPackageName()));
        String StringTextFS = "tkt" + name + "FS";
        textFs = getString(getResources().getIdentifier(StringTextFS, "string", getPackageName()));
        String StringWebFS = "tkt" + name + "WebFS";
        ticketswebfs = getString(getResources().getIdentifier(StringWebFS, "string", getPackageName()));

        setContentView(R.layout.activity_tickets);

        //Create the toolbar and the action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setSubtitle(getString(R.string.subTickets));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is set, so it is checked before
        // enabling the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Find and set the strings to the textviews
        TextView tktText1a = findViewById(R.id.txtTickets1a);
        TextView tktText1b = findViewById(R.id.txtTickets1b);
        TextView tktText1c = findViewById(R.id.txtTickets1c);
        TextView tktText1d = findViewById(R.id.txtTickets1d);
        TextView tktText2 = findViewById(R.id.txtTickets2);
        TextView tktText2a = findViewById(R.id.txtTickets2a);
        TextView tktText2b = findViewById(R.id.txtTickets2b);
        TextView tktText2c = findViewById(R.id.txtTickets2c);
        TextView tktText2d = findViewById(R.id.txtTickets2d);
        TextView tktText2e = findViewById(R.id.txtTickets2e);
        TextView tktTextFS = findViewById(R.id.txtTicketsfs);
        LinearLayout fullprice = findViewById(R.id.layoutFull2);
        LinearLayout reducedprice = findViewById(R.id.layoutReduced2);
        btTicketsWebFS = findViewById(R.id.btnTicketsWebFS);

        // 1a and 1c are optional and collapse with GONE when empty. 1b and 1d are always shown,
        // even when blank.
        if (text1a.isEmpty()) {
            tktText1a.setVisibility(View.GONE);
        } else {
            tktText1a.setText(text1a);
        }
        tktText1b.setText(text1b);
        if (text1c.isEmpty()) {
            tktText1c.setVisibility(View.GONE);
        } else {
            tktText1c.setText(text1c);
        }
        tktText1d.setText(text1d);
        // An empty tkt<name>2 hides the whole second section: the heading, both price layouts and
        // 2e. In that case 2a to 2d are never set.
        if (text2.isEmpty()) {
            tktText2.setVisibility(View.GONE);
            fullprice.setVisibility(View.GONE);
            reducedprice.setVisibility(View.GONE);
            tktText2e.setVisibility(View.GONE);
        } else {
            tktText2.setText(text2);
            if (text2a.isEmpty()) {
                tktText2a.setVisibility(View.GONE);
            } else {
                tktText2a.setText(text2a);
            }
            tktText2b.setText(text2b);
            if (text2c.isEmpty()) {
                tktText2c.setVisibility(View.GONE);
            } else {
                tktText2c.setText(text2c);
            }
            tktText2d.setText(text2d);
        }
        // 2e is checked again outside the branch. It ends up visible only when both text2 and
        // text2e are non-empty, because an empty text2 has already set it GONE.
        if (text2e.isEmpty()) {
            tktText2e.setVisibility(View.GONE);
        } else {
            tktText2e.setText(text2e);
        }
        // With no FS text the web button is hidden as well, so openTicketsWebFS can only be
        // reached when FS text exists.
        if (textFs.isEmpty()) {
            tktTextFS.setVisibility(View.GONE);
            btTicketsWebFS.setVisibility(View.GONE);
        } else {
            tktTextFS.setText(textFs);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are added; returning true only lets the menu be displayed.
        return true;
    }

    //Export the intent
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the up arrow is handled. Other items go straight to the superclass call below.
            case android.R.id.home:
                // These five types lead back to Maps. The plain types pass TYPE through, and the
                // "i" variants pass ".Insubria" instead.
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
                }
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing Maps instance in the task forward and
                // removes the activities above it, instead of stacking a new one. finish then
                // closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //Select the buttons to enable according to the type
    @Override
    protected void onResume() {
        super.onResume();
        // All types share one layout. Path types show the description, elevation and information
        // buttons and hide contacts and times. Places types and Restaurants show description,
        // contacts and times and hide elevation and information.
        if (type.equals(".Paths") || type.equals(".Pathsi")) {
            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btContacts = findViewById(R.id.btnContacts);
            btContacts.setVisibility(View.GONE);
            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setVisibility(View.GONE);
            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_elevation), null, null);
            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_information), null, null);
        }
        if (type.equals(".Places") || type.equals(".Placesi")) {
            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btContacts = findViewById(R.id.btnContacts);
            btContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setVisibility(View.GONE);
            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setVisibility(View.GONE);
        }
        if (type.equals(".Restaurants")) {
            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);
            Button btContacts = findViewById(R.id.btnContacts);
            btContacts.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_contacts), null, null);
            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);
            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setVisibility(View.GONE);
            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setVisibility(View.GONE);
        }
        // Tickets, map and web buttons are set for every type. The tickets icon uses its accent
        // form to mark the current screen.
        Button btTickets = findViewById(R.id.btnTickets);
        btTickets.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_ticketsaccent), null, null);
        Button btMap = findViewById(R.id.btnMap);
        btMap.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_map), null, null);
        btTicketsWebFS.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_web), null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Define methods to pass to the android:onClick
    public void openDescription(View view) {
        // Each open* handler passes the same five extras that onCreate read, under the same keys,
        // so the target screen can read them the same way. The fade animation replaces the default
        // transition.
        Intent intent = new Intent(getApplicationContext(), Description.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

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

    public void openTimes(View view) {
        Intent intent = new Intent(getApplicationContext(), Times.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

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

    public void openMap(View view) {
        // Map refers to a class in this package; java.util.Map is not imported.
        Intent intent = new Intent(getApplicationContext(), Map.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTicketsWebFS(View view) {
        // The button switches to its accent icon on click, and onResume sets the plain icon back
        // when the user returns.
        btTicketsWebFS.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_webaccent), null, null);
        Intent intent = new Intent(this, Webview.class);
        // Only URL and an empty SUBNAME go to the web view; the item extras are not forwarded.
        intent.putExtra("URL", ticketswebfs);
        intent.putExtra("SUBNAME", "");
        startActivity(intent);
    }

}
