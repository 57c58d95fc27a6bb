package com.dorlavex.duckintour;

/**
 * Shows the notes of this version once after an update; MainActivity starts it. It is the About
 * screen with another subtitle and text.
 */
public class Releasenotes extends About {

    @Override
    int subtitle() {
        return R.string.subReleasenotes;
    }

    @Override
    String text() {
        return getString(R.string.releasenotes);
    }
}
