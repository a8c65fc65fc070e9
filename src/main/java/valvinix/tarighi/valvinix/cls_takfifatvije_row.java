/*
 * Builds a horizontal, right-to-left strip of discounted items with a title and a "more" label.
 * Initializing loads a layout, puts a recycler list inside the background panel and starts an
 * asynchronous HTTP request. The resumable sub posts a filter and waits for the job. It passes any
 * reply longer than ten characters to _loadgetkala, which turns the JSON array into adapter
 * records, filters them by stock settings and publishes them to the shared
 * _mcode._listkalamontakhab. The LV-prefixed callbacks read that shared list to count and bind
 * rows, and callers take the finished view through _getpanel and set the title through _show.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class cls_takfifatvije_row extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs found by reflection is built for the first instance and reused
     * by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then runs _class_globals so that every view
     * and list field holds a fresh wrapper before _initialize uses it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_takfifatvije_row");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // "class_globals" event, and both paths reach the same sub.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cls_takfifatvije_row.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _p = null;
    public wir.hitex.recycler.Hitex_LayoutView _lv = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_hlv = null;
    public anywheresoftware.b4a.objects.collections.List _listkala = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_split = null;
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
 * Replaces every view and list field with a new, uninitialized wrapper. _initialize relies on this
 * running first, through innerInitialize, before it touches any of these fields.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_hlv = new anywheresoftware.b4a.objects.PanelWrapper();
_listkala = new anywheresoftware.b4a.objects.collections.List();
_lbl_split = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmore = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Reports the height of the background panel, which holds both the title and the list.
 */
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
/**
 * Returns as soon as the request is queued. The list is filled later, when the resumable sub
 * resumes.
 */
public void  _getkala() throws Exception{
ResumableSub_GetKala rsub = new ResumableSub_GetKala(this);
rsub.resume(ba, null);
}
// State machine: posts the discount filter, waits for "jobdone" and loads the returned items.
public static class ResumableSub_GetKala extends BA.ResumableSub {
public ResumableSub_GetKala(valvinix.tarighi.valvinix.cls_takfifatvije_row parent) {
this.parent = parent;
}
valvinix.tarighi.valvinix.cls_takfifatvije_row parent;
anywheresoftware.b4a.objects.collections.Map _filter = null;
valvinix.tarighi.valvinix.httpjob _j = null;
String _str = "";

/**
 * States run 0 → wait → 9 → 1 → (3 → 4 → (6) → 7) → 8 → -1. A failed job skips from 1 straight to
 * 8, and a short reply skips 6, so in both cases the current list is left as it was.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
// Asks for the first page of up to 30 items that have a discount.
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
_filter.Put("haveDiscount",parent.__c.True);
_filter.Put("pageId",1);
_filter.Put("sizeOfPage",30);
parent.__c.LogImpl("544367882",BA.ObjectToString(_filter),0);
_j = new valvinix.tarighi.valvinix.httpjob();
_j._initialize(ba,"",parent);
_j._postmultipart("https://"+parent._mcode._s.UrlMain+"/api/Store/GetArticleByGroupPaging",_filter,(List) AbsObjectWrapper.ConvertToWrapper(new List(), Common.Null));
_j._getrequest().SetHeader("apiKey",parent._mcode._s.ApiKey);
// Suspends here until the job raises "jobdone". State 9 then resumes with the finished job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 9;
return;
case 9:
this.state = 1;
_j = (valvinix.tarighi.valvinix.httpjob) result[0];
if (true) break;

case 1:
this.state = 8;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_str = _j._getstring();
parent.__c.LogImpl("544367890",_str,0);
if (true) break;

case 4:
this.state = 7;
// Replies of ten characters or fewer are ignored. For example "[]" has length 2, so _loadgetkala
// is not called and the list is not cleared.
if (_str.length()>10) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._loadgetkala(_str);
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Detaches the background panel from its current parent before returning it, so the caller can add
 * it to another container without it already having a parent.
 */
public PanelWrapper  _getpanel() throws Exception{
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Call order matters: innerInitialize must come first so ba and the field wrappers exist. _pnl_bk,
 * _pnl_hlv and _lbl_title are read after LoadLayout and are not initialized anywhere else in this
 * class.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_listkala.Initialize();
_listkala.Clear();
_p.Initialize(ba,"");
_p.SetLayout(0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
_p.LoadLayout("L_KalaMontakhabRow",ba);
// The "LV" event prefix ties this list to the _lv_getitemcount, _lv_oncreateviewholder and
// _lv_onbindviewholder subs below.
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
_lbl_split.setColor(_mcode._s.TopPanelBackColor);
// Puts the list inside the background panel at x 0, taking its top, width and height from
// _pnl_hlv.
_pnl_bk.AddView(_lv.getObject(),0,_pnl_hlv.getTop(),_pnl_hlv.getWidth(),_pnl_hlv.getHeight());
_listkala.Initialize();
_lv.Show();
// Starts the network load last, once the list view exists, so that the later notifyDataSetChanged
// has a view to refresh.
_getkala();
return "";
}
public String  _lblmore_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_act_listkalamontakhab.getObject());
return "";
}
/**
 * Expects a top-level JSON array of objects. An empty array gives limit -1, so the loop never runs
 * and the list is left cleared.
 */
public String  _loadgetkala(String _response) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst1 = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
JSONParser _parser = null;
int _i1 = 0;
mcode._adapterlistkala _adp = null;

