/*
 * Shows the contact screen for one map entry: addresses, two groups of phone, mail and web
 * contacts, and accessibility notes. onCreate reads NAME, SUBNAME, IMAGES, ZOOM and TYPE from the
 * launching intent and builds string resource names from NAME to load every text. onResume then
 * sets up the bottom bar by TYPE and enables or greys out each contact button depending on whether
 * its string is empty. The open* click handlers pass the same five extras on to the sibling detail
 * screens, or hand a phone number, mail address or URL to the dialer, a mail app or the in-app web
 * view. The Up button returns to Maps with a TYPE worked out from the current one.
 */
package com.dorlavex.duckintour;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Reached from Maps and from the sibling detail screens; the contact strings are kept in fields so
 * onResume and the click handlers can reuse what onCreate loaded.
 */
public class Contacts extends AppCompatActivity {

    /**
     * Set only in onOptionsItemSelected, and only when TYPE matches one of the cases in its
     * switch.
     */
    Intent intent;
    /**
     * Key for every resource lookup in onCreate and forwarded unchanged to the other screens.
     */
    private String name;
    private String subname;
    /**
     * Decides the bottom bar layout in onResume and the Maps TYPE used by the Up button.
     */
    private String type;
    /**
     * An empty string means that contact is absent: onCreate hides its section and onResume
     * disables its button.
     */
    private String tel1;
    private String mail1;
    private String web1;
    private String tel2;
    private String mail2;
    private Button btDial1;
    private Button btMail1;
    private Button btWeb1;
    private Button btDial2;
    private Button btMail2;
    /**
     * Not used on this screen; it is only forwarded to the other screens. getInt gives 0 when the
     * extra is missing.
     */
    private int images;
    /**
     * Forwarded as a boxed Double; getDouble gives 0.0 when the extra is missing.
     */
    private Double zoom;

