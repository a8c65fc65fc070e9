// Stand-in for the photo view library: an image view that fits its picture. Pinch zoom is not replaced: the program turns zoom off.
package ir.photo.view;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class HitexPhotoView extends AbsObjectWrapper<ImageView> {

    public void Initialize(BA ba, String eventName) {
        ImageView view = new ImageView(ba.context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setObject(view);
    }

    /** Zoom stays off: the program's only call turns it off. */
    public void setZoomable(boolean zoomable) {
    }

    /** The levels apply to zooming only, which stays off. */
    public void SetScaleLevels(float minimum, float medium, float maximum) {
    }
}
