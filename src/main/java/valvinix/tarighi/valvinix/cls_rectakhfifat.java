/*
 * Builds one order row. initialize loads L_RecTakhifat into a full-screen holder, and show_data
 * copies an _adapterlistsefaresh's invoice number, date, item count, total and takhfif into labels
 * and keeps the item. getpanel detaches pnl_bk for the caller to place. A click on pnl_bk passes
 * the stored FldShomareFaktor to act_rizfactorshow and starts it. Only takhfif is parsed as a
 * number; the other fields are shown as text unchanged.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_rectakhfifat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub-method cache, filled by the first instance and shared by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_rectakhfifat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals runs on every initialize, by reflection in shell mode or as a BA event
        // otherwise, and replaces all view fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valvinix.tarighi.valvinix.cls_rectakhfifat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Item kept by show_data. Before any show_data, a click passes the FldShomareFaktor of the empty
 * object created in class_globals.
 */
public valvinix.tarighi.valvinix.mcode._adapterlistsefaresh _sefaresh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_c_factor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tedad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_totalfaktor = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_thakhfif = null;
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
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_sefaresh = new valvinix.tarighi.valvinix.mcode._adapterlistsefaresh();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_c_factor = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tedad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_totalfaktor = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_thakhfif = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public int  _getheight() throws Exception{
// pnl_bk's height plus a 10 dip margin, in current-screen pixels.
return _pnl_bk.getHeight()+__c.DipToCurrent(10);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detached from _p because a view can have only one parent, so the caller can add it to its own
// container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// Only a 5 dip margin is added to the width.
return _pnl_bk.getWidth()+__c.DipToCurrent(5);
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This must follow innerInitialize, which replaces _p; LoadLayout then binds pnl_bk and the labels
// to the layout's views.
_p.Initialize(ba,"");
_p.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_p.LoadLayout("L_RecTakhifat",ba);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The invoice number is written to act_rizfactorshow's field before StartActivity runs.
_act_rizfactorshow._shomarefaktor = _sefaresh.FldShomareFaktor;
__c.StartActivity(ba,_act_rizfactorshow.getObject());
return "";
}
public String  _show_data(valvinix.tarighi.valvinix.mcode._adapterlistsefaresh _sefaresh) throws Exception{
try {
// The parameter shadows the field, so this._sefaresh stores it. It is stored first, so a click
// opens the right invoice even if formatting below fails.
this._sefaresh = _sefaresh;
// These four fields are shown as given, with no formatting or checks.
_lbl_c_factor.setText(BA.ObjectToCharSequence(_sefaresh.FldShomareFaktor));
_lbl_date.setText(BA.ObjectToCharSequence(_sefaresh.FldDate));
_lbl_tedad.setText(BA.ObjectToCharSequence(_sefaresh.FldTedadKalaDarFaktor));
_lbl_totalfaktor.setText(BA.ObjectToCharSequence(_sefaresh.FldFeeFaktor));
// takhfif is shown with no decimals and grouped thousands, then a space and _mcode._vahedpool;
// e.g. 25000 gives 25,000 and the unit in a comma-grouping locale. A null or non-numeric takhfif
// throws here, after the other four labels are set.
_lbl_thakhfif.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_sefaresh.takhfif),0,0,0,__c.True)+" "+_mcode._vahedpool));
 } 
       catch (Exception e) {
			// On failure only a log entry is written. lbl_thakhfif keeps its earlier text, and the
			// method still returns an empty string.
			ba.setLastException(e);
__c.LogImpl("538928393",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// GETPANEL is the only sub name dispatched here; other names return SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
