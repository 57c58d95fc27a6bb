/*
 * Stand-in for KmlFolder of osmbonuspack (org.osmdroid.bonuspack.kml), which no registry reachable
 * here serves: the placemarks that KmlDocument read, turned into osmdroid overlays.
 */
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.util.ArrayList;
import java.util.List;

public class KmlFolder {

    private final List<String> names = new ArrayList<>();
    private final List<List<GeoPoint>> shapes = new ArrayList<>();
    private final List<Boolean> lines = new ArrayList<>();

    void add(String name, List<GeoPoint> points, boolean line) {
        names.add(name);
        shapes.add(points);
        lines.add(line);
    }

    /**
     * Returns a FolderOverlay with a Polyline for each line and a Marker for each point. The style
     * arguments are not read: every shape gets osmdroid's default look.
     */
    public Overlay buildOverlay(MapView map, Object defaultStyle, Object styler, KmlDocument kmlDocument) {
        FolderOverlay folder = new FolderOverlay();
        for (int i = 0; i < shapes.size(); i++) {
            if (lines.get(i)) {
                Polyline polyline = new Polyline(map);
                polyline.setPoints(shapes.get(i));
                polyline.setTitle(names.get(i));
                folder.add(polyline);
            } else {
                Marker marker = new Marker(map);
                marker.setPosition(shapes.get(i).get(0));
                marker.setTitle(names.get(i));
                folder.add(marker);
            }
        }
        return folder;
    }
}
