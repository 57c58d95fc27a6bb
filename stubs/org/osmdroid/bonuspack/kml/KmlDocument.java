/*
 * Stand-in for KmlDocument of osmbonuspack (org.osmdroid.bonuspack.kml), which no registry
 * reachable here serves. It reads the Placemarks of a KML stream, with their LineString and Point
 * coordinates, into mKmlRoot, which draws them on an osmdroid map.
 */
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public class KmlDocument {

    /** The document's placemarks, in the order of the file. */
    public final KmlFolder mKmlRoot = new KmlFolder();

    /**
     * Adds each Placemark's LineStrings and Points to mKmlRoot. KML writes a coordinate as
     * "longitude,latitude[,altitude]" and separates coordinates with white space. Returns false,
     * adding nothing, when the stream is not well-formed XML.
     */
    public boolean parseKMLStream(InputStream stream, ZipFile kmzContainer) {
        NodeList placemarks;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            placemarks = factory.newDocumentBuilder().parse(stream).getElementsByTagNameNS("*", "Placemark");
        } catch (Exception e) {
            return false;
        }
        for (int i = 0; i < placemarks.getLength(); i++) {
            Element placemark = (Element) placemarks.item(i);
            NodeList names = placemark.getElementsByTagNameNS("*", "name");
            String name = names.getLength() > 0 ? names.item(0).getTextContent().trim() : "";
            for (String geometry : new String[]{"LineString", "Point"}) {
                NodeList shapes = placemark.getElementsByTagNameNS("*", geometry);
                for (int j = 0; j < shapes.getLength(); j++) {
                    NodeList coordinates = ((Element) shapes.item(j)).getElementsByTagNameNS("*", "coordinates");
                    if (coordinates.getLength() == 0) {
                        continue;
                    }
                    List<GeoPoint> points = new ArrayList<>();
                    for (String tuple : coordinates.item(0).getTextContent().trim().split("\\s+")) {
                        String[] values = tuple.split(",");
                        points.add(new GeoPoint(Double.parseDouble(values[1]), Double.parseDouble(values[0])));
                    }
                    mKmlRoot.add(name, points, geometry.equals("LineString"));
                }
            }
        }
        return true;
    }
}
