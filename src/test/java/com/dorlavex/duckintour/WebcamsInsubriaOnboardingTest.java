/*
 * Exercises the webcam map, the enlarged webcam screen, the Insubria reader and its map, the
 * location handling of Maps and the onboarding pager under Robolectric. TestSupport supplies the
 * finger, the location fix and Picasso's provider. Each test builds its activity with setup() and
 * acts through clicks, marker taps and injected fixes. It then checks views, shadows and the
 * intents the activity started. The webcam tests register Picasso before building, and the tests
 * that need a fix grant fine location before building the activity.
 */
package com.dorlavex.duckintour;

import static com.dorlavex.duckintour.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WebcamsInsubriaOnboardingTest {

    @Test
    public void webcamMarkerOpensOneBubbleRowPerCameraAndResets() throws Exception {
        // Robolectric does not create Picasso's provider, so it is registered before the activity
        // first loads an image.
        picasso();
        grantLocation();
        Mapwebcams webcams = Robolectric.buildActivity(Mapwebcams.class).setup().get();
        MapView map = webcams.findViewById(R.id.map);
        // Every Marker overlay counts, so the webcam map must hold exactly 24 markers and nothing
        // else drawn as a Marker.
        assertEquals(24, markers(map).size());
        // Each row holds the marker id first, then the string keys of the cameras its bubble
        // lists, in row order; "arona" names both the marker and its only camera.
        String[][] cameras = {{"cdf", "cdfW", "cdfN", "cdfE"}, {"colma", "colmaN", "colmaS"}, {"lema", "lemaS", "lemaSE"}, {"arona", "arona"}};
        int[] rows = {R.id.layout1, R.id.layout2, R.id.layout3};
        for (String[] camera : cameras) {
            Marker marker = marker(map, camera[0]);
            tap(marker, map);
            assertEquals(R.drawable.ic_webcamaccent, resId(marker.getIcon()));
            View bubble = marker.getInfoWindow().getView();
            for (int i = 0; i < rows.length; i++) {
                // A marker with n cameras shows the first n rows: colma has two, so layout1 and
                // layout2 are VISIBLE and layout3 is GONE, while cdf fills all three.
                boolean shown = i < camera.length - 1;
                assertEquals(shown ? View.VISIBLE : View.GONE, bubble.findViewById(rows[i]).getVisibility());
                if (shown) {
                    bubble.findViewById(rows[i]).performClick();
                    // getNextStartedActivity consumes the intent, so each row's check sees only
                    // the intent that its own click started.
                    Intent intent = shadowOf(webcams).getNextStartedActivity();
                    assertEquals(Enlargedwebcam.class.getName(), intent.getComponent().getClassName());
                    assertEquals(string(camera[i + 1]), intent.getStringExtra("NAME"));
                    assertEquals(string("url" + camera[i + 1]), intent.getStringExtra("URL"));
                }
            }
            // A tap on empty map turns the icon back from ic_webcamaccent to ic_webcam, so the
            // next marker in the loop starts unselected.
            tapMap(map);
            assertEquals(R.drawable.ic_webcam, resId(marker.getIcon()));
        }
        deliverFix(webcams, "montemonarco");
        double latitude = map.getMapCenter().getLatitude();
        webcams.findViewById(R.id.imgLocation).performClick();
        // After the fix, the location button must leave the centre latitude unchanged to within
        // 1e-6 degrees.
        assertEquals(latitude, map.getMapCenter().getLatitude(), 1e-6);
    }

    @Test
    public void enlargedWebcamShowsItsNameAndMaximizeTogglesTheToolbar() {
        picasso();
        // Only NAME and URL are passed; the toolbar title comes from NAME, and the one URL gives
        // the pager a single page.
        Intent intent = new Intent(app(), Enlargedwebcam.class).putExtra("NAME", "Arona").putExtra("URL", string("urlarona"));
        Enlargedwebcam webcam = Robolectric.buildActivity(Enlargedwebcam.class, intent).setup().get();
        Toolbar toolbar = webcam.findViewById(R.id.toolbar);
        assertEquals("Arona", toolbar.getTitle());
        assertEquals(1, ((ViewPager2) webcam.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        // Maximize hides the toolbar and shows the minimize button; minimize brings both back.
        webcam.findViewById(R.id.imgMaximized).performClick();
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, webcam.findViewById(R.id.imgMinimized).getVisibility());
        webcam.findViewById(R.id.imgMinimized).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, webcam.findViewById(R.id.imgMaximized).getVisibility());
    }

    @Test
    public void insubriaReadsOneSectionAloudAtATime() {
        // The controller is kept so that pause and resume can be driven later on the same
        // instance.
        ActivityController<Insubria> controller = Robolectric.buildActivity(Insubria.class).setup();
        Insubria insubria = controller.get();
        assertEquals(string("dscareaT3"), text(insubria, R.id.txtT3));
        ToggleButton first = insubria.findViewById(R.id.toggleTTS1);
        ToggleButton second = insubria.findViewById(R.id.toggleTTS2);
        ToggleButton third = insubria.findViewById(R.id.toggleTTS3);

        // The second toggle speaks its title and then its body, disables the other toggles and
        // sets FLAG_KEEP_SCREEN_ON.
        second.performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(java.util.List.of(string("dscareaT2"), string("dscareaC2")), tts.getSpokenTextList());
        assertFalse(first.isEnabled());
        assertFalse(third.isEnabled());
        assertTrue(keepsScreenOn(insubria));

        // Once the main looper is idled, speech counts as finished: every toggle is unchecked and
        // enabled again, and the screen flag is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        for (ToggleButton toggle : new ToggleButton[] {first, second, third}) {
            assertFalse(toggle.isChecked());
            assertTrue(toggle.isEnabled());
        }
        assertFalse(keepsScreenOn(insubria));
        second.performClick();
        // The shadow's spoken list accumulates, so replaying the section appends the same two
        // strings after the first pair.
        assertEquals(java.util.List.of(string("dscareaT2"), string("dscareaC2"), string("dscareaT2"), string("dscareaC2")), tts.getSpokenTextList());
        assertTrue(keepsScreenOn(insubria));

        // A click while the section is speaking stops the engine instead of speaking, and it
        // re-enables the other toggles.
        second.performClick();
        assertTrue(tts.isStopped());
        assertTrue(first.isEnabled());
        assertTrue(third.isEnabled());

        second.performClick();
        // Pausing while speaking shuts the engine down and resets the toggle and the screen flag,
        // and resume does not restore them.
        controller.pause().resume();
        assertTrue(tts.isShutdown());
        assertFalse(second.isChecked());
        assertFalse(keepsScreenOn(insubria));

        insubria.findViewById(R.id.btnMaps).performClick();
        Intent maps = shadowOf(insubria).getNextStartedActivity();
        assertEquals(Maps.class.getName(), maps.getComponent().getClassName());
        // The map button sends ".Insubria" as TYPE, which Maps uses to choose the Insubria
        // entries.
        assertEquals(".Insubria", extra(maps, "TYPE"));
    }

    private static boolean keepsScreenOn(Insubria insubria) {
        return (insubria.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void insubriaMapOpensEachEntryWithItsOwnInsubriaTypeAndUpReturnsThere() throws Exception {
        Maps maps = Robolectric.buildActivity(Maps.class, new Intent(app(), Maps.class).putExtra("TYPE", ".Insubria")).setup().get();
        MapView map = maps.findViewById(R.id.map);
        // With TYPE ".Insubria" the map must show 62 markers.
        assertEquals(39 + 23, markers(map).size());
        ShadowActivity shadow = shadowOf(maps);
        // Each entry holds the marker id, the bubble row to click, and the expected NAME and TYPE.
        // sassoferro's second row opens "sassoferrolaveno", so a single marker's bubble can lead
        // to more than one description.
        Object[][] entries = {{"montemonarco", R.id.layout1, "montemonarco", ".Pathsi"},
                {"villataranto", R.id.layout1, "villataranto", ".Placesi"},
                {"sassoferro", R.id.layout2, "sassoferrolaveno", ".Pathsi"}};
        // Only the last intent survives the loop, so the Description screen below opens the
        // sassoferrolaveno path.
        Intent description = null;
        for (Object[] entry : entries) {
            Marker marker = marker(map, (String) entry[0]);
            tap(marker, map);
            marker.getInfoWindow().getView().findViewById((int) entry[1]).performClick();
            description = shadow.getNextStartedActivity();
            assertEquals(entry[2], extra(description, "NAME"));
            assertEquals(entry[3], extra(description, "TYPE"));
        }
        Description screen = Robolectric.buildActivity(Description.class, description).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.btnContacts).getVisibility());
        // Up from a description that was opened from the Insubria map must return to Maps with
        // ".Insubria", not with the item's own type.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(".Insubria", extra(shadowOf(screen).getNextStartedActivity(), "TYPE"));

        // On the Insubria map the list button reads txtInsubria and opens the Insubria screen.
        assertEquals(app().getString(R.string.txtInsubria), text(maps, R.id.btnList));
        maps.findViewById(R.id.btnList).performClick();
        assertEquals(Insubria.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapsAddTheLocationOverlayOnceHoweverManyFixesArrive() throws Exception {
        grantLocation();
        Maps maps = Robolectric.buildActivity(Maps.class, new Intent(app(), Maps.class).putExtra("TYPE", ".Paths")).setup().get();
        // Two fixes at different points must still leave exactly one MyLocationNewOverlay, and the
        // location button must be visible.
        deliverFix(maps, "montemonarco");
        deliverFix(maps, "montemonarco1");
        MapView map = maps.findViewById(R.id.map);
        int overlays = 0;
        for (Overlay overlay : map.getOverlays()) {
            overlays += overlay instanceof MyLocationNewOverlay ? 1 : 0;
        }
        assertEquals(1, overlays);
        assertEquals(View.VISIBLE, maps.findViewById(R.id.imgLocation).getVisibility());
        double latitude = map.getMapCenter().getLatitude();
        maps.findViewById(R.id.imgLocation).performClick();
        assertEquals(latitude, map.getMapCenter().getLatitude(), 1e-6);
    }

    @Test
    public void onboardingShowsSevenPagesAndStartClosesOnTheLast() {
        Onboarding onboarding = Robolectric.buildActivity(Onboarding.class).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getItemCount());
        // Page 7 sits at index 6 in both text lists, with keys onboarding71 and onboarding72.
        assertEquals(string("onboarding71"), onboarding.listtvitems1.get(6));
        assertEquals(string("onboarding72"), onboarding.listtvitems2.get(6));
        // The pager's child 0 is its internal RecyclerView, and that child's child 0 is the first
        // laid-out page.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals(string("onboarding11"), ((android.widget.TextView) page.findViewById(R.id.tvItem1)).getText().toString());
        assertEquals(R.drawable.onboarding1, resId(((ImageView) page.findViewById(R.id.ivItem)).getDrawable()));
        assertEquals(2131231139, R.drawable.onboarding1);

        View next = onboarding.findViewById(R.id.btnNextitem);
        View start = onboarding.findViewById(R.id.btnStartapp);
        // Each Next click moves one page, from index 1 to index 6. Next hides on the last page,
        // where Start appears and finishes the activity.
        for (int i = 1; i <= 6; i++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(onboarding.isFinishing());
    }
}
