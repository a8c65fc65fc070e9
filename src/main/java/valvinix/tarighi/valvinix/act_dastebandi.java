/*
 * Shows, in a vertical scroll, one tile per entry of the data file's subGroups whose main-group
 * code equals _c_grooh, which the caller sets before the activity starts. Tiles fill a two-column
 * grid left to right, then down. The scroll panel's height is raised after each tile, so it always
 * ends at the last row.
 */
package valvinix.tarighi.valvinix;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Categories: a tile per sub-group of the main group _c_grooh, two to a line.
 */
public class act_dastebandi extends B4AActivity {
    public static act_dastebandi mostCurrent;
    /**
     * Compared with each sub-group's FldC_M_GroohKala, and only an exact, case-sensitive match
     * gets a tile.
     */
    public static String _c_grooh = "";
    public ScrollViewWrapper _scvgroups = null;

    public static Class<?> getObject() {
        return act_dastebandi.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mostCurrent = this;
        super.onCreate(savedInstanceState);
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        BA _ba = mostCurrent.activityBA;
        mostCurrent._scvgroups = mycode._addpagescroll(_ba, mostCurrent._activity, "scvgroups");
        PanelWrapper _pnl = mostCurrent._scvgroups.getPanel();
        List _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), mcode._data.Get("subGroups"));
        int _n = 0;
        // _n counts only the tiles shown, so skipped groups leave no holes in the grid.
        for (int _i = 0; _i < _lst.getSize(); _i++) {
            mcode._adapterlistgroohkala _g = mcode._togroup(_ba, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst.Get(_i)));
            if (_g.FldC_M_GroohKala.equals(_c_grooh)) {
                cls_recdastebandi _tile = new cls_recdastebandi();
                _tile._initialize(_ba, Common.PerXToCurrent(50, _ba));
                _tile._show_data(_g);
                // The column is _n % 2 and the row is _n / 2, so the third tile (_n = 2) goes at x
                // = 0 and y = one tile height.
                _pnl.AddView(_tile._getpanel().getObject(), (_n % 2) * Common.PerXToCurrent(50, _ba), (_n / 2) * _tile._getheight(), _tile._getwidth(), _tile._getheight());
                _n = _n + 1;
                // Rounds up to whole rows: after three tiles (_n = 3) the height is (3 + 1) / 2 =
                // 2 tile heights. When no group matches, the height is never set.
                _pnl.setHeight(((_n + 1) / 2) * _tile._getheight());
            }
        }
        return "";
    }
}
