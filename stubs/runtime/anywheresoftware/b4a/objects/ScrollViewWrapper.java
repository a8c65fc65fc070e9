// Stand-in for the B4A runtime's ScrollView: a vertical scroll holding one panel.
package anywheresoftware.b4a.objects;

import android.widget.AbsoluteLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    /**
     * The event name is ignored, so no ScrollChanged events are raised, unlike B4A's ScrollView.
     */
    public void Initialize(BA ba, String eventName) {
        setObject(new ScrollView(ba.context));
        panel.setObject(new AbsoluteLayout(ba.context));
        getObject().addView(panel.getObject());
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
