/*
 * Places one selected-row view per entry of mcode._listkalamontakhab in a grid inside a vertical
 * scroll, in list order, left to right and then down. The column count is how many row widths fit
 * in the screen width. The panel height is raised after each row so it covers the last line.
 */
package valvinix.tarighi.valvinix;

import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * The selected (discounted) items that the discount row published in mcode, as many to a line as
 * fit.
 */
public class act_listkalamontakhab extends B4AActivity {
    public static act_listkalamontakhab mostCurrent;
    public ScrollViewWrapper _scvlist = null;

    public static Class<?> getObject() {
        return act_listkalamontakhab.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mostCurrent = this;
        super.onCreate(savedInstanceState);
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        BA _ba = mostCurrent.activityBA;
        mostCurrent._scvlist = mycode._addpagescroll(_ba, mostCurrent._activity, "scvlist");
        PanelWrapper _pnl = mostCurrent._scvlist.getPanel();
        for (int _i = 0; _i < mcode._listkalamontakhab.getSize(); _i++) {
            cls_recselectedrow _r = new cls_recselectedrow();
            _r._initialize(_ba);
            _r._show_data((mcode._adapterlistkala) (mcode._listkalamontakhab.Get(_i)));
            // Integer division floors the count, so a 1080-pixel screen with 350-pixel rows gives
            // 3 columns. Math.max keeps the count at least 1 when a row is wider than the screen,
            // so the % and / below never divide by zero.
            int _columns = Math.max(1, Common.PerXToCurrent(100, _ba) / _r._getwidth());
            _pnl.AddView(_r._getpanel().getObject(), (_i % _columns) * _r._getwidth(), (_i / _columns) * _r._getheight(), _r._getwidth(), _r._getheight());
            _pnl.setHeight((_i / _columns + 1) * _r._getheight());
        }
        return "";
    }
}
