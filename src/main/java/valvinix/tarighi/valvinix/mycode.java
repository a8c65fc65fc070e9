/*
 * Static helpers for the pages: queue an image download for a view, add a full-screen vertical
 * scroll, parse a whole number leniently, turn a null text into empty text, and shrink a label's
 * text to fit a line count.
 */
package valvinix.tarighi.valvinix;

import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Code module of small helpers shared by the views.
 */
public class mycode {

    /** Hands the view and its url to imagedownloader's Download, which fills the view later. */
    public static String _downloadimage(BA _ba, String _link, ImageViewWrapper _iv) throws Exception {
        // A one-entry map from the image view to its url. The call is queued, so the download
        // starts only after the current event returns.
        Map _m = new Map();
        _m.Initialize();
        _m.Put(_iv.getObject(), _link);
        Common.CallSubDelayed2(_ba, imagedownloader.getObject(), "Download", _m);
        return "";
    }

    /** A vertical scroll that fills the activity, with the given event name; the page goes on its panel. */
    public static ScrollViewWrapper _addpagescroll(BA _ba, PanelWrapper _activity, String _eventname) throws Exception {
        ScrollViewWrapper _scv = new ScrollViewWrapper();
        _scv.Initialize(_ba, _eventname);
        // Placed at the activity's origin, covering 100% of the width and height.
        _activity.AddView(_scv.getObject(), 0, 0, Common.PerXToCurrent(100, _ba), Common.PerYToCurrent(100, _ba));
        return _scv;
    }

    /** The text as a whole number, or 0 when it is not a number. */
    public static int _is_int(BA _ba, String _s) throws Exception {
        try {
            // Trims the text, parses it as a decimal and truncates toward zero, so 3.9 gives 3 and
            // -2.5 gives -2. Null or non-numeric text reaches the catch and gives 0, and values
            // beyond the int range clamp to its limits.
            return (int) (Double.parseDouble(_s.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    /** "" for a null value (read from the store as the text "null"), else the text. */
    public static String _is_null(BA _ba, String _s) throws Exception {
        if (_s == null || _s.equals("null")) {
            return "";
        }
        return _s;
    }

    /** Shrinks the label's text size until its text fits in the given number of lines at the label's width. */
    public static String _fit_label_txtline(BA _ba, LabelWrapper _lbl, int _lines) throws Exception {
        TextView _tv = _lbl.getObject();
        // The text is measured against the inner width, without padding.
        int _width = _lbl.getWidth() - _tv.getPaddingLeft() - _tv.getPaddingRight();
        // A label that is not yet sized has a width of 0 or less, so nothing is measured and the
        // size is left as it is.
        if (_width <= 0) {
            return "";
        }
        // Each pass lays the text out again and lowers the size by 1 pixel. The loop stops once
        // the text fits or the size is no longer above 1, so text that never fits ends at 1 pixel
        // or below.
        while (_tv.getTextSize() > 1 && StaticLayout.Builder.obtain(_tv.getText(), 0, _tv.getText().length(), _tv.getPaint(), _width).build().getLineCount() > _lines) {
            _tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, _tv.getTextSize() - 1);
        }
        return "";
    }
}
