/*
 * Builds one horizontal product row for a single product group and fills it from the store API.
 * _initialize loads the row layout, places a horizontal right-to-left list view inside pnl_bk at
 * pnl_hlv's bounds, sets the subgroup title and starts GetData. GetData posts the group ids, the
 * stock flag and the first page of 30 items, then waits for jobdone. It passes any body of 5 or
 * more characters to _loadgetkala, which rebuilds _listkala and refreshes the list. The list's LV
 * callbacks read _listkala, and tapping the title or the more label opens act_listkaladefault for
 * the group.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_kalagrouprow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance and fills the static htSubs from the first instance,
     * so later instances share that map. It then runs class_globals every time it is called, so
     * calling _initialize again replaces every view and list field with a new object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_kalagrouprow");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valvinix.tarighi.valvinix.cls_kalagrouprow.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _item1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_hlv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_split = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
public anywheresoftware.b4a.objects.collections.List _listkala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmore = null;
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
 * Dispatches by name only GETPANEL and SHOW; any other name returns SubNotFound so the caller can
 * look elsewhere.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
if (BA.fastSubCompare(sub, "SHOW"))
	return _show((valvinix.tarighi.valvinix.mcode._adapterlistgroohkala) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Gives each wrapper field a new, not yet initialized object; the views among them only gain real
 * views later, when _initialize loads the layout.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_item1 = new valvinix.tarighi.valvinix.mcode._adapterlistgroohkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_split = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_listkala = new anywheresoftware.b4a.objects.collections.List();
_lblmore = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * resume returns as soon as it reaches WaitFor, so this method returns before the response arrives
 * and the loading finishes in a later resume call.
 */
public void  _getdata() throws Exception{
ResumableSub_GetData rsub = new ResumableSub_GetData(this);
rsub.resume(ba, null);
}
// Posts the group filter to the store API and, once the job is done, loads the returned items.
public static class ResumableSub_GetData extends BA.ResumableSub {
public ResumableSub_GetData(valvinix.tarighi.valvinix.cls_kalagrouprow parent) {
this.parent = parent;
}
/**
 * The locals are kept as fields so that they keep their values between resume calls.
 */
valvinix.tarighi.valvinix.cls_kalagrouprow parent;
anywheresoftware.b4a.objects.collections.Map _filter = null;
valvinix.tarighi.valvinix.httpjob _job = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
_filter.Put("mainGroupId",parent._item1.FldC_M_GroohKala);
_filter.Put("subGroupId",parent._item1.FldC_S_GroohKala);
// The stock filter sent to the server is the same global flag that _loadgetkala uses to hide items
// with no stock.
_filter.Put("inStock",mcode._whidebmande);
// Only page 1 of size 30 is requested, so a row shows at most 30 items and no later page is
// fetched.
_filter.Put("pageId",1);
_filter.Put("sizeOfPage",30);
anywheresoftware.b4a.keywords.Common.LogImpl("530933005",BA.ObjectToString(_filter),0);
_job = new valvinix.tarighi.valvinix.httpjob();
_job._initialize(ba,"",parent);
// The filter map is sent as multipart form fields, with an empty list wrapped from Null standing
// in for the files.
_job._postmultipart("https://"+mcode._s.UrlMain+"/api/Store/GetArticleByGroupPaging",_filter,(anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), anywheresoftware.b4a.keywords.Common.Null)));
// The request object exists only once the post call has built it, so the apiKey header has to be
// set after that call.
_job._getrequest().SetHeader("apiKey",mcode._s.ApiKey);
parent._lblmore.setText(BA.ObjectToCharSequence(" \u0628\u06cc\u0634\u062a\u0631 "));
// Registers this sub to be resumed by the jobdone event of _job; the next resume sees state 11
// with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _job);
this.state = 11;
return;

