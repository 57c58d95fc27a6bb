/*
 * Builds a text screen from two hook methods: onCreate puts subtitle() into the toolbar and text()
 * into the text view, so a subclass that overrides both keeps the layout and the up navigation.
 * The home arrow finishes the activity, and the options menu stays empty while it is reported as
 * shown.
 */
package com.dorlavex.duckintour;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the app name and its version.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle(getString(subtitle()));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView txtText = findViewById(R.id.txtText);
        txtText.setText(text());
    }

    /** The subtitle and the text; Releasenotes shows its own in the same screen. */
    int subtitle() {
        return R.string.subAbout;
    }

    /**
     * Two lines: the app name, then the version string resource formatted with the build's version
     * name as its argument.
     */
    String text() {
        return getString(R.string.app_name) + "\n" + getString(R.string.version, BuildConfig.VERSION_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
