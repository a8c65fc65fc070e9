/*
 * Builds one product detail view. `initialize` takes a product record and loads a layout into a
 * full-screen panel. It fills the pager with one photo page per comma-separated image link, then
 * sets the price, discount, gift and call-for-price labels from the record's string fields.
 * `innerInitialize` runs first so that `ba` exists and `class_globals` has created fresh view
 * wrappers before the layout is loaded. Callers take the background panel from `getpanel` (also
 * reachable by name through `callSub`) and read its size from `getheight` and `getwidth`. The gift
 * and fullscreen click handlers later read the stored record in `_kala`.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_showkala1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it: the first instance fills it from this class's methods and
     * later instances pass it straight to their `BA`.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // `ba` is null only on the first call for an instance, so a repeated initialize keeps the
        // same `BA` but still reruns `class_globals` below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_showkala1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is invoked by reflection, otherwise it is raised as an
        // event; either path replaces every view field with a new wrapper.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", cls_showkala1.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_kalaname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_gift = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_darsad = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
public mcode._adapterlistkala _kala = null;
public asviewpager _asviewpager1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public act_home _act_home = null;
public service_conection _service_conection = null;
public mcode _mcode = null;
public act_selectshobe _act_selectshobe = null;
public act_qavanin _act_qavanin = null;
public act_camera _act_camera = null;
public act_dastebandi _act_dastebandi = null;
public act_imageslideshow _act_imageslideshow = null;
public act_listkaladefault _act_listkaladefault = null;
public act_listkalamahboob _act_listkalamahboob = null;
public act_listkalamontakhab _act_listkalamontakhab = null;
public act_listkalastakhfifdar _act_listkalastakhfifdar = null;
public act_mysefaresh _act_mysefaresh = null;
public act_newaddress _act_newaddress = null;
public act_notif _act_notif = null;
public act_regcode _act_regcode = null;
public act_regmobile _act_regmobile = null;
public act_regusername _act_regusername = null;
public act_reptakhfifat _act_reptakhfifat = null;
public act_rizfactorshow _act_rizfactorshow = null;
public act_sabadkharid _act_sabadkharid = null;
public act_sabtfaktor _act_sabtfaktor = null;
public act_search _act_search = null;
public act_selpayment _act_selpayment = null;
public act_showkala _act_showkala = null;
public act_showmaindastebandi _act_showmaindastebandi = null;
public act_tamas _act_tamas = null;
public act_ticket_image _act_ticket_image = null;
public act_ticketlist _act_ticketlist = null;
public act_ticketsend _act_ticketsend = null;
public dbutils _dbutils = null;
public firebasemessaging _firebasemessaging = null;
public imagedownloader _imagedownloader = null;
public mycode _mycode = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Each view field gets a new, not yet bound wrapper, so running this again after the layout is
 * loaded would drop the references to the loaded views.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlslider = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_kalaname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_gift = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_darsad = new anywheresoftware.b4a.objects.PanelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_kala = new mcode._adapterlistkala();
_asviewpager1 = new asviewpager();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the background panel from the panel it was loaded into, so the caller can add it to its
// own container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
return _pnl_bk.getWidth();
}
/**
 * The product record is kept in `_kala` for the click handlers. `_darsad` stays 0 unless the
 * discount branch runs, which is what the later log line shows in the other cases.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,mcode._adapterlistkala _k) throws Exception{
String[] _links = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pg = null;
ir.photo.view.HitexPhotoView _imgv = null;
double _darsad = 0;
innerInitialize(_ba);
_kala = _k;
anywheresoftware.b4a.keywords.Common.LogImpl("539321602",_kala.FldFee+"---showkala 1------->>>"+_kala.FldFeeBadAzTakhfif,0);
_p.Initialize(ba,"");
// The holder is sized to 100% of the screen before `LoadLayout`, so the layout is laid out against
// full-screen dimensions.
_p.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_p.LoadLayout("L_showKala1",ba);
// one slider page per comma-separated image link
_links = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_k.FldLink);
{
final int step6 = 1;
// Inclusive upper bound of `length-1` visits each split element once; for example, "a.jpg,b.jpg"
// yields two pages, added in link order.
final int limit6 = _links.length-1;
_i = 0 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_pg = _xui.CreatePanel(ba,"");
_pg.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Each page takes the pager base's width and height as they are at this moment.
_pg.SetLayoutAnimated(0,0,0,_asviewpager1._getbase().getWidth(),_asviewpager1._getbase().getHeight());
_imgv = new ir.photo.view.HitexPhotoView();
_imgv.Initialize(ba,"imgv");
// Zoom is turned off, so the scale levels set next do not take effect while it stays off.
_imgv.setZoomable(anywheresoftware.b4a.keywords.Common.False);
_imgv.SetScaleLevels((float) (0.9),(float) (2.0),(float) (4.0));
// Loading is handed to `mycode._downloadimage`; the photo view is passed as an `ImageViewWrapper`
// around the same underlying view object.
mycode._downloadimage(ba,_links[_i],(anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), _imgv.getObject())));
_pg.AddView(_imgv.getObject(),0,0,_asviewpager1._getbase().getWidth(),_asviewpager1._getbase().getHeight());
_asviewpager1._addpage(_pg,"");
 }
};
// Any parse failure of the fee strings jumps to the catch. The labels not yet set then keep their
// layout values, and the product name and exception are logged.
try {
_lblvahedpool.setText(BA.ObjectToCharSequence(mcode._vahedpool));
_lbl_kalaname.setText(BA.ObjectToCharSequence(_k.FldN_Kala));
// A positive discounted price selects the discount display. For example, fee 200000 and discounted
// 150000 give `_darsad = 100 - 150000*100/200000 = 25`, shown as "%25 تخفیف ".
if (Double.parseDouble(_k.FldFeeBadAzTakhfif)>0) { 
// `NumberFormat2` with 0 decimals and grouping on shows the discounted price as the main price.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_k.FldFeeBadAzTakhfif),0,0,0,anywheresoftware.b4a.keywords.Common.True)));
// The original fee becomes rich text struck through and greyed across its whole length, then goes
// into the fee label.
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_k.FldFee),0,3)));
_rs.Strikethrough(0,_rs.getLength());
// gray
_rs.Color(0xff878787,0,_rs.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
_darsad = 100-(Double.parseDouble(_k.FldFeeBadAzTakhfif)*100/Double.parseDouble(_k.FldFee));
// `NumberFormat(_darsad,0,2)` keeps at most two decimals of the percentage.
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_darsad,0,2)+" تخفیف "));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Zero or negative discounted price: the plain fee becomes the price, and the old-fee label and
// percentage panel are hidden.
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_k.FldFee),0,0,0,anywheresoftware.b4a.keywords.Common.True)));
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("539321645","darsad: "+BA.NumberToString(_darsad),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("539321646","lbl_Darsad.Text : "+_lbl_darsad.getText(),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("539321647","kala.FldFee: "+_kala.FldFee,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("539321648","kala.FldFeeBadAzTakhfif: "+_kala.FldFeeBadAzTakhfif,anywheresoftware.b4a.keywords.Common.Colors.Red);
// Only the exact string "0,0" hides the gift panel; any other value, including an empty one, shows
// it.
if ((_kala.Eshan).equals("0,0") == false) { 
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_pnl_gift.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// A call-for-price flag of "1" runs after the discount branch and overrides it. It hides the price
// and currency labels and replaces the fee label's text, struck-through or not, with a plain call
// message.
if ((_kala.FldFeeCall).equals(BA.NumberToString(1))) { 
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_fee.setText(BA.ObjectToCharSequence("لطفا تماس بگیرید"));
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e69) {
			ba.setLastException(e69);
anywheresoftware.b4a.keywords.Common.LogImpl("539321663",_kala.FldN_Kala,0);
anywheresoftware.b4a.keywords.Common.LogImpl("539321664",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * The product is handed to the slideshow activity through its static `_item` before the activity
 * is started.
 */