case 11:
this.state = 1;
_job = (valvinix.tarighi.valvinix.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
continue;

case 1:
this.state = 10;
// A failed job jumps to state 10 and ends, leaving _listkala and the list view as they were.
if (_job._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_str = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("530933015",_str,0);
continue;

case 4:
// Responses shorter than 5 characters carry no item list.
this.state = 9;
// For example, a body of "[]" has length 2, so it goes to state 6 and nothing is loaded.
if (_str.length()<5) { 
this.state = 6;
}
else {
this.state = 8;
}
continue;

case 6:
this.state = 9;
continue;

case 8:
this.state = 9;
parent._loadgetkala(_str);
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = -1;
continue;

default:
continue;
			}
		}
	}
}
/**
 * Returns pnl_bk's height alone, with no extra spacing added.
 */
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
/**
 * Detaches pnl_bk from the layout it was loaded into so the caller can add it to its own parent,
 * because a view can have only one parent.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * innerInitialize must come first, because it recreates every field. The layout must be loaded
 * before pnl_bk, pnl_hlv or lbl_title are used, because loading it is what binds them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _item) throws Exception{
innerInitialize(_ba);
_item1 = _item;
_listkala.Initialize();
_listkala.Clear();
_p.Initialize(ba,"");
// The host panel spans 100% of the current width and height, so the layout is built at full screen
// size.
_p.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_p.LoadLayout("L_KalaGroupRow",ba);
// The "LV" event prefix is what routes the list's callbacks to the _lv_ methods below.
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_S_GroohKala));
// pnl_hlv only supplies the position and size: the list is added to pnl_bk at x 0, pnl_hlv's top,
// and pnl_hlv's width and height.
_pnl_bk.AddView(_lv.getObject(),0,_pnl_hlv.getTop(),_pnl_hlv.getWidth(),_pnl_hlv.getHeight());
_lv.Show();
_lbl_split.setColor(mcode._s.TopPanelBackColor);
_lbl_title.setText(BA.ObjectToCharSequence(_item1.FldN_S_GroohKala));
// The fetch starts last, after the list view is built and shown, so the later notifyDataSetChanged
// has a live list to refresh.
_getdata();
return "";
}
public void  _jobdone(valvinix.tarighi.valvinix.httpjob _job) throws Exception{
}
public String  _lbl_title_click() throws Exception{
_lblmore_click();
return "";
}
/**
 * StartActivity takes no arguments, so the group goes through a static field of
 * act_listkaladefault that must be set before the activity starts.
 */
public String  _lblmore_click() throws Exception{
act_listkaladefault._group = _item1;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,act_listkaladefault.getObject());
return "";
}
/**
 * Parses the body as a top-level JSON array. Each element's map becomes one _adapterlistkala
 * record, which is added to _listkala if it passes the stock filter.
 */
