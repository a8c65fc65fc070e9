// Stand-in for the photo view library: an image view with zoom settings. Pinch zoom is not replaced: the program turns zoom off.
package ir.photo.view;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class HitexPhotoView extends AbsObjectWrapper<ImageView> {
    private boolean zoomable = true;
    private final float[] scaleLevels = {1, 1.75f, 3};

    public void Initialize(BA ba, String eventName) {
        ImageView view = new ImageView(ba.context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setObject(view);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void SetScaleLevels(float minimum, float medium, float maximum) {
        scaleLevels[0] = minimum;
        scaleLevels[1] = medium;
        scaleLevels[2] = maximum;
    }
}
