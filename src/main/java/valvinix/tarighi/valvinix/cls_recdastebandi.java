/*
 * Builds one tile for a product category. _initialize loads L_RecDasteBandi into a panel of the
 * caller's width, and _getpanel hands out the detached pnl_bk. _show_data stores a group record,
 * then fills the title and the first linked image. Tapping the tile sets the reset flag and opens
 * act_listkaladefault for the stored group. _getwidth and _getheight report pnl_bk's size plus a
 * dip margin for spacing between tiles.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_recdastebandi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance and htSubs is shared by all instances. class_globals
     * runs on every call, so it resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_recdastebandi");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valvinix.tarighi.valvinix.cls_recdastebandi.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _group = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public b4a.example.dateutils _dateutils = null;
public valvinix.tarighi.valvinix.main _main = null;
public valvinix.tarighi.valvinix.act_home _act_home = null;
public valvinix.tarighi.valvinix.service_conection _service_conection = null;
public valvinix.tarighi.valvinix.mcode _mcode = null;
public valvinix.tarighi.valvinix.act_selectshobe _act_selectshobe = null;
public valvinix.tarighi.valvinix.act_qavanin _act_qavanin = null;
public valvinix.tarighi.valvinix.act_camera _act_camera = null;
public valvinix.tarighi.valvinix.act_dastebandi _act_dastebandi = null;
public valvinix.tarighi.valvinix.act_imageslideshow _act_imageslideshow = null;
public valvinix.tarighi.valvinix.act_listkaladefault _act_listkaladefault = null;
public valvinix.tarighi.valvinix.act_listkalamahboob _act_listkalamahboob = null;
public valvinix.tarighi.valvinix.act_listkalamontakhab _act_listkalamontakhab = null;
public valvinix.tarighi.valvinix.act_listkalastakhfifdar _act_listkalastakhfifdar = null;
public valvinix.tarighi.valvinix.act_mysefaresh _act_mysefaresh = null;
public valvinix.tarighi.valvinix.act_newaddress _act_newaddress = null;
public valvinix.tarighi.valvinix.act_notif _act_notif = null;
public valvinix.tarighi.valvinix.act_regcode _act_regcode = null;
public valvinix.tarighi.valvinix.act_regmobile _act_regmobile = null;
public valvinix.tarighi.valvinix.act_regusername _act_regusername = null;
public valvinix.tarighi.valvinix.act_reptakhfifat _act_reptakhfifat = null;
public valvinix.tarighi.valvinix.act_rizfactorshow _act_rizfactorshow = null;
public valvinix.tarighi.valvinix.act_sabadkharid _act_sabadkharid = null;
public valvinix.tarighi.valvinix.act_sabtfaktor _act_sabtfaktor = null;
public valvinix.tarighi.valvinix.act_search _act_search = null;
public valvinix.tarighi.valvinix.act_selpayment _act_selpayment = null;
public valvinix.tarighi.valvinix.act_showkala _act_showkala = null;
public valvinix.tarighi.valvinix.act_showmaindastebandi _act_showmaindastebandi = null;
public valvinix.tarighi.valvinix.act_tamas _act_tamas = null;
public valvinix.tarighi.valvinix.act_ticket_image _act_ticket_image = null;
public valvinix.tarighi.valvinix.act_ticketlist _act_ticketlist = null;
public valvinix.tarighi.valvinix.act_ticketsend _act_ticketsend = null;
public valvinix.tarighi.valvinix.dbutils _dbutils = null;
public valvinix.tarighi.valvinix.firebasemessaging _firebasemessaging = null;
public valvinix.tarighi.valvinix.imagedownloader _imagedownloader = null;
public valvinix.tarighi.valvinix.mycode _mycode = null;
public valvinix.tarighi.valvinix.starter _starter = null;
public valvinix.tarighi.valvinix.httputils2service _httputils2service = null;
public valvinix.tarighi.valvinix.xuiviewsutils _xuiviewsutils = null;

/**
 * GETPANEL is the only name dispatched; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_group = new valvinix.tarighi.valvinix.mcode._adapterlistgroohkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public int  _getheight() throws Exception{
// Adds a 10 dip gap, so a 120 dip panel reports 130 dip converted to pixels.
return _pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// Adds a 5 dip gap to the panel's width in the same way.
return _pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
}
/**
 * The width comes from the caller and the height is the full screen height; loading the layout is
 * what binds pnl_bk, lbl_title and img_kala.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _expectedwidth) throws Exception{
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout(0,0,_expectedwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_p.LoadLayout("L_RecDasteBandi",ba);
return "";
}
/**
 * The group passes to the activity through a static field that must be set before StartActivity.
 * If _show_data was never called, it is the empty record made by class_globals.
 */
public String  _pnl_bk_click() throws Exception{
mcode._dastebandireset = anywheresoftware.b4a.keywords.Common.True;
act_listkaladefault._group = _group;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,act_listkaladefault.getObject());
return "";
}
public String  _show_data(valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _group) throws Exception{
String[] _files = null;
try {
// The group is stored before anything else, so the click handler and the log in the catch both use
// the new group even if a later step throws.
this._group = _group;
_lbl_title.setText(BA.ObjectToCharSequence(_group.FldN_S_GroohKala));
// The first entry of the comma-separated link list is the image shown.
_files = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_group.FldLink);
if (_files.length>0) { 
// The image view is enabled only after the download call returns without an exception.
mycode._downloadimage(ba,_files[0],_img_kala);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Any exception in the try is caught and logged with the group name and the exception
			// text. The image view is then disabled and nothing is rethrown, so one bad group does
			// not stop the caller.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("531195150",this._group.FldN_S_GroohKala,0);
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("531195152",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
}
