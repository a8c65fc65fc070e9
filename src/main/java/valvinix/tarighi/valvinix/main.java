/*
 * Entry activity. On the first create in a process it loads the settings and the asset data.json
 * into mcode. On every create it rebuilds the home page top to bottom in one vertical scroll: a
 * horizontal right-to-left list of main groups 60 dip high, the discount row, one row per
 * sub-group and one card per order. A running _top gives each view its y, and the panel height is
 * set to the final _top. The main-group list is fed by the three lvgroups callbacks, which read
 * _maingroups.
 */
package valvinix.tarighi.valvinix;

import android.graphics.Color;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import wir.hitex.recycler.Hitex_LayoutView;

/**
 * The start: reads the settings and data file into mcode, then shows the home page in a vertical
 * scroll: the main groups, the discount row, a row per sub-group and a row per order.
 */
public class main extends B4AActivity {
    public static main mostCurrent;
    /**
     * Process-wide guard; only code that wants a fresh process clears it.
     */
    private static boolean processGlobalsDone = false;
    public ScrollViewWrapper _scvhome = null;
    public Hitex_LayoutView _lvgroups = null;
    public List _maingroups = null;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mostCurrent = this;
        super.onCreate(savedInstanceState);
    }

    /** Runs every module's process globals, once per process. */
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so starter's reflective call and any later call do
        // nothing, and a module that throws is not retried.
        if (processGlobalsDone) {
            return;
        }
        processGlobalsDone = true;
        try {
            // mcode comes first because it creates the settings object that _loaddata writes into.
            mcode._process_globals();
            starter._process_globals();
            httputils2service._process_globals();
            imagedownloader._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        BA _ba = mostCurrent.activityBA;
        // Later creates, such as after a rotation, reuse the data already in mcode.
        if (_firsttime) {
            _loaddata();
        }
        mostCurrent._scvhome = mycode._addpagescroll(_ba, mostCurrent._activity, "scvhome");
        PanelWrapper _pnl = mostCurrent._scvhome.getPanel();
        int _top = 0;
        // Rebuilt on each create so the list callbacks always see this page's groups.
        mostCurrent._maingroups = new List();
        mostCurrent._maingroups.Initialize();
        List _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), mcode._data.Get("mainGroups"));
        for (int _i = 0; _i < _lst.getSize(); _i++) {
            mostCurrent._maingroups.Add(mcode._togroup(_ba, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst.Get(_i))));
        }
        mostCurrent._lvgroups = new Hitex_LayoutView();
        // The event name lvgroups ties this list to the lvgroups_ subs below.
        mostCurrent._lvgroups.Initializer(_ba, "lvgroups").ListView().Horizontal().RTL().Build();
        _pnl.AddView(mostCurrent._lvgroups.getObject(), 0, _top, Common.PerXToCurrent(100, _ba), Common.DipToCurrent(60));
        // Shown only after _maingroups is filled, since the item count is read from it.
        mostCurrent._lvgroups.Show();
        _top = _top + Common.DipToCurrent(60);
        cls_takfifatvije_row _takhfif = new cls_takfifatvije_row();
        _takhfif._initialize(_ba);
        _pnl.AddView(_takhfif._getpanel().getObject(), 0, _top, Common.PerXToCurrent(100, _ba), _takhfif._getheight());
        _top = _top + _takhfif._getheight();
        _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), mcode._data.Get("subGroups"));
        for (int _i = 0; _i < _lst.getSize(); _i++) {
            cls_kalagrouprow _row = new cls_kalagrouprow();
            _row._initialize(_ba, mcode._togroup(_ba, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst.Get(_i))));
            _pnl.AddView(_row._getpanel().getObject(), 0, _top, Common.PerXToCurrent(100, _ba), _row._getheight());
            _top = _top + _row._getheight();
        }
        _lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), mcode._data.Get("orders"));
        // Each order's fields are copied as text into the adapter type that the card shows.
        for (int _i = 0; _i < _lst.getSize(); _i++) {
            Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst.Get(_i));
            mcode._adapterlistsefaresh _order = new mcode._adapterlistsefaresh();
            _order.FldShomareFaktor = BA.ObjectToString(_m.Get("fldShomareFaktor"));
            _order.FldDate = BA.ObjectToString(_m.Get("fldDate"));
            _order.FldTedadKalaDarFaktor = BA.ObjectToString(_m.Get("fldTedadKalaDarFaktor"));
            _order.FldFeeFaktor = BA.ObjectToString(_m.Get("fldFeeFaktor"));
            _order.takhfif = BA.ObjectToString(_m.Get("takhfif"));
            cls_rectakhfifat _r = new cls_rectakhfifat();
            _r._initialize(_ba);
            _r._show_data(_order);
            _pnl.AddView(_r._getpanel().getObject(), Common.DipToCurrent(5), _top, _r._getwidth(), _r._getheight());
            _top = _top + _r._getheight();
        }
        // Set once from the sum of all the heights, so the scroll range ends at the last card.
        _pnl.setHeight(_top);
        return "";
    }

    /** Reads the settings and the data file from the assets into mcode. */
    public static String _loaddata() throws Exception {
        JSONParser _parser = new JSONParser();
        // Throws if the asset is missing or is not a JSON object, before any setting is changed.
        _parser.Initialize(File.ReadString(File.getDirAssets(), "data.json"));
        Map _root = _parser.NextObject();
        Map _setting = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _root.Get("setting"));
        mcode._s.UrlMain = BA.ObjectToString(_setting.Get("UrlMain"));
        mcode._s.ApiKey = BA.ObjectToString(_setting.Get("ApiKey"));
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // other text, which stops loading before _data is set.
        mcode._s.TopPanelBackColor = Color.parseColor(BA.ObjectToString(_setting.Get("TopPanelBackColor")));
        mcode._s.BottomTextColor = Color.parseColor(BA.ObjectToString(_setting.Get("BottomTextColor")));
        mcode._vahedpool = BA.ObjectToString(_setting.Get("VahedPool"));
        mcode._feetip = BA.ObjectToString(_setting.Get("FeeTip"));
        mcode._forooshbishazmojoodi = BA.ObjectToString(_setting.Get("ForooshBishAzMojoodi"));
        // Only the exact lowercase text true turns hiding on.
        mcode._whidebmande = BA.ObjectToString(_setting.Get("HideBeMande")).equals("true");
        mcode._wshowmaingroup = BA.ObjectToString(_setting.Get("ShowMainGroup"));
        // Assigned last, so pages see the new data only after every setting has been read.
        mcode._data = _root;
        return "";
    }

    public static int _lvgroups_getitemcount() throws Exception {
        return mostCurrent._maingroups.getSize();
    }

    /**
     * Called when the list needs a new holder: it builds one item view and keeps it in the
     * holder's tag so binding can reuse it.
     */
    public static String _lvgroups_oncreateviewholder(PanelWrapper _holder, int _viewtype) throws Exception {
        cls_recshowmaingroupitem _r = new cls_recshowmaingroupitem();
        _r._initialize(mostCurrent.activityBA);
        _holder.AddView(_r._getpanel().getObject(), 0, 0, _r._getwidth(), _r._getheight());
        _holder.setTag(_r);
        return "";
    }

    /**
     * Fills the reused item view with the group at this position and sizes the holder to match the
     * item.
     */
    public static String _lvgroups_onbindviewholder(PanelWrapper _holder, int _position) throws Exception {
        cls_recshowmaingroupitem _r = (cls_recshowmaingroupitem) (_holder.getTag());
        _r._show_data((mcode._adapterlistgroohkala) (mostCurrent._maingroups.Get(_position)));
        _holder.setWidth(_r._getwidth());
        _holder.setHeight(_r._getheight());
        return "";
    }
}
