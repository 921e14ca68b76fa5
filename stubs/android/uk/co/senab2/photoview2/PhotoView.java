/*
 * Stand-in for ZoomPreviewPicture's PhotoView copy (no registry serves it): an ImageView that shows
 * the whole image, centred. There is no pinch zoom.
 */
package uk.co.senab2.photoview2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
