/*
 * Stand-in for PhotoView, the zoomable image view of com.github.chrisbanes.photoview, which no
 * registry reachable here serves. The galleries inflate it and Picasso loads into it; it shows its
 * image as a plain ImageView does, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
