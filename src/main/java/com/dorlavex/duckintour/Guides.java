/*
 * Shows the guide list under a toolbar whose home arrow finishes the activity and whose options
 * menu stays empty. openGuide is the click handler for the rows. It casts the clicked view's tag
 * to String, so every row tag must be a String or the cast throws. It then starts Guide with that
 * key as the NAME extra.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Lists the guides. Each row carries the guide's key as its tag, and Guide builds every resource
 * name from it.
 */
public class Guides extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guides);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle(getString(R.string.subGuides));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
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

    /**
     * Public with a single View parameter, the shape a click handler needs.
     */
    public void openGuide(View view) {
        Intent intent = new Intent(this, Guide.class);
        intent.putExtra("NAME", (String) view.getTag());
        startActivity(intent);
    }
}
