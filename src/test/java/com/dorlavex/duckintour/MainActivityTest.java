/*
 * Robolectric tests of the start screen and the small screens around it. Each test builds its
 * activities fresh through setup, which runs them to the resumed state. It then inspects the
 * intents they start through the shadow instead of launching them. start() writes the stored
 * VERSION preference before building MainActivity, so the first-run choice sees the chosen value.
 * The later tests build Webview, Guides, Guide, About and Releasenotes directly from intents.
 */
package com.dorlavex.duckintour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Application context of the test run, used for preferences, resources and the package
     * manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        // MainActivity keeps VERSION with getPreferences, a file named after the activity.
        return app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /**
     * Stores the given version, checks that the package's launch intent names MainActivity, and
     * builds the activity from that intent. commit writes synchronously, so the value is in place
     * before onCreate runs.
     */
    private MainActivity start(int storedVersion) {
        prefs().edit().putInt("VERSION", storedVersion).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void launcherStartsMainActivityWhoseButtonsOpenTheirScreens() {
        // 142 is the value MainActivity writes back, as the next test shows, so nothing starts at
        // launch and the queue is empty for the button checks.
        MainActivity activity = start(142);
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivity());

        // Each row holds the button id, the expected activity and the expected TYPE extra; null
        // means the intent carries no TYPE, since getStringExtra returns null for a missing key.
        Object[][] buttons = {
                {R.id.btnPlaces, Maps.class, ".Places"}, {R.id.btnPaths, Maps.class, ".Paths"},
                {R.id.btnInsubria, Maps.class, ".Insubria"}, {R.id.btnMeteo, Webview.class, null},
                {R.id.btnWebcams, Mapwebcams.class, null}, {R.id.btnGuides, Guides.class, null}};
        for (Object[] button : buttons) {
            assertTrue(activity.findViewById((int) button[0]).performClick());
            Intent started = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertEquals(button[2], started.getStringExtra("TYPE"));
        }
        // The weather button is clicked again after clearing the queue, to read its URL and
        // SUBTITLE extras.
        shadow.clearNextStartedActivities();
        activity.findViewById(R.id.btnMeteo).performClick();
        Intent meteo = shadow.getNextStartedActivity();
        assertEquals(app.getString(R.string.urlmeteo), meteo.getStringExtra("URL"));
        assertEquals(app.getString(R.string.subMeteo), meteo.getStringExtra("SUBTITLE"));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's ImageButton children are found by type and each one is clicked; the intent
        // read next must start About.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(About.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedVersionDecidesBetweenOnboardingReleaseNotesAndNothing() {
        // A stored 0 starts Onboarding, a stored 100 starts Releasenotes and a stored 142 starts
        // nothing; both starting cases overwrite VERSION with 142.
        Intent first = shadowOf(start(0)).getNextStartedActivity();
        assertEquals(Onboarding.class.getName(), first.getComponent().getClassName());
        assertEquals(142, prefs().getInt("VERSION", 0));

        Intent update = shadowOf(start(100)).getNextStartedActivity();
        assertEquals(Releasenotes.class.getName(), update.getComponent().getClassName());
        assertEquals(142, prefs().getInt("VERSION", 0));

        assertNull(shadowOf(start(142)).getNextStartedActivity());
    }

    @Test
    public void webviewShowsTheGivenPageAndSubtitleAndUpCloses() {
        Intent intent = new Intent(app, Webview.class)
                .putExtra("URL", "https://www.photos.example/weather").putExtra("SUBTITLE", "Weather");
        Webview activity = Robolectric.buildActivity(Webview.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.photos.example/weather", shadowOf(webView).getLastLoadedUrl());
        // Only checks that a client is set; the load itself is read from the shadow above.
        assertTrue(shadowOf(webView).getWebViewClient() != null);
        assertEquals("Weather", ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guidesOpenGuideWhoseContactButtonsFollowItsValues() {
        Guides guides = Robolectric.buildActivity(Guides.class).setup().get();
        ShadowActivity shadow = shadowOf(guides);
        for (String name : new String[]{"guidelakes", "guidemountains"}) {
            // Rows are found by their tag under the content view, the same key openGuide forwards
            // as NAME.
            guides.findViewById(android.R.id.content).findViewWithTag(name).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(Guide.class.getName(), intent.getComponent().getClassName());
            assertEquals(name, intent.getStringExtra("NAME"));
            Guide guide = Robolectric.buildActivity(Guide.class, intent).setup().get();
            // btnDial and btnInstagram are enabled only for guidelakes, while btnMail and
            // btnFacebook are enabled for both guides.
            boolean all = name.equals("guidelakes");
            assertEquals(all, guide.findViewById(R.id.btnDial).isEnabled());
            assertTrue(guide.findViewById(R.id.btnMail).isEnabled());
            assertTrue(guide.findViewById(R.id.btnFacebook).isEnabled());
            assertEquals(all, guide.findViewById(R.id.btnInstagram).isEnabled());
            if (all) {
                guide.findViewById(R.id.btnDial).performClick();
                Intent dial = shadowOf(guide).getNextStartedActivity();
                assertEquals(Intent.ACTION_DIAL, dial.getAction());
                // The dial URI's scheme-specific part must equal the guidelakes phone string
                // resource.
                assertEquals(guide.getString(R.string.ctcguidelakesTel), dial.getData().getSchemeSpecificPart());
            }
        }
    }

    @Test
    public void aboutAndReleaseNotesShowVersion604AndUpCloses() {
        // Releasenotes inherits onCreate and up handling from About, so both screens pass the same
        // checks. Its text comes from a string resource that must also contain 6.0.4.
        for (Class<? extends android.app.Activity> screen : java.util.List.of(About.class, Releasenotes.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(((TextView) activity.findViewById(R.id.txtText)).getText().toString().contains("6.0.4"));
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
