/*
 * Holds the process-wide state shared by all pages: the settings object, the setting flags and
 * texts, the selected-item list and the parsed data file. _process_globals gives every field its
 * starting value, and main._loaddata then fills the settings and _data. _togroup turns one group
 * map from the data file into the typed group that the views show.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Code module with the shared types and the process-wide settings, read at start by main.
 */
public class mcode {
    /**
     * _process_globals replaces this object, and main._loaddata writes into that instance, so the
     * globals must run first.
     */
    public static _setting _s = null;
    public static String _vahedpool = "";
    public static String _feetip = "";
    public static String _forooshbishazmojoodi = "";
    /**
     * True only when the setting's text was exactly true.
     */
    public static boolean _whidebmande = false;
    public static String _wshowmaingroup = "";
    public static boolean _dastebandireset = false;
    /**
     * The selected-items page reads the entries back as _adapterlistkala.
     */
    public static List _listkalamontakhab = null;
    // The data file's root map: mainGroups, subGroups, orders and comments.
    public static Map _data = null;

    public static class _setting {
        public String UrlMain = "";
        public String ApiKey = "";
        /**
         * An ARGB int from Color.parseColor.
         */
        public int TopPanelBackColor;
        public int BottomTextColor;
    }

    public static class _adapterlistgroohkala {
        public String FldC_M_GroohKala = "";
        public String FldC_S_GroohKala = "";
        public String FldN_S_GroohKala = "";
        public String FldLink = "";
    }

    public static class _adapterlistkala {
        public String FldC_Kala = "";
        public String FldN_Kala = "";
        public String FldACode_C = "";
        public String FldN_Vahed_Kol = "";
        public String FldN_Vahed = "";
        public int FldMande;
        public int FldTedadKarton;
        public String FldFee = "";
        public String FldFeeBadAzTakhfif = "";
        public int FldPorForoosh;
        public String Eshan = "";
        public String FldTozihat = "";
        public String FldLink = "";
        public String FldLink1 = "";
        public String FldMin = "";
        public String FldMax = "";
        public String Esh_C_Kala = "";
        public String Esh_N_Kala = "";
        public String FldFeeCall = "";
    }

    public static class _adapterlistcomments {
        public String CommentText = "";
        public String CommentDate = "";
        public String CommenterName = "";
        public String Rate = "";
    }

    public static class _adapterlistsefaresh {
        public String FldShomareFaktor = "";
        public String FldDate = "";
        public String FldTedadKalaDarFaktor = "";
        public String FldFeeFaktor = "";
        public String takhfif = "";
    }

    public static String _process_globals() throws Exception {
        _s = new _setting();
        _vahedpool = "";
        // Number-like settings start as the text 0 until the data file replaces them.
        _feetip = "0";
        _forooshbishazmojoodi = "0";
        _whidebmande = false;
        _wshowmaingroup = "";
        _dastebandireset = false;
        _listkalamontakhab = new List();
        _listkalamontakhab.Initialize();
        // An empty map until main._loaddata replaces it with the data file's root.
        _data = new Map();
        return "";
    }

    /** A group of the data file, in the store's field spelling. */
    public static _adapterlistgroohkala _togroup(BA _ba, Map _m) throws Exception {
        _adapterlistgroohkala _g = new _adapterlistgroohkala();
        _g.FldC_M_GroohKala = BA.ObjectToString(_m.Get("fldC_M_GroohKala"));
        // Only the sub-group code and the link go through _is_null. A fldC_S_GroohKala that reads
        // as the text null becomes empty text, while a main code of 3 stays "3".
        _g.FldC_S_GroohKala = mycode._is_null(_ba, BA.ObjectToString(_m.Get("fldC_S_GroohKala")));
        _g.FldN_S_GroohKala = BA.ObjectToString(_m.Get("fldN_S_GroohKala"));
        _g.FldLink = mycode._is_null(_ba, BA.ObjectToString(_m.Get("fldLink")));
        return _g;
    }
}
