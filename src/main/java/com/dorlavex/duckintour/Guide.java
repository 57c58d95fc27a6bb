/*
 * Shows a guide's profile: cover image, languages, one or two description blocks, and buttons to
 * call, mail, or open the guide's Facebook and Instagram pages. Every text and the cover are found
 * by building resource names from the NAME extra. onCreate loads the contact strings into fields.
 * onResume enables or greys out each button depending on whether its string is empty, and the open
 * methods read those same fields to launch dialer, mail, app or browser intents.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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

public class Guide extends AppCompatActivity {

    private String name, tel, mail, facebook, instagram;
    private Button btDial, btMail, btFacebook, btInstagram;
    AppBarLayout appBarLayout;
    /**
     * Shared by openFacebook and openInstagram; each resets it to false before checking, so the
     * result of one check never carries over to the other.
     */
    boolean appStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            name = bundle.getString("NAME");
        }

        // Resource names are built from the guide name: name abc needs strings ttlabc, ctcabcTel,
        // ctcabcMail and so on. A missing string gives id 0 and getString throws, while an empty
        // string is allowed and marks that contact as absent.
        int id = getResources().getIdentifier("ttl"+name, "string", getPackageName());
        String title = getString(id);

        id = getResources().getIdentifier("ctc"+name+"Tel", "string", getPackageName());
        tel = getString(id);
        id = getResources().getIdentifier("ctc"+name+"Mail", "string", getPackageName());
        mail = getString(id);
        id = getResources().getIdentifier("ctc"+name+"Facebook", "string", getPackageName());
        facebook = getString(id);
        id = getResources().getIdentifier("ctc"+name+"Instagram", "string", getPackageName());
        instagram = getString(id);

        setContentView(R.layout.activity_guide);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView txtSubtitle = findViewById(R.id.txtSubtitle);

        appBarLayout = findViewById(R.id.appbar);
        // Compares the offset with the full scroll range to tell fully collapsed, fully expanded
        // and in-between states apart; each branch clears the subtitle.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if(Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()){
                txtSubtitle.setText("");
            }else if(verticalOffset==0){
                txtSubtitle.setText("");
            }else{
                txtSubtitle.setText("");
            }
        });

        ImageView imgCover = findViewById(R.id.imgCover);
        TextView txtLanguages = findViewById(R.id.txtLanguages);
        TextView txtC1 = findViewById(R.id.txtC1);
        TextView txtC2 = findViewById(R.id.txtC2);
        btDial = findViewById(R.id.btnDial);
        btMail = findViewById(R.id.btnMail);
        btFacebook = findViewById(R.id.btnFacebook);
        btInstagram = findViewById(R.id.btnInstagram);

        id = getResources().getIdentifier(name, "drawable", getPackageName());
        imgCover.setImageResource(id);

        // C2 is read first so that an empty second description hides its view instead of leaving a
        // blank block.
        id = getResources().getIdentifier("dsc"+name+"C2", "string", getPackageName());
        String c2 = getString(id);

        id = getResources().getIdentifier("lang"+name, "string", getPackageName());
        txtLanguages.setText(getString(id));
        id = getResources().getIdentifier("dsc"+name+"C1", "string", getPackageName());
        txtC1.setText(getString(id));
        if(c2.isEmpty()){
            txtC2.setVisibility(View.GONE);
        }else{
            id = getResources().getIdentifier("dsc"+name+"C2", "string", getPackageName());
            txtC2.setText(getString(id));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override                                           //on click multi function button
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the screen returns, so it also restores the normal icon after openDial or
     * openMail switched to the accent icon. An empty contact string shows the disabled icon and
     * blocks taps.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(tel.isEmpty()){
            btDial.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_dialdisable), null, null);
            btDial.setEnabled(false);
        }else{
            btDial.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_dial), null, null);
            btDial.setEnabled(true);
        }

        if(mail.isEmpty()){
            btMail.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_maildisable), null, null);
            btMail.setEnabled(false);
        }else{
            btMail.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_mail), null, null);
            btMail.setEnabled(true);
        }

        if(facebook.isEmpty()){
            btFacebook.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_facebookdisable), null, null);
            btFacebook.setEnabled(false);
        }else{
            btFacebook.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_facebook), null, null);
            btFacebook.setEnabled(true);
        }

        if(instagram.isEmpty()){
            btInstagram.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_instagramdisable), null, null);
            btInstagram.setEnabled(false);
        }else{
            btInstagram.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_instagram), null, null);
            btInstagram.setEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Opens the dialer with the number filled in but not dialled; ACTION_DIAL needs no call
     * permission.
     */
    public void openDial(View v) {
        btDial.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_dialaccent), null, null);
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel, null)));
    }

    public void openMail(View v) {
        btMail.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_mailaccent), null, null);
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps and fills in the address.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail, null));
        startActivity(emailIntent);
    }

    public void openFacebook(View v){
        String url = facebook;
        appStatus = false;
        // getApplicationInfo throws NameNotFoundException when the app is absent, leaving
        // appStatus false; an installed but disabled app also gives false through its enabled
        // flag.
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            appStatus = applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appStatus) {
            // With the app available, the page address is wrapped in the fb facewebmodal link so
            // the app opens it; otherwise the same page opens through the plain https address.
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/"+url));
            startActivity(facebookIntent);
        } else {
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"+url));
            startActivity(facebookIntent);
        }
    }

    public void openInstagram(View v){
        String url = instagram;
        appStatus = false;
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            appStatus = applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appStatus) {
            // Both branches use ACTION_VIEW on an https address; with the app present the _u/ path
            // is used, otherwise the plain profile address.
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/_u/"+url));
            startActivity(instagramIntent);
        } else {
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"+url));
            startActivity(instagramIntent);
        }
    }
}
