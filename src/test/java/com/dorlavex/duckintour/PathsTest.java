/*
 * Robolectric tests of the paths feature: the list with distances and location prompts, the
 * overview map of all paths, and the description with share, photos and up navigation. They also
 * cover the gallery, the elevation and information screens, and the single-path map with its
 * parking markers and navigation intent. Helpers imported from TestSupport build item intents,
 * read strings by name, deliver location fixes and find markers, so each test only states expected
 * values. Screens are built through setup, and the intents they start are read from the shadow
 * rather than launched. The exception is where a test builds the next screen from the captured
 * intent.
 */
package com.dorlavex.duckintour;

import static com.dorlavex.duckintour.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathsTest {

    @Test
    public void listShowsWholeKilometresAndTheNearerOfTwoPoints() throws Exception {
        grantLocation();
        Paths paths = Robolectric.buildActivity(Paths.class).setup().get();
        // Precondition for the check below: the path's two points lie more than 1500 m apart. A
        // fix at point 2 must read 0 km, so the list measures to the nearer point. From point 1
        // the gap would show as at least 1 km, whether whole kilometres are rounded or truncated.
        assertTrue(metresBetween("lagovarese1", "lagovarese2") > 1500);

        deliverFix(paths, "lagovarese2");

        assertEquals("0 km", text(paths, R.id.lagovareseDistance));
        // Other paths must show a positive whole number followed by km, with no decimals or
        // leading zero.
        assertTrue(text(paths, R.id.montemonarcoDistance).matches("[1-9][0-9]* km"));
        assertTrue(text(paths, R.id.montecrocioneDistance).matches("[1-9][0-9]* km"));
    }

    @Test
    public void rowStartsDescriptionAndMapButtonStartsPathsMap() {
        Paths paths = Robolectric.buildActivity(Paths.class).setup().get();
        ShadowActivity shadow = shadowOf(paths);
        // A list row, found from its distance text, starts Description with every extra a
        // description needs: key, subtitle, image count 6, zoom 14.5 and TYPE.
        row(paths, R.id.montemonarcoDistance).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Description.class.getName(), intent.getComponent().getClassName());
        assertEquals("montemonarco", extra(intent, "NAME"));
        assertEquals(string("ttlsubmontemonarco"), extra(intent, "SUBNAME"));
        assertEquals(6, intent.getIntExtra("IMAGES", 0));
        assertEquals(14.5, intent.getDoubleExtra("ZOOM", 0), 0);
        assertEquals(".Paths", extra(intent, "TYPE"));

        // The map button starts the overview map and finishes the list.
        paths.findViewById(R.id.btnMaps).performClick();
        Intent maps = shadow.getNextStartedActivity();
        assertEquals(Maps.class.getName(), maps.getComponent().getClassName());
        assertEquals(".Paths", extra(maps, "TYPE"));
        assertTrue(paths.isFinishing());
    }

    @Test
    public void listAsksForLocationAndStartsOnGrantOrSaysDenied() throws Exception {
        String[] fine = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        Paths paths = Robolectric.buildActivity(Paths.class).setup().get();
        // A fresh list asks for fine location with request code 1 and shows no snackbar before an
        // answer.
        assertEquals(1, shadowOf(paths).getLastRequestedPermission().requestCode);
        assertEquals(null, snackbar(paths));
        grantLocation();
        // A granted result with code 1 shows the getGeolocation message; a denied result on a
        // second screen shows permissiondenied.
        paths.onRequestPermissionsResult(1, fine, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(app().getString(R.string.getGeolocation), snackbar(paths));

        // Revokes the grant for the application, so the second screen starts without permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(fine);
        Paths refused = Robolectric.buildActivity(Paths.class).setup().get();
        refused.onRequestPermissionsResult(1, fine, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permissiondenied), snackbar(refused));
    }

    @Test
    public void withGpsOffTheListAsksToTurnItOn() throws Exception {
        grantLocation();
        android.location.LocationManager manager = app().getSystemService(android.location.LocationManager.class);
        // With the GPS provider off and permission granted, the gpsDisable message appears during
        // setup, without any permission result.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Paths paths = Robolectric.buildActivity(Paths.class).setup().get();
        assertEquals(app().getString(R.string.gpsDisable), snackbar(paths));
    }

    @Test
    public void pathsMapMarkerHighlightsOpensItsBubbleAndResets() throws Exception {
        Maps maps = Robolectric.buildActivity(Maps.class, new Intent(app(), Maps.class).putExtra("TYPE", ".Paths")).setup().get();
        MapView map = maps.findViewById(R.id.map);
        assertEquals(39, markers(map).size());
        Marker marker = marker(map, "montebar");

        // A tap swaps the marker to the accent icon and opens its bubble. The bubble's layout1
        // then starts the description, whose NAME is montebarbidogno for the marker found by
        // montebar.
        tap(marker, map);
        assertEquals(R.drawable.ic_markercenter_accent, resId(marker.getIcon()));
        assertTrue(marker.getInfoWindow().isOpen());
        marker.getInfoWindow().getView().findViewById(R.id.layout1).performClick();
        Intent intent = shadowOf(maps).getNextStartedActivity();
        assertEquals(Description.class.getName(), intent.getComponent().getClassName());
        assertEquals("montebarbidogno", extra(intent, "NAME"));
        assertEquals(".Paths", extra(intent, "TYPE"));

        // Tapping the map restores the path icon and closes the bubble.
        tapMap(map);
        assertEquals(R.drawable.ic_markercenter_path, resId(marker.getIcon()));
        assertFalse(marker.getInfoWindow().isOpen());

        // The list button leads back to the Paths list.
        maps.findViewById(R.id.btnList).performClick();
        assertEquals(Paths.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void descriptionOfAPathSharesOpensPhotosAndReturnsToItsMap() {
        Description description = Robolectric.buildActivity(Description.class, item(Description.class, "montemonarco", ".Paths")).setup().get();
        ShadowActivity shadow = shadowOf(description);
        assertEquals(string("ttlmontemonarco"), ((androidx.appcompat.widget.Toolbar) description.findViewById(R.id.toolbar)).getTitle());
        assertEquals(string("dscmontemonarcoC4"), text(description, R.id.txtC4));
        // The contact, times and tickets buttons are place-only and stay hidden for a path, while
        // the elevation button shows.
        for (int id : new int[]{R.id.btnContacts, R.id.btnTimes, R.id.btnTickets}) {
            assertEquals(View.GONE, description.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, description.findViewById(R.id.btnElevation).getVisibility());

        // The share intent sits inside the chooser's EXTRA_INTENT; its text is the share string
        // directly followed by the homepage string.
        description.openShare(null);
        Intent chooser = shadow.getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string("shrmontemonarco") + string("homepage"), share.getStringExtra(Intent.EXTRA_TEXT));

        // The cover opens the gallery with the same image count as the description's extras.
        description.findViewById(R.id.imgCover).performClick();
        Intent photos = shadow.getNextStartedActivity();
        assertEquals(Enlargedimage.class.getName(), photos.getComponent().getClassName());
        assertEquals(6, photos.getIntExtra("IMAGES", 0));

        // Up starts the overview map for the item's TYPE.
        shadow.clickMenuItem(android.R.id.home);
        Intent up = shadow.getNextStartedActivity();
        assertEquals(Maps.class.getName(), up.getComponent().getClassName());
        assertEquals(".Paths", extra(up, "TYPE"));
    }

    @Test
    public void descriptionHidesEverySectionAfterTheFirstEmptyTitle() {
        // lagocomabbio shows no section after the first, and cappellevarese shows the third
        // section but not the fourth.
        Description few = Robolectric.buildActivity(Description.class, item(Description.class, "lagocomabbio", ".Paths")).setup().get();
        for (int id : new int[]{R.id.txtC2, R.id.txtC3, R.id.txtC4}) {
            assertEquals(View.GONE, few.findViewById(id).getVisibility());
        }
        Description three = Robolectric.buildActivity(Description.class, item(Description.class, "cappellevarese", ".Paths")).setup().get();
        assertEquals(string("dsccappellevareseC3"), text(three, R.id.txtC3));
        assertEquals(View.GONE, three.findViewById(R.id.txtC4).getVisibility());
    }

    @Test
    public void galleryListsImagesOneToFiveAndEight() {
        // The expected list skips numbers 6 and 7, so the gallery does not number its URLs 1 to
        // IMAGES; the pager holds one page per URL.
        picasso();
        Enlargedimage gallery = Robolectric.buildActivity(Enlargedimage.class, item(Enlargedimage.class, "montemonarco", null)).setup().get();
        String base = "https://www.photos.example/images/montemonarco";
        assertEquals(List.of(base + "1.jpg", base + "2.jpg", base + "3.jpg", base + "4.jpg", base + "5.jpg", base + "8.jpg"), gallery.listimages);
        assertEquals(6, ((androidx.viewpager2.widget.ViewPager2) gallery.findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }

    @Test
    public void elevationShowsItsValuesAndTheSlopeOpensEnlarged() throws Exception {
        picasso();
        Elevation elevation = Robolectric.buildActivity(Elevation.class, item(Elevation.class, "montemonarco", ".Paths")).setup().get();
        assertEquals(string("infmontemonarcoType"), text(elevation, R.id.txtType));
        assertEquals(string("infmontemonarcoDistance"), text(elevation, R.id.txtDistance));
        assertEquals(string("infmontemonarcoStartheight"), text(elevation, R.id.txtStartheight));
        assertEquals(string("infmontemonarcoArrivalheight"), text(elevation, R.id.txtArrivalheight));
        assertEquals(string("infmontemonarcoMinheight"), text(elevation, R.id.txtMinheight));
        assertEquals(string("infmontemonarcoMaxheight"), text(elevation, R.id.txtMaxheight));

        // Clicking the slope image starts Enlargedwebcam. Building that screen from the same
        // intent shows the path title and a single-item list pointing at the slope drawable by an
        // android.resource URI.
        elevation.findViewById(R.id.ivSlope).performClick();
        Intent slope = shadowOf(elevation).getNextStartedActivity();
        assertEquals(Enlargedwebcam.class.getName(), slope.getComponent().getClassName());
        assertEquals("", slope.getStringExtra("URL"));

        Enlargedwebcam enlarged = Robolectric.buildActivity(Enlargedwebcam.class, slope).setup().get();
        assertEquals(string("ttlmontemonarco"), ((androidx.appcompat.widget.Toolbar) enlarged.findViewById(R.id.toolbar)).getTitle());
        assertEquals(List.of("android.resource://com.dorlavex.duckintour/drawable/montemonarcoslope"), enlarged.list);
        // The maximise button stays hidden on this screen.
        assertEquals(View.GONE, enlarged.findViewById(R.id.imgMaximized).getVisibility());
        // The first page is the first child of ViewPager2's inner RecyclerView; settlePicasso is
        // called before the drawable is read.
        android.widget.ImageView page = (android.widget.ImageView) ((androidx.recyclerview.widget.RecyclerView)
                ((androidx.viewpager2.widget.ViewPager2) enlarged.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0);
        settlePicasso();
        // The page must show the drawable whose resource id is looked up by the name
        // montemonarcoslope.
        assertEquals(app().getResources().getIdentifier("montemonarcoslope", "drawable", app().getPackageName()), resId(page.getDrawable()));
    }

    @Test
    public void informationShowsItsFourValues() {
        Information information = Robolectric.buildActivity(Information.class, item(Information.class, "montemonarco", ".Paths")).setup().get();
        assertEquals(string("infmontemonarcoDifficulty"), text(information, R.id.txtDifficulty2));
        assertEquals(string("infmontemonarcoWhen"), text(information, R.id.txtWhen2));
        assertEquals(string("infmontemonarcoActivity"), text(information, R.id.txtActivity2));
        assertEquals(string("infmontemonarcoSuitable"), text(information, R.id.txtSuitable2));
    }

    /**
     * Registers an activity in the package manager's shadow that accepts ACTION_VIEW with the
     * google.navigation scheme and the default category. This gives a navigation intent aimed at
     * the maps package a match in these tests.
     */
    private static void installNavigator() {
        ComponentName navigator = new ComponentName("com.google.android.apps.maps", "Navigator");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(navigator);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("google.navigation");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(navigator, filter);
    }

    /**
     * Returns the index-th marker with the parking icon, in overlay order, or null when there are
     * fewer. seen++ == index compares before counting up, so index 0 returns the first match and
     * index 1 the second.
     */
    private static Marker parking(MapView map, int index) {
        int seen = 0;
        for (Marker marker : markers(map)) {
            if (resId(marker.getIcon()) == R.drawable.ic_markerparking && seen++ == index) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void pathMapShowsCentreParkingAndRouteAndNavigatesToTheParking() throws Exception {
        installNavigator();
        grantLocation();
        Map screen = Robolectric.buildActivity(Map.class, item(Map.class, "montemonarco", ".Paths")).setup().get();
        MapView map = screen.findViewById(R.id.map);
        Marker centre = null;
        // The last marker with the path centre icon is kept as the centre.
        for (Marker marker : markers(map)) {
            if (resId(marker.getIcon()) == R.drawable.ic_markercenter_path) {
                centre = marker;
            }
        }
        centre.showInfoWindow();
        assertEquals(string("ttlmontemonarco"), ((android.widget.TextView) centre.getInfoWindow().getView().findViewById(R.id.title)).getText().toString());
        Polyline route = null;
        // The route is the first item of the last FolderOverlay; here it is a Polyline of 4
        // points.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof FolderOverlay) {
                route = (Polyline) ((FolderOverlay) overlay).getItems().get(0);
            }
        }
        assertEquals(4, route.getActualPoints().size());
        // This path has one parking marker, so asking for a second gives null.
        assertEquals(null, parking(map, 1));

        Marker parking = parking(map, 0);
        parking.showInfoWindow();
        parking.getInfoWindow().getView().findViewById(R.id.btnDirections).performClick();
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        // Directions use a google.navigation URI with the path's first point, latitude then
        // longitude joined by a comma, and target the maps package explicitly.
        assertEquals("google.navigation:q=" + string("latmontemonarco1") + "," + string("lonmontemonarco1"), navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());

        // After a fix at point 1, clicking the location button must leave the map's centre
        // latitude within 1e-6 of where it was.
        deliverFix(screen, "montemonarco1");
        double latitude = map.getMapCenter().getLatitude();
        screen.findViewById(R.id.imgLocation).performClick();
        assertEquals(latitude, map.getMapCenter().getLatitude(), 1e-6);
    }

    @Test
    public void secondParkingShowsWhenSetExceptWhereItIsTheOnlyNavigationTarget() {
        installNavigator();
        // lagovarese draws a second parking marker. montegalbiga draws only one, and its
        // directions lead to the path's second point rather than its first.
        Map lake = Robolectric.buildActivity(Map.class, item(Map.class, "lagovarese", ".Paths")).setup().get();
        assertNotNull(parking(lake.findViewById(R.id.map), 1));

        Map galbiga = Robolectric.buildActivity(Map.class, item(Map.class, "montegalbiga", ".Paths")).setup().get();
        MapView map = galbiga.findViewById(R.id.map);
        assertEquals(null, parking(map, 1));
        parking(map, 0).showInfoWindow();
        parking(map, 0).getInfoWindow().getView().findViewById(R.id.btnDirections).performClick();
        assertEquals("google.navigation:q=" + string("latmontegalbiga2") + "," + string("lonmontegalbiga2"),
                shadowOf(galbiga).getNextStartedActivity().getDataString());
    }
}
