/*
 * Robolectric tests of the places feature: the list with distances, the overview map with 23
 * markers, and the place description with the Contacts, Times, Tickets and Map screens it opens.
 * They also cover up navigation for restaurant items. A local item() fixes TYPE to .Places, and
 * assertItem checks the full set of extras a screen receives, each derived from the item's name.
 * Screens are built through setup, and the intents they start are read from the shadow.
 */
package com.dorlavex.duckintour;

import static com.dorlavex.duckintour.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Two-argument form with TYPE fixed to .Places; the restaurant test calls TestSupport.item
     * directly to pass another type.
     */
    private static Intent item(Class<?> screen, String name) {
        return TestSupport.item(screen, name, ".Places");
    }

    /**
     * Derives every expected extra from resources named after the item. For villataranto, SUBNAME
     * must equal ttlsubvillataranto, IMAGES the integer parsed from imagesvillataranto and ZOOM
     * the double parsed from zoomvillataranto. A resource that is not a number makes parseInt or
     * parseDouble throw, which fails the test.
     */
    private static void assertItem(Intent intent, Class<?> screen, String name) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(name, extra(intent, "NAME"));
        assertEquals(string("ttlsub" + name), extra(intent, "SUBNAME"));
        assertEquals(Integer.parseInt(string("images" + name)), intent.getIntExtra("IMAGES", 0));
        assertEquals(Double.parseDouble(string("zoom" + name)), intent.getDoubleExtra("ZOOM", 0), 0);
        assertEquals(".Places", extra(intent, "TYPE"));
    }

    @Test
    public void listShowsWholeKilometresRowsOpenDescriptionAndMapButtonOpensPlacesMap() throws Exception {
        grantLocation();
        Places places = Robolectric.buildActivity(Places.class).setup().get();
        // As in the paths test, the two points are over 1500 m apart, and a fix at point 2 must
        // read 0 km, so the nearer point counts.
        assertTrue(metresBetween("isolabella1", "isolabella2") > 1500);

        deliverFix(places, "isolabella2");
        assertEquals("0 km", text(places, R.id.isolabellaDistance));
        // Other places must show a positive whole number of km.
        assertTrue(text(places, R.id.villapanzaDistance).matches("[1-9][0-9]* km"));

        ShadowActivity shadow = shadowOf(places);
        // A row opens Description with the full item extras, and the map button opens the overview
        // with TYPE .Places.
        row(places, R.id.villatarantoDistance).performClick();
        assertItem(shadow.getNextStartedActivity(), Description.class, "villataranto");
        places.findViewById(R.id.btnMaps).performClick();
        Intent maps = shadow.getNextStartedActivity();
        assertEquals(Maps.class.getName(), maps.getComponent().getClassName());
        assertEquals(".Places", extra(maps, "TYPE"));
    }

    @Test
    public void placesMapMarkerHighlightsOpensDescriptionAndListButtonOpensPlaces() throws Exception {
        Maps maps = Robolectric.buildActivity(Maps.class, new Intent(app(), Maps.class).putExtra("TYPE", ".Places")).setup().get();
        MapView map = maps.findViewById(R.id.map);
        // The .Places type shows 23 markers.
        assertEquals(23, markers(map).size());
        Marker marker = marker(map, "isolabella");
        // Tapping turns the marker to the accent icon, and its bubble's layout1 opens the
        // description of the same item.
        tap(marker, map);
        assertEquals(R.drawable.ic_markercenter_accent, resId(marker.getIcon()));
        marker.getInfoWindow().getView().findViewById(R.id.layout1).performClick();
        assertItem(shadowOf(maps).getNextStartedActivity(), Description.class, "isolabella");

        Marker other = marker(map, "villataranto");
        // Tapping a second marker returns the first to the place icon; tapping the map then resets
        // the second one too.
        tap(other, map);
        assertEquals(R.drawable.ic_markercenter_place, resId(marker.getIcon()));
        tapMap(map);
        assertEquals(R.drawable.ic_markercenter_place, resId(other.getIcon()));

        maps.findViewById(R.id.btnList).performClick();
        assertEquals(Places.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void descriptionOfAPlaceShowsThePlaceBarWhoseButtonsPassTheItemOn() {
        Description description = Robolectric.buildActivity(Description.class, item(Description.class, "villataranto")).setup().get();
        // The elevation and information buttons are path-only and stay hidden for a place.
        assertEquals(View.GONE, description.findViewById(R.id.btnElevation).getVisibility());
        assertEquals(View.GONE, description.findViewById(R.id.btnInformation).getVisibility());
        // Each place button starts its screen with the same item extras, checked by assertItem.
        Object[][] buttons = {{R.id.btnContacts, Contacts.class}, {R.id.btnTimes, Times.class},
                {R.id.btnTickets, Tickets.class}, {R.id.btnMap, Map.class}};
        for (Object[] button : buttons) {
            description.findViewById((int) button[0]).performClick();
            assertItem(shadowOf(description).getNextStartedActivity(), (Class<?>) button[1], "villataranto");
        }
    }

    @Test
    public void upFromEachScreenOfARestaurantReturnsToItsMap() {
        // Items of type .Restaurants, using a path key for the two path-only screens; up from each
        // must start the overview map with .Restaurants.
        Object[][] screens = {{Description.class, "villataranto"}, {Contacts.class, "villataranto"}, {Times.class, "villataranto"},
                {Tickets.class, "villataranto"}, {Map.class, "villataranto"}, {Information.class, "montemonarco"}, {Elevation.class, "montemonarco"}};
        Intent up = null;
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Activity activity = Robolectric.buildActivity(type, TestSupport.item(type, (String) screen[1], ".Restaurants")).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            up = shadowOf(activity).getNextStartedActivity();
            assertEquals(Maps.class.getName(), up.getComponent().getClassName());
            assertEquals(".Restaurants", extra(up, "TYPE"));
        }
        // The last up intent is enough to build a Maps screen that does not finish at setup.
        assertFalse(Robolectric.buildActivity(Maps.class, up).setup().get().isFinishing());
    }

    @Test
    public void contactsEnableEachChannelByItsValueAndHideEmptyBlocks() {
        // villabalbianello has a first address block, an accessibility line, no second information
        // block, and working dial, mail and web buttons.
        Contacts full = Robolectric.buildActivity(Contacts.class, item(Contacts.class, "villabalbianello")).setup().get();
        assertEquals(string("ctcvillabalbianelloAddress1a"), text(full, R.id.txtAddress1a));
        assertEquals(string("accvillabalbianello"), text(full, R.id.txtAccessibility));
        assertEquals(View.GONE, full.findViewById(R.id.llyInformation2).getVisibility());
        ShadowActivity shadow = shadowOf(full);
        full.findViewById(R.id.btnDial1).performClick();
        Intent dial = shadow.getNextStartedActivity();
        // Dial uses ACTION_DIAL and mail uses ACTION_SENDTO, and each URI's scheme-specific part
        // must equal the stored phone or mail string. The web button opens the in-app Webview with
        // the web string as its URL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(string("ctcvillabalbianelloTel"), dial.getData().getSchemeSpecificPart());
        full.findViewById(R.id.btnMail1).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(string("ctcvillabalbianelloMail"), mail.getData().getSchemeSpecificPart());
        full.findViewById(R.id.btnWeb1).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Webview.class.getName(), web.getComponent().getClassName());
        assertEquals(string("ctcvillabalbianelloWeb"), web.getStringExtra("URL"));

        // badiasangemolo has no channel, so all three buttons are disabled and the first
        // information block is hidden; ghiacciaiecazzago hides its accessibility line.
        Contacts none = Robolectric.buildActivity(Contacts.class, item(Contacts.class, "badiasangemolo")).setup().get();
        for (int id : new int[]{R.id.btnDial1, R.id.btnMail1, R.id.btnWeb1}) {
            assertFalse(none.findViewById(id).isEnabled());
        }
        assertEquals(View.GONE, none.findViewById(R.id.llyInformation1).getVisibility());
        Contacts noAccess = Robolectric.buildActivity(Contacts.class, item(Contacts.class, "ghiacciaiecazzago")).setup().get();
        assertEquals(View.GONE, noAccess.findViewById(R.id.txtAccessibility).getVisibility());
    }

    @Test
    public void timesShowRowsWithValuesAndDropEmptyOnes() {
        // villataranto shows the main times and the second pair, while the third description and
        // the first option row are hidden.
        Times times = Robolectric.buildActivity(Times.class, item(Times.class, "villataranto")).setup().get();
        assertEquals(string("tmsvillataranto"), text(times, R.id.txtTimes));
        assertEquals(string("tmsvillatarantoDsc2"), text(times, R.id.txtTimesDsc2));
        assertEquals(string("tmsvillatarantoTms2"), text(times, R.id.txtTimes2));
        assertEquals(View.GONE, times.findViewById(R.id.txtTimesDsc3).getVisibility());
        assertEquals(View.GONE, times.findViewById(R.id.txtTimesOpt1).getVisibility());
    }

    @Test
    public void ticketsShowTheSecondSectionOnlyWhenItHasATitleAndOpenTheFsPage() {
        // isolabella shows a titled second section with its full-price layout, and a button that
        // opens tktisolabellaWebFS in Webview.
        Tickets tickets = Robolectric.buildActivity(Tickets.class, item(Tickets.class, "isolabella")).setup().get();
        assertEquals(string("tktisolabella1d"), text(tickets, R.id.txtTickets1d));
        assertEquals(string("tktisolabella2"), text(tickets, R.id.txtTickets2));
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.layoutFull2).getVisibility());
        tickets.findViewById(R.id.btnTicketsWebFS).performClick();
        Intent web = shadowOf(tickets).getNextStartedActivity();
        assertEquals(Webview.class.getName(), web.getComponent().getClassName());
        assertEquals(string("tktisolabellaWebFS"), web.getStringExtra("URL"));

        Tickets plain = Robolectric.buildActivity(Tickets.class, item(Tickets.class, "badiasangemolo")).setup().get();
        assertEquals(string("tktbadiasangemolo1d"), text(plain, R.id.txtTickets1d));
        // badiasangemolo has only the first section, so every second-section view and the FS text
        // and button are gone.
        for (int id : new int[]{R.id.txtTickets2, R.id.layoutFull2, R.id.layoutReduced2, R.id.txtTicketsfs, R.id.btnTicketsWebFS}) {
            assertEquals(View.GONE, plain.findViewById(id).getVisibility());
        }
    }

    @Test
    public void villaTarantoMapHasItsParkingBoatWithWebLinkAndRoute() {
        Map screen = Robolectric.buildActivity(Map.class, item(Map.class, "villataranto")).setup().get();
        MapView map = screen.findViewById(R.id.map);
        Marker boat = null;
        int centre = 0, parking = 0;
        // Counts the centre and parking icons and keeps the last boat marker; the map must have
        // exactly one centre and one parking marker.
        for (Marker marker : markers(map)) {
            int icon = resId(marker.getIcon());
            centre += icon == R.drawable.ic_markercenter_place ? 1 : 0;
            parking += icon == R.drawable.ic_markerparking ? 1 : 0;
            boat = icon == R.drawable.ic_markerboat ? marker : boat;
        }
        assertEquals(1, centre);
        assertEquals(1, parking);
        boat.showInfoWindow();
        View bubble = boat.getInfoWindow().getView();
        // The boat bubble shows its option text and a web button that opens Webview with
        // prkvillatarantoWebOpt1.
        assertEquals(string("prkvillatarantoOpt1b"), ((android.widget.TextView) bubble.findViewById(R.id.txtParkingopt1b)).getText().toString());
        bubble.findViewById(R.id.btnParkingWebOpt1).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Webview.class.getName(), web.getComponent().getClassName());
        assertEquals(string("prkvillatarantoWebOpt1"), web.getStringExtra("URL"));

        GeoPoint routePoint = null;
        // Here the first item of the FolderOverlay is a Marker, unlike the Polyline of a path
        // route, and its position must be 45.927, 8.5635 within 1e-9.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof FolderOverlay) {
                routePoint = ((Marker) ((FolderOverlay) overlay).getItems().get(0)).getPosition();
            }
        }
        assertEquals(45.927, routePoint.getLatitude(), 1e-9);
        assertEquals(8.5635, routePoint.getLongitude(), 1e-9);
    }
}
