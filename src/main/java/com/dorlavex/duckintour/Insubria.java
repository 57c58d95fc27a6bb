/*
 * Shows three title and content text pairs, each paired with a toggle that reads that pair aloud
 * through the platform text-to-speech engine. Only one toggle can play at a time: checking one
 * disables the other two, and unchecking one or reaching the end of the speech restores all three.
 * The engine is created anew in every onResume and is stopped and shut down in onStop and on up
 * navigation, so any speech is bound to the visible screen. The Maps button swaps this screen for
 * the Insubria map.
 */
package com.dorlavex.duckintour;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class Insubria extends AppCompatActivity {

    /**
     * Holds the engine built in the latest onResume. After onStop or up navigation it refers to an
     * engine that has been shut down, until the next resume replaces it.
     */
    private TextToSpeech tts;
    private ToggleButton toggleTTS1;
    private ToggleButton toggleTTS2;
    private ToggleButton toggleTTS3;
    /**
     * Title and content views, in three pairs; each toggle's listener reads its own pair from
     * these.
     */
    private TextView tvT1;
    private TextView tvC1;
    private TextView tvT2;
    private TextView tvC2;
    private TextView tvT3;
    private TextView tvC3;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insubria);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitle(getString(R.string.subInsubria));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toggleTTS1 = findViewById(R.id.toggleTTS1);
        toggleTTS2 = findViewById(R.id.toggleTTS2);
        toggleTTS3 = findViewById(R.id.toggleTTS3);
        tvT1 = findViewById(R.id.txtT1);
        tvC1 = findViewById(R.id.txtC1);
        tvT2 = findViewById(R.id.txtT2);
        tvC2 = findViewById(R.id.txtC2);
        tvT3 = findViewById(R.id.txtT3);
        tvC3 = findViewById(R.id.txtC3);
        // The text is set once here, from string resources, and the listeners later read it back
        // from the views.
        tvT1.setText(getString(R.string.dscareaT1));
        tvC1.setText(getString(R.string.dscareaC1));
        tvT2.setText(getString(R.string.dscareaT2));
        tvC2.setText(getString(R.string.dscareaC2));
        tvT3.setText(getString(R.string.dscareaT3));
        tvC3.setText(getString(R.string.dscareaC3));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The engine is stopped and released before leaving, so speech does not carry over
            // into the main screen.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            // CLEAR_TOP returns to a MainActivity already in the task and removes the screens
            // above it, including this one.
            final Intent intent = new Intent(Insubria.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume starts with all three toggles off, enabled and showing the off icon,
        // because speech from before onStop ended with the old engine.
        toggleTTS1.setChecked(false);
        toggleTTS2.setChecked(false);
        toggleTTS3.setChecked(false);
        toggleTTS1.setEnabled(true);
        toggleTTS2.setEnabled(true);
        toggleTTS3.setEnabled(true);
        toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoff);
        toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoff);
        toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoff);

        // Text-to-speech. A pause without onStop leaves the last engine running, so it is shut
        // down before the new one replaces it.
        if (tts != null) {
            tts.shutdown();
        }
        // Initialisation is asynchronous, and the listener sets the device's default locale only
        // when status is SUCCESS.
        tts = new TextToSpeech(Insubria.this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.getDefault());
            }
        });

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            // Each toggle queues its content with the id "utteranceId" after the title. When an
            // utterance finishes, the reset runs on the UI thread because this callback is not on
            // it. Unchecking the toggle that was on fires that toggle's listener, and it clears
            // the keep-screen-on flag.
            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(() -> {
                    toggleTTS1.setChecked(false);
                    toggleTTS2.setChecked(false);
                    toggleTTS3.setChecked(false);
                    toggleTTS1.setEnabled(true);
                    toggleTTS2.setEnabled(true);
                    toggleTTS3.setEnabled(true);
                    toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoff);
                });
            }

            @Override
            public void onError(String utteranceId) {

            }
        });

        // On check, this toggle becomes the only enabled one and the screen is kept on while the
        // speech plays. On uncheck, through a user tap or a reset from onDone, the other two are
        // re-enabled, the flag is cleared and the speech is stopped.
        toggleTTS1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleTTS1.setBackgroundResource(R.drawable.ic_ttson);
                toggleTTS2.setEnabled(false);
                toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                toggleTTS3.setEnabled(false);
                toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                final String toSpeak0 = tvT1.getText().toString();
                final String toSpeak1 = tvC1.getText().toString();
                // QUEUE_FLUSH drops anything still queued, and QUEUE_ADD then puts the content
                // after the title, so a pair is always spoken title first.
                tts.speak(toSpeak0, TextToSpeech.QUEUE_FLUSH, null, null);
                tts.speak(toSpeak1, TextToSpeech.QUEUE_ADD, null, "utteranceId");
            } else {
                if (tts != null) {
                    toggleTTS2.setEnabled(true);
                    toggleTTS3.setEnabled(true);
                    toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoff);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    tts.stop();
                }
            }
        });
        // Follows the same pattern as the first toggle, using the second pair of texts and locking
        // the first and third toggles.
        toggleTTS2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleTTS2.setBackgroundResource(R.drawable.ic_ttson);
                toggleTTS1.setEnabled(false);
                toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                toggleTTS3.setEnabled(false);
                toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                final String toSpeak0 = tvT2.getText().toString();
                final String toSpeak1 = tvC2.getText().toString();
                tts.speak(toSpeak0, TextToSpeech.QUEUE_FLUSH, null, null);
                tts.speak(toSpeak1, TextToSpeech.QUEUE_ADD, null, "utteranceId");
            } else {
                if (tts != null) {
                    toggleTTS1.setEnabled(true);
                    toggleTTS3.setEnabled(true);
                    toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoff);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    tts.stop();
                }
            }
        });
        // Follows the same pattern again, using the third pair and locking the first two toggles.
        toggleTTS3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleTTS3.setBackgroundResource(R.drawable.ic_ttson);
                toggleTTS1.setEnabled(false);
                toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                toggleTTS2.setEnabled(false);
                toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoffdisable);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                final String toSpeak0 = tvT3.getText().toString();
                final String toSpeak1 = tvC3.getText().toString();
                tts.speak(toSpeak0, TextToSpeech.QUEUE_FLUSH, null, null);
                tts.speak(toSpeak1, TextToSpeech.QUEUE_ADD, null, "utteranceId");
            } else {
                if (tts != null) {
                    toggleTTS1.setEnabled(true);
                    toggleTTS2.setEnabled(true);
                    toggleTTS1.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS2.setBackgroundResource(R.drawable.ic_ttsoff);
                    toggleTTS3.setBackgroundResource(R.drawable.ic_ttsoff);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    tts.stop();
                }
            }
        });
    }

    @Override
    public void onStop(){
        super.onStop();
        // Leaving the screen ends the speech and releases the engine; onResume builds a new one if
        // the screen returns.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true without inflating anything gives an empty options menu next to the up
        // arrow.
        return true;
    }

    public void openMaps(final View view) {
        // This screen is finished before Maps opens, and the zero animations make the swap
        // instant.
        finish();
        final Intent intent = new Intent(Insubria.this, Maps.class);
        intent.putExtra("TYPE", ".Insubria");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

}
