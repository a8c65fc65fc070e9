/*
 * Builds the product page for the static _item, which must be set before the activity starts, as
 * one view at the top. Below it, it stacks a comment row for each entry of the data file's
 * comments whose fldC_Kala text equals the item's FldC_Kala. _top tracks the next free y, and the
 * scroll panel's height is set once, after the last row.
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
 * The product page of _item, then a row per comment on it.
 */
public class act_showkala extends B4AActivity {
    public static act_showkala mostCurrent;
    public static mcode._adapterlistkala _item = null;
    public ScrollViewWrapper _scvkala = null;

    public static Class<?> getObject() {
        return act_showkala.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mostCurrent = this;
        super.onCreate(savedInstanceState);
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        BA _ba = mostCurrent.activityBA;
        mostCurrent._scvkala = mycode._addpagescroll(_ba, mostCurrent._activity, "scvkala");
        PanelWrapper _pnl = mostCurrent._scvkala.getPanel();
        cls_showkala1 _page = new cls_showkala1();
        _page._initialize(_ba, _item);
        _pnl.AddView(_page._getpanel().getObject(), 0, 0, _page._getwidth(), _page._getheight());
        // Comment rows start directly under the page view.
        int _top = _page._getheight();
        List _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), mcode._data.Get("comments"));
        for (int _i = 0; _i < _lst.getSize(); _i++) {
            Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst.Get(_i));
            // Matching is by exact text, and a comment for another item is skipped without moving
            // _top.
            if (BA.ObjectToString(_m.Get("fldC_Kala")).equals(_item.FldC_Kala)) {
                mcode._adapterlistcomments _c = new mcode._adapterlistcomments();
                _c.CommentText = BA.ObjectToString(_m.Get("commentText"));
                _c.CommentDate = BA.ObjectToString(_m.Get("commentDate"));
                _c.CommenterName = BA.ObjectToString(_m.Get("commenterName"));
                _c.Rate = BA.ObjectToString(_m.Get("rate"));
                cls_showkala2 _row = new cls_showkala2();
                _row._initialize(_ba, _c);
                // Rows are inset 5 dip from the left edge and stacked, so with a page 400 high and
                // rows 100 high, the second matching row goes at y = 500.
                _pnl.AddView(_row._getpanel().getObject(), Common.DipToCurrent(5), _top, _row._getwidth(), _row._getheight());
                _top = _top + _row._getheight();
            }
        }
        _pnl.setHeight(_top);
        return "";
    }
}