    /**
     * Loads all texts before inflating the layout, then hides the sections that have nothing to
     * show.
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras the fields stay null, so the lookups below are built from the text
        // "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            name = extras.getString("NAME");
            subname = extras.getString("SUBNAME");
            images = extras.getInt("IMAGES");
            zoom = extras.getDouble("ZOOM");
            type = extras.getString("TYPE");
        }

        // Resource names are prefix plus NAME plus suffix: for NAME "Lake" this reads ttlLake,
        // ctcLakeAddress1a, ctcLakeTel2, accLake and so on, so every entry needs the full set of
        // these strings.
        String title = getString(getResources().getIdentifier("ttl" + name, "string", getPackageName()));
        String address1a = getString(getResources().getIdentifier("ctc" + name + "Address1a", "string", getPackageName()));
        String address1b = getString(getResources().getIdentifier("ctc" + name + "Address1b", "string", getPackageName()));
        String information1 = getString(getResources().getIdentifier("ctc" + name + "Inf", "string", getPackageName()));
        tel1 = getString(getResources().getIdentifier("ctc" + name + "Tel", "string", getPackageName()));
        mail1 = getString(getResources().getIdentifier("ctc" + name + "Mail", "string", getPackageName()));
        web1 = getString(getResources().getIdentifier("ctc" + name + "Web", "string", getPackageName()));
        String information2 = getString(getResources().getIdentifier("ctc" + name + "Inf2", "string", getPackageName()));
        tel2 = getString(getResources().getIdentifier("ctc" + name + "Tel2", "string", getPackageName()));
        mail2 = getString(getResources().getIdentifier("ctc" + name + "Mail2", "string", getPackageName()));
        String accessibility = getString(getResources().getIdentifier("acc" + name, "string", getPackageName()));

        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_contacts);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(title);
        myToolbar.setSubtitle(getString(R.string.subContacts));

        btDial1 = findViewById(R.id.btnDial1);
        btMail1 = findViewById(R.id.btnMail1);
        btWeb1 = findViewById(R.id.btnWeb1);
        btDial2 = findViewById(R.id.btnDial2);
        btMail2 = findViewById(R.id.btnMail2);
        TextView txtAddress1a = findViewById(R.id.txtAddress1a);
        TextView txtAddress1b = findViewById(R.id.txtAddress1b);
        TextView txtInformationTitle = findViewById(R.id.txtInformationtitle);
        TextView txtInformation1 = findViewById(R.id.txtInformation1);
        LinearLayout txtInformation1ll = findViewById(R.id.llyInformation1);
        TextView txtInformation2 = findViewById(R.id.txtInformation2);
        LinearLayout txtInformation2ll = findViewById(R.id.llyInformation2);
        TextView txtAccessibilityTitle = findViewById(R.id.txtAccessibilitytitle);
        TextView txtAccessibility = findViewById(R.id.txtAccessibility);

        txtAddress1a.setText(address1a);
        txtAddress1b.setText(address1b);
        txtInformation1.setText(information1);
        txtInformation2.setText(information2);
        txtAccessibility.setText(accessibility);

        // The first information block is hidden only when all three of tel1, mail1 and web1 are
        // empty; its own text is not checked.
        if (tel1.isEmpty() && mail1.isEmpty() && web1.isEmpty()) {
            txtInformationTitle.setVisibility(View.GONE);
            txtInformation1.setVisibility(View.GONE);
            txtInformation1ll.setVisibility(View.GONE);
        }

        // The second block has no web contact, so only tel2 and mail2 decide whether it is shown.
        if (tel2.isEmpty() && mail2.isEmpty()) {
            txtInformation2.setVisibility(View.GONE);
            txtInformation2ll.setVisibility(View.GONE);
        }

        // The accessibility title is hidden together with its text so an empty heading is not left
        // behind.
        if (accessibility.isEmpty()) {
            txtAccessibilityTitle.setVisibility(View.GONE);
            txtAccessibility.setVisibility(View.GONE);
        }

        // The toolbar gets its title and subtitle first and then becomes the action bar, so the Up
        // arrow can be enabled on it.
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returning true lets the menu be displayed, but nothing is inflated into it, so the toolbar
     * shows only the Up arrow.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Only the Up arrow is handled here; every item still falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // Only these five TYPE values are mapped. The "i" variants return to Maps with TYPE
            // ".Insubria" instead of their own type.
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

            // CLEAR_TOP makes Android drop any activities stacked above an existing Maps instance
            // instead of adding another copy, and finish() removes this screen as well.
            this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs on every return to the screen, not just the first time, so it also puts back the
     * normal icons after a contact button has switched to its accent icon on a tap.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    protected void onResume() {
        super.onResume();

        // Paths hide Times and Tickets but keep Elevation and Information; the "i" variant gets
        // the same bar.
        if (type.equals(".Paths") || type.equals(".Pathsi")) {

            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);

            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setVisibility(View.GONE);

            Button btTickets = findViewById(R.id.btnTickets);
            btTickets.setVisibility(View.GONE);

            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_elevation), null, null);

            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_information), null, null);
        }

        // Places keep Times and Tickets and hide Elevation and Information.
        if (type.equals(".Places") || type.equals(".Placesi")) {

            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);

            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);

            Button btTickets = findViewById(R.id.btnTickets);
            btTickets.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_tickets), null, null);

            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setVisibility(View.GONE);

            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setVisibility(View.GONE);
        }

        // Restaurants keep only Description and Times among the type-specific buttons.
        if (type.equals(".Restaurants")) {

            Button btDescription = findViewById(R.id.btnDescription);
            btDescription.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_description), null, null);

            Button btTimes = findViewById(R.id.btnTimes);
            btTimes.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_times), null, null);

            Button btTickets = findViewById(R.id.btnTickets);
            btTickets.setVisibility(View.GONE);

            Button btElevation = findViewById(R.id.btnElevation);
            btElevation.setVisibility(View.GONE);

            Button btInformation = findViewById(R.id.btnInformation);
            btInformation.setVisibility(View.GONE);
        }

        // Contacts is given its accent icon to mark the current screen, while Map keeps the normal
        // icon.
        Button btContacts = findViewById(R.id.btnContacts);
        btContacts.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_contactsaccent), null, null);

        Button btMap = findViewById(R.id.btnMap);
        btMap.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_map), null, null);

        // Each contact button gets a greyed icon and is disabled when its string is empty, so its
        // click handler can only run with a non-empty value. Example: tel1 "" gives ic_dialdisable
        // and a disabled button.
        if (tel1.isEmpty()) {
            btDial1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_dialdisable), null, null);
            btDial1.setEnabled(false);
        } else {
            btDial1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_dial), null, null);
            btDial1.setEnabled(true);
        }

        if (mail1.isEmpty()) {
            btMail1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_maildisable), null, null);
            btMail1.setEnabled(false);
        } else {
            btMail1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_mail), null, null);
            btMail1.setEnabled(true);
        }

        if (web1.isEmpty()) {
            btWeb1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_webdisable), null, null);
            btWeb1.setEnabled(false);
        } else {
            btWeb1.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_web), null, null);
            btWeb1.setEnabled(true);
        }

        if (tel2.isEmpty()) {
            btDial2.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_dialdisable), null, null);
            btDial2.setEnabled(false);
        } else {
            btDial2.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_dial), null, null);
            btDial2.setEnabled(true);
        }

        if (mail2.isEmpty()) {
            btMail2.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_maildisable), null, null);
            btMail2.setEnabled(false);
        } else {
            btMail2.setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_mail), null, null);
            btMail2.setEnabled(true);
        }
    }

    /**
     * Each open* screen handler forwards the same five extras so the target screen can load the
     * same entry; the fade replaces the default slide.
     */
    public void openDescription(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Description.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTimes(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Times.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTickets(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Tickets.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openElevation(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Elevation.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openInformation(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Information.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the single-entry Map screen, which is a different class from the Maps list used by the
     * Up button.
     */
    public void openMap(View v) {
        Intent intent = new Intent(this.getApplicationContext(), Map.class);
        intent.putExtra("NAME", name);
        intent.putExtra("SUBNAME", subname);
        intent.putExtra("IMAGES", images);
        intent.putExtra("ZOOM", zoom);
        intent.putExtra("TYPE", type);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The accent icon set here stays until onResume runs again, after the user comes back from the
     * dialer.
     */
    public void openDial1(View v) {

        btDial1.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_dialaccent), null, null);

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // Uri.fromParts escapes the number, so spaces or "+" do not break the URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel1, null));
        startActivity(intent);
    }

    public void openMail1(View v) {

        btMail1.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_mailaccent), null, null);

        // ACTION_SENDTO with a mailto URI offers only apps that can send mail, with the recipient
        // already filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail1, null));
        startActivity(intent);
    }

    public void openWeb1(View v) {

        btWeb1.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_webaccent), null, null);

        // The web address opens inside the app's own Webview, not in an outside browser; SUBNAME
        // is sent empty.
        Intent intent = new Intent(this, Webview.class);
        intent.putExtra("URL", web1);
        intent.putExtra("SUBNAME", "");
        startActivity(intent);
    }

    public void openDial2(View v) {

        btDial2.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_dialaccent), null, null);

        // Same as openDial1 but for the second number; it is reachable only when tel2 is
        // non-empty, because onResume disables the button otherwise.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel2, null));
        startActivity(intent);
    }

    public void openMail2(View v) {
        btMail2.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(this, R.drawable.ic_mailaccent), null, null);

        // Same flow as openMail1, using the second address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail2, null));
        startActivity(intent);
    }

    /**
     * Adds nothing beyond the superclass.
     */
    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