public String  _lbl_fullscreen_click() throws Exception{
act_imageslideshow._item = _kala;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,act_imageslideshow.getObject());
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
/**
 * `Eshan` holds two comma-separated numbers. For example, "3,1" yields "3 تا بخر ---------> 1 تا
 * <gift name> ببر". A value without a comma throws on `_gift[1]`, which the catch logs.
 */
public String  _pnl_gift_click() throws Exception{
String[] _gift = null;
String _msg = "";
try {
if ((_kala.Eshan).equals("0,0") == false) { 
_gift = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_kala.Eshan);
_msg = _gift[0]+" تا بخر ---------> "+_gift[1]+" تا "+_kala.Esh_N_Kala+" ببر";
 }else {
_msg = "";
 };
// The CRLF prefix is removed by the trim check below, so an empty gift text shows no dialog.
_msg = anywheresoftware.b4a.keywords.Common.CRLF+_msg;
anywheresoftware.b4a.keywords.Common.LogImpl("539714859",_msg,0);
if (_msg.trim().length()>0) { 
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("اشانتیون به شرح ذیل می باشد:"));
 };
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("539714865",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Only "GETPANEL" is dispatched; every other name returns `SubNotFound`. The sender is stored
 * first so the called sub can read it.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
public String  _show_data() throws Exception{
return "";
}
}