public String  _loadgetkala(String _str) throws Exception{
valvinix.tarighi.valvinix.mcode._adapterlistkala _a = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str.trim());
_lst = _parser.NextArray();
// Clearing first means a reload replaces the previous items rather than appending to them.
_listkala.Clear();
{
final int step = 1;
// An empty array gives a limit of -1, so the loop does not run; the list is then emptied and still
// refreshed.
final int limit = _lst.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_a = new valvinix.tarighi.valvinix.mcode._adapterlistkala();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _lst.Get(_i));
_a.FldC_Kala = BA.ObjectToString(_m.Get("fldC_Kala"));
_a.FldN_Kala = BA.ObjectToString(_m.Get("fldN_Kala"));
_a.FldACode_C = BA.ObjectToString(_m.Get("fldACode_C"));
_a.FldN_Vahed_Kol = BA.ObjectToString(_m.Get("fldN_Vahed_Kol"));
_a.FldN_Vahed = BA.ObjectToString(_m.Get("fldN_Vahed"));
_a.FldMande = mycode._is_int(this.ba,BA.ObjectToString(_m.Get("fldMande")));
_a.FldTedadKarton = mycode._is_int(this.ba,BA.ObjectToString(_m.Get("fldTedadKarton")));
// The price field used depends on the configured fee type.
switch (BA.switchObjectToInt(mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
_a.FldFee = BA.ObjectToString(_m.Get("fldFee"));
_a.FldFeeBadAzTakhfif = BA.ObjectToString(_m.Get("fldFeeBadAzTakhfif"));
break; }
case 1: {
_a.FldFee = BA.ObjectToString(_m.Get("fldFee"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 2: {
_a.FldFee = BA.ObjectToString(_m.Get("fldFeeBadAzTakhfif"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 3: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee3"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 4: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee4"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 5: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee5"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 6: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee6"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 7: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee7"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 8: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee8"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 9: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee9"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
case 10: {
_a.FldFee = BA.ObjectToString(_m.Get("fldTipFee10"));
_a.FldFeeBadAzTakhfif = BA.NumberToString(0);
break; }
}
;
// The number is truncated to an int, so 4.7 is stored as 4.
_a.FldPorForoosh = (int)(BA.ObjectToNumber(_m.Get("fldPorForoosh")));
_a.Eshan = BA.ObjectToString(_m.Get("eshan"));
_a.FldTozihat = mycode._is_null(this.ba,BA.ObjectToString(_m.Get("fldTozihat")));
_a.FldLink = mycode._is_null(this.ba,BA.ObjectToString(_m.Get("fldLink")));
// FldLink1 is the first entry of the raw fldLink value split on commas, so "a.jpg,b.jpg" gives
// "a.jpg".
_a.FldLink1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_m.Get("fldLink")))[0];
_a.FldMin = BA.ObjectToString(_m.Get("fldMin"));
_a.FldMax = BA.ObjectToString(_m.Get("fldMax"));
_a.Esh_C_Kala = BA.ObjectToString(_m.Get("fldEsh_C_Kala"));
_a.Esh_N_Kala = BA.ObjectToString(_m.Get("fldEsh_N_Kala"));
_a.FldFeeCall = BA.ObjectToString(_m.Get("fldFeeCall"));
// Out-of-stock items are skipped only when selling beyond stock is off and hiding them is on.
if ((mcode._forooshbishazmojoodi).equals(BA.NumberToString(0))) { 
if (mcode._whidebmande) { 
if (_a.FldMande>0) { 
_listkala.Add(_a);
 };
 }else {
_listkala.Add(_a);
 };
 }else {
_listkala.Add(_a);
 };
 }
};
// Runs once after the loop, so the list reads the new count through _lv_getitemcount in one
// refresh.
_lv.notifyDataSetChanged();
return "";
}
/**
 * The item object was stored in the panel's tag by _lv_oncreateviewholder. _index must be below the
 * size of _listkala.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _index) throws Exception{
valvinix.tarighi.valvinix.mcode._adapterlistkala _a = null;
valvinix.tarighi.valvinix.cls_reckalagroupitem _r = null;
_a = (valvinix.tarighi.valvinix.mcode._adapterlistkala)(_listkala.Get(_index));
_r = (valvinix.tarighi.valvinix.cls_reckalagroupitem)(_viewholder.getTag());
_r._show_data(_a);
// The holder is resized to the size reported by the item object on each bind.
_viewholder.setWidth(_r._getwidth());
_viewholder.setHeight(_r._getheight());
return "";
}
/**
 * The list's item count is _listkala's size, so it stays 0 until _loadgetkala adds items.
 */
public int  _lv_getitemcount() throws Exception{
return _listkala.getSize();
}
/**
 * Each holder gets one cls_reckalagroupitem, which is built once here and reused by every later
 * bind of that holder.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _viewtype) throws Exception{
valvinix.tarighi.valvinix.cls_reckalagroupitem _r = null;
_r = new valvinix.tarighi.valvinix.cls_reckalagroupitem();
_r._initialize(ba);
_viewholder.AddView(_r._getpanel().getObject(),0,0,_r._getwidth(),_r._getheight());
_viewholder.setTag(_r);
return "";
}
public String  _panel1_click() throws Exception{
return "";
}
/**
 * Changes only the stored group and its title; it does not refetch, so _listkala keeps the items
 * of the earlier group.
 */
public String  _show(valvinix.tarighi.valvinix.mcode._adapterlistgroohkala _item) throws Exception{
_item1 = _item;
_lbl_title.setText(BA.ObjectToCharSequence(_item1.FldN_S_GroohKala));
return "";
}
}
