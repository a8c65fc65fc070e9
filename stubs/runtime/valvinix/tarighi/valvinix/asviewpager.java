// Stand-in for the pager library class asviewpager: a base panel whose pages stand side by side and swipe.
package valvinix.tarighi.valvinix;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class asviewpager {
    private B4XViewWrapper _mbase;
    private LinearLayout _pages;

    /**
     * The callback and event name are not kept, so this pager never reports anything back to the
     * program, whereas asviewpager reports page changes to its callback.
     */
    public String _initialize(BA _ba, Object _callback, String _eventname) {
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        HorizontalScrollView scroll = new HorizontalScrollView(_mbase.getObject().getContext());
        _pages = new LinearLayout(scroll.getContext());
        scroll.addView(_pages);
        _mbase.AddView(scroll, 0, 0, _mbase.getWidth(), _mbase.getHeight());
        return "";
    }

    public B4XViewWrapper _getbase() {
        return _mbase;
    }

    public String _addpage(B4XViewWrapper _page, Object _tag) {
        View page = _page.getObject();
        page.setTag(_tag);
        _pages.addView(page, new LinearLayout.LayoutParams(_page.getWidth(), _page.getHeight()));
        return "";
    }
}
