// Stand-in for the rating bar library: Android's RatingBar, whose change raises (name)_Changed (rating).
package flm.b4a.ratingbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RatingBar extends ViewWrapper<android.widget.RatingBar> {

    @Override
    public void hookEvents(final BA ba, final String eventName) {
        super.hookEvents(ba, eventName);
        if (ba.subExists(eventName + "_changed")) {
            getObject().setOnRatingBarChangeListener(new android.widget.RatingBar.OnRatingBarChangeListener() {
                public void onRatingChanged(android.widget.RatingBar bar, float rating, boolean fromUser) {
                    ba.raiseEvent(bar, eventName + "_changed", rating);
                }
            });
        }
    }

    public void setRating(float rating) {
        getObject().setRating(rating);
    }
}
