/*
 * Builds one group title item. initialize loads L_RecShowMainGroupItem into a full-screen holder
 * and binds a canvas to it. show_data sets the title from an _adapterlistgroohkala and resizes the
 * label and pnl_bk to fit, and getpanel detaches pnl_bk for the caller. A click sets
 * _mcode._dastebandireset and, depending on _mcode._wshowmaingroup, starts act_dastebandi with the
 * group's FldC_M_GroohKala or act_listkaladefault with the whole group. The click reads the group
 * stored by show_data.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_recshowmaingroupitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods shared by all instances; it is filled once by the first
     * instance's innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_recshowmaingroupitem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals runs on every initialize, via reflection in shell mode or as a BA event
        // otherwise, so fields are fresh before initialize continues.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valvinix.tarighi.valvinix.cls_recshowmaingroupitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Group stored by show_data and read by pnl_bk_click.
 */
public valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _group = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.B4XCanvas _measurementcanvas = null;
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
_group = new valvinix.tarighi.valvinix.mcode._adapterlistgroohkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.B4XViewWrapper();
_measurementcanvas = new anywheresoftware.b4a.objects.B4XCanvas();
return "";
}
public int  _getheight() throws Exception{
// pnl_bk's height plus 10 dip, in current-screen pixels.
return _pnl_bk.getHeight()+__c.DipToCurrent(10);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// pnl_bk is detached from _p because a view can have only one parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// Width adds 15 dip; since show_data resizes pnl_bk, this value grows with the title length.
return _pnl_bk.getWidth()+__c.DipToCurrent(15);
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize must come first because class_globals replaces _p and _lbl_title; LoadLayout
// then binds the label to the layout's view.
_p.Initialize(ba,"");
_p.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_p.LoadLayout("L_RecShowMainGroupItem",ba);
// canvas used only to measure the title text width
_measurementcanvas.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())));
// lbl_title is a B4XView, so setColor sets its background. Both colors come from _mcode._s and
// need the label to be bound by LoadLayout first.
_lbl_title.setColor(_mcode._s.TopPanelBackColor);
_lbl_title.setTextColor(_mcode._s.BottomTextColor);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The reset flag is set on every click, before either activity starts.
_mcode._dastebandireset = __c.True;
// Only the exact strings true and True take the first branch; any other value, such as TRUE or an
// empty string, opens act_listkaladefault.
if ((_mcode._wshowmaingroup).equals("true") || (_mcode._wshowmaingroup).equals("True")) { 
// act_dastebandi receives only the group code, while act_listkaladefault receives the whole group
// object.
_act_dastebandi._c_grooh = _group.FldC_M_GroohKala;
__c.StartActivity(ba,_act_dastebandi.getObject());
 }else {
_act_listkaladefault._group = _group;
__c.StartActivity(ba,_act_listkaladefault.getObject());
 };
return "";
}
public String  _show_data(valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _group) throws Exception{
int _mytextwidth = 0;
// The parameter shadows the field, so this._group is needed to keep the group for pnl_bk_click.
this._group = _group;
_lbl_title.setText(BA.ObjectToCharSequence(_group.FldN_S_GroohKala));
__c.LogImpl("538469635",_lbl_title.getText(),0);
// size the label and panel to fit the title text
_mytextwidth = (int) (_measurementcanvas.MeasureText(_lbl_title.getText(),_lbl_title.getFont()).getWidth());
_lbl_title.setWidth(__c.DipToCurrent(18)+_mytextwidth);
_lbl_title.setLeft(__c.DipToCurrent(5));
// Example at density 1 with an 80 px title: the label is 98 px wide at left 5, so it ends at 103,
// and the panel is 106 px, leaving 3 px on the right.
_pnl_bk.setWidth(_mytextwidth+__c.DipToCurrent(26));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