_parser = new JSONParser();
_parser.Initialize(_response.trim());
_lst1 = _parser.NextArray();
_listkala.Clear();
{
final int step = 1;
final int limit = _lst1.getSize()-1;
_i1 = 0 ;
for (;_i1 <= limit ;_i1 = _i1 + step ) {
_adp = new mcode._adapterlistkala();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _lst1.Get(_i1));
_adp.FldC_Kala = BA.ObjectToString(_map.Get("fldC_Kala"));
_adp.FldN_Kala = BA.ObjectToString(_map.Get("fldN_Kala"));
anywheresoftware.b4a.keywords.Common.LogImpl("544433421",_adp.FldN_Kala,0);
_adp.FldACode_C = BA.ObjectToString(_map.Get("fldACode_C"));
_adp.FldN_Vahed_Kol = BA.ObjectToString(_map.Get("fldN_Vahed_Kol"));
_adp.FldN_Vahed = BA.ObjectToString(_map.Get("fldN_Vahed"));
// Stock and carton count are converted through mycode._is_int. The stock value is used below as a
// number when deciding whether to hide an item.
_adp.FldMande = mycode._is_int(ba,BA.ObjectToString(_map.Get("fldMande")));
_adp.FldTedadKarton = mycode._is_int(ba,BA.ObjectToString(_map.Get("fldTedadKarton")));
_adp.FldFeeBadAzTakhfif = BA.ObjectToString(_map.Get("fldFeeBadAzTakhfif"));
// The price type selects which price field is shown as the fee.
switch (BA.switchObjectToInt(_mcode._feetip,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9),BA.NumberToString(10))) {
case 0: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldFee"));
_adp.FldFeeBadAzTakhfif = BA.ObjectToString(_map.Get("fldFeeBadAzTakhfif"));
 break; }
case 1: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldFee"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 2: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldFeeBadAzTakhfif"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 3: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee3"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 4: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee4"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 5: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee5"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 6: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee6"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 7: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee7"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 8: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee8"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 9: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee9"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
case 10: {
_adp.FldFee = BA.ObjectToString(_map.Get("fldTipFee10"));
_adp.FldFeeBadAzTakhfif = BA.NumberToString(0);
 break; }
}
// ObjectToNumber is cast to int, so any fractional part is dropped.
_adp.FldPorForoosh = (int) (BA.ObjectToNumber(_map.Get("fldPorForoosh")));
_adp.Eshan = BA.ObjectToString(_map.Get("eshan"));
_adp.FldTozihat = mycode._is_null(ba,BA.ObjectToString(_map.Get("fldTozihat")));
_adp.FldLink = mycode._is_null(ba,BA.ObjectToString(_map.Get("fldLink")));
// Keeps only the text before the first comma. For example "a.jpg,b.jpg" gives "a.jpg", and a value
// with no comma is kept whole.
_adp.FldLink1 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_map.Get("fldLink")))[0];
_adp.FldMin = BA.ObjectToString(_map.Get("fldMin"));
_adp.FldMax = BA.ObjectToString(_map.Get("fldMax"));
_adp.Esh_C_Kala = BA.ObjectToString(_map.Get("fldEsh_C_Kala"));
_adp.Esh_N_Kala = BA.ObjectToString(_map.Get("fldEsh_N_Kala"));
_adp.FldFeeCall = BA.ObjectToString(_map.Get("fldFeeCall"));
// When selling beyond stock is off and hiding is on, only items in stock are listed.
if (_mcode._forooshbishazmojoodi.equals(BA.NumberToString(0))) {
if (_mcode._whidebmande==anywheresoftware.b4a.keywords.Common.True) {
if (_adp.FldMande>0) { 
_listkala.Add(_adp);
 }else {
 };
 }else {
_listkala.Add(_adp);
 };
 }else {
_listkala.Add(_adp);
 };
 }
};
// Publishes this instance's list to the shared module field that both the item count and the
// binding read. Whichever instance loaded last decides what all of them display.
_mcode._listkalamontakhab = _listkala;
_lv.notifyDataSetChanged();
return "";
}
/**
 * Item count comes from the shared module list, not from _listkala.
 */
public int  _lv_getitemcount() throws Exception{
return _mcode._listkalamontakhab.getSize();
}
/**
 * Reuses the row object that _lv_oncreateviewholder stored in the holder's tag, fills it with the
 * record at _index, and resizes the holder to the row's reported size.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _index) throws Exception{
mcode._adapterlistkala _data = null;
valvinix.tarighi.valvinix.cls_reckalamontakhabrow _r = null;

_data = (mcode._adapterlistkala)(_mcode._listkalamontakhab.Get(_index));
_r = (valvinix.tarighi.valvinix.cls_reckalamontakhabrow)(_viewholder.getTag());
_r._show_data(_data);
_viewholder.setWidth(_r._getwidth());
_viewholder.setHeight(_r._getheight());
return "";
}
/**
 * Creates one row object per view holder and keeps it in the tag, so binding never has to build
 * views again.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _viewtype) throws Exception{
valvinix.tarighi.valvinix.cls_reckalamontakhabrow _r = null;

_r = new valvinix.tarighi.valvinix.cls_reckalamontakhabrow();
_r._initialize(ba);
_viewholder.AddView(_r._getpanel().getObject(),0,0,_r._getwidth(),_r._getheight());
_viewholder.setTag(_r);
return "";
}
/**
 * Stores the group record in the list's tag and shows its name as the title.
 */
public String  _show(mcode._adapterlistgroohkala _item) throws Exception{
_lv.setTag(_item);
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_S_GroohKala));
_lv.notifyDataSetChanged();
return "";
}
// Dispatches subs that are called by name.
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "GETPANEL"))
	return _getpanel();
if (BA.fastSubCompare(_sub, "SHOW"))
	return _show((mcode._adapterlistgroohkala) _args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _jobdone(valvinix.tarighi.valvinix.httpjob _j) throws Exception{
}
}
