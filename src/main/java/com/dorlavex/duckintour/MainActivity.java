/*
 * Home screen with six buttons. Five of them open other screens: the Places, Paths and Insubria
 * buttons open Maps with a TYPE extra, Meteo opens a web view, and Webcams and Guides open their
 * own screens. Each button switches to its accent look when tapped, and onResume puts the plain
 * look back. At launch, onCreate compares the version code stored in this activity's preferences
 * with the build's, and shows onboarding or release notes at most once per install or update.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {
    /**
     * These are assigned in onResume, which always runs before any click; the open methods use
     * them to show the accent look.
     */
    private Button btPlaces;
    private Button btPaths;
    private Button btMeteo;
    private Button btWebcams;
    private Button btInsubria;
    private Button btGuides;

    private ImageView ivAdvice;

    /**
     * This is compared with the value stored under VERSION to decide what to show at launch, so an
     * update that raises the app's version code shows the release notes once.
     */
    int versionCode = BuildConfig.VERSION_CODE;
    /**
     * The value read from preferences once in onCreate. It is not updated by the writes that
     * follow.
     */
    int versionStored;

    SharedPreferences sharedPref;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_duck);
        setSupportActionBar(toolbar);
        // The duck navigation icon opens About; it does not act as an up arrow.
        toolbar.setNavigationOnClickListener(v -> {
            Intent about = new Intent(MainActivity.this, About.class);
            startActivity(about);
        });

        // getPreferences keeps a file private to this activity. 0 means nothing is stored. A
        // stored 0 shows onboarding, 1 up to below versionCode shows release notes, and
        // versionCode or more shows nothing. Both branches then store versionCode, so each screen
        // appears only once.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        versionStored = prefs.getInt("VERSION", 0);
        if (versionStored == 0) {
            Intent onboarding = new Intent(MainActivity.this, Onboarding.class);
            startActivity(onboarding);
            prefs.edit().putInt("VERSION", versionCode).apply();
        }
        // The two checks exclude each other because versionStored is not changed by the first
        // write. Example: stored 3 with versionCode 5 shows only the release notes, then stores 5.
        if (versionStored > 0 && versionStored < versionCode) {
            Intent release = new Intent(MainActivity.this, Releasenotes.class);
            startActivity(release);
            prefs.edit().putInt("VERSION", versionCode).apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the plain backgrounds and icons each time the screen returns, undoing the
        // accent set by the open method that left it.
        btPlaces = findViewById(R.id.btnPlaces);
        btPlaces.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded));
        btPaths = findViewById(R.id.btnPaths);
        btPaths.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded));
        btMeteo = findViewById(R.id.btnMeteo);
        btMeteo.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_meteo), null, null);
        btWebcams = findViewById(R.id.btnWebcams);
        btWebcams.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_webcams), null, null);
        btInsubria = findViewById(R.id.btnInsubria);
        btInsubria.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_insubria), null, null);
        btGuides = findViewById(R.id.btnGuides);
        btGuides.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_guides), null, null);
    }

    /**
     * Places, Paths and Insubria all open Maps and differ only in TYPE, which Information later
     * uses to pick its buttons and its way back.
     */
    public void openPlaces(final View view) {
        btPlaces.setBackground(ContextCompat.getDrawable(this, R.drawable.bck_roundedaccent));
        final Intent intent = new Intent(MainActivity.this, Maps.class);
        intent.putExtra("TYPE", ".Places");
        startActivity(intent);
    }

    public void openPaths(final View view) {
        btPaths.setBackground(ContextCompat.getDrawable(this, R.drawable.bck_roundedaccent));
        final Intent intent = new Intent(MainActivity.this, Maps.class);
        intent.putExtra("TYPE", ".Paths");
        startActivity(intent);
    }

    public void openMeteo(final View view) {
        btMeteo.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_meteoaccent), null, null);
        final Intent intent = new Intent(MainActivity.this, Webview.class);
        // Webview receives both the page address and the toolbar subtitle as extras, taken from
        // string resources.
        intent.putExtra("URL", getString(R.string.urlmeteo));
        intent.putExtra("SUBTITLE", getString(R.string.subMeteo));
        startActivity(intent);
    }

    public void openWebcams(final View view) {
        // Webcams opens its own map screen and passes no extras.
        btWebcams.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_webcamsaccent), null, null);
        final Intent intent = new Intent(MainActivity.this, Mapwebcams.class);
        startActivity(intent);
    }

    public void openInsubria(final View view) {
        btInsubria.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_insubriaaccent), null, null);
        final Intent intent = new Intent(MainActivity.this, Maps.class);
        // This is the same ".Insubria" TYPE that Information sends back for the i-suffixed types.
        intent.putExtra("TYPE", ".Insubria");
        startActivity(intent);
    }

    public void openGuides(final View view) {
        btGuides.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_guidesaccent), null, null);
        final Intent intent = new Intent(MainActivity.this, Guides.class);
        startActivity(intent);
    }

}
