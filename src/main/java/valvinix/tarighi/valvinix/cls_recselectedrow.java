/*
 * Builds one product row for a list. initialize loads the L_RecTakhfifRow layout into a
 * full-screen holder panel _p. show_data fills the labels and image from an _adapterlistkala item
 * and keeps that item, and getpanel detaches the loaded pnl_bk so the caller can place it
 * elsewhere. When FldFeeBadAzTakhfif is above zero, the row shows that price, the percentage
 * _darsad and the struck-through FldFee; otherwise it shows only FldFee. A click on pnl_bk hands
 * the stored item to act_showkala and starts that activity.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_recselectedrow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's sub methods. It is static, so all instances share it; the first
     * instance fills it in innerInitialize and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call for an instance, but class_globals below still
        // runs every time and resets all the view fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_recselectedrow");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it goes through the BA
        // event mechanism. Either way it must finish before initialize uses _p.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valvinix.tarighi.valvinix.cls_recselectedrow.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Item last passed to show_data and forwarded by pnl_bk_click. Before any show_data it is the
 * empty adapter object created in class_globals.
 */
public valvinix.tarighi.valvinix.mcode._adapterlistkala _kala1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltopright = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
public anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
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
 * Replaces each view field with a fresh unbound wrapper. Only the LoadLayout call in initialize
 * binds pnl_bk and the labels to real views.
 */
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_kala1 = new valvinix.tarighi.valvinix.mcode._adapterlistkala();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltopright = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
return "";
}
public int  _getheight() throws Exception{
// Row height is pnl_bk's height plus 10 dip converted to pixels for this screen; e.g. a 300 px
// panel at density 2 gives 300 + 20 = 320.
return _pnl_bk.getHeight()+__c.DipToCurrent(10);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// An Android view can have only one parent, so pnl_bk is removed from _p, where the layout placed
// it, before the caller adds it to its own container.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
// The width margin here is 5 dip, unlike the 10 dip added in getheight.
return _pnl_bk.getWidth()+__c.DipToCurrent(5);
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize has just replaced _p; it is sized to 100% of screen width and height before
// LoadLayout, so the layout is built against the full screen size.
_p.Initialize(ba,"");
_p.SetLayout(0,0,__c.PerXToCurrent(100,ba),__c.PerYToCurrent(100,ba));
_p.LoadLayout("L_RecTakhfifRow",ba);
// These colors are applied after LoadLayout because only then do the label fields refer to the
// layout's views.
_lblvahedpool.setColor(_mcode._s.TopPanelBackColor);
_lbltopright.setColor(_mcode._s.TopPanelBackColor);
return "";
}
public String  _pnl_bk_click() throws Exception{
// The item goes into act_showkala's public field before StartActivity is called; the log only
// records the two fee values.
_act_showkala._item = _kala1;
__c.LogImpl("538273026",_kala1.FldFee+"------click---->>>"+_kala1.FldFeeBadAzTakhfif,0);
__c.StartActivity(ba,_act_showkala.getObject());
return "";
}
public String  _show_data(valvinix.tarighi.valvinix.mcode._adapterlistkala _kala) throws Exception{
try {
_lblvahedpool.setText(BA.ObjectToCharSequence(_mcode._vahedpool));
// kala1 is stored before any parsing, so the catch block and later clicks see this item even if a
// price fails to parse.
_kala1 = _kala;
__c.LogImpl("538010884",_kala1.FldFee+"-----RECselected----->>>"+_kala1.FldFeeBadAzTakhfif,0);
_lbl_title.setText(BA.ObjectToCharSequence(_kala1.FldN_Kala));
double _darsad = 0;
// A null or non-numeric FldFeeBadAzTakhfif throws here and skips the rest of the body into the
// catch block. Zero or a negative value selects the plain-price branch.
if (Double.parseDouble(_kala1.FldFeeBadAzTakhfif)>0) { 
// NumberFormat2 with no fraction digits and grouping on, e.g. 150000 shows as 150,000 in a
// comma-grouping locale.
_lbl_price.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_kala1.FldFeeBadAzTakhfif),0,0,0,__c.True)));
// discount percentage of the discounted price against the original fee
_darsad = 100-(Double.parseDouble(_kala1.FldFeeBadAzTakhfif)*100/Double.parseDouble(_kala1.FldFee));
// Example: FldFee 200000 and FldFeeBadAzTakhfif 150000 give 100 - 150000*100/200000 = 25, shown as
// %25; at most two decimals are kept.
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+__c.NumberFormat(_darsad,0,2)));
// original fee shown struck through in gray
_rs.Initialize(BA.ObjectToCharSequence(__c.NumberFormat(Double.parseDouble(_kala1.FldFee),0,3)));
// Strikethrough and gray both span the whole string, from 0 to its length.
_rs.Strikethrough(0,_rs.getLength());
_rs.Color(__c.Colors.Gray,0,_rs.getLength());
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
// Both branches set the visibility of lbl_fee and lbl_darsad, so a later call on the same row
// never keeps the previous item's state.
_lbl_fee.setVisible(__c.True);
_lbl_darsad.setVisible(__c.True);
 }else {
// Example: FldFeeBadAzTakhfif 0 and FldFee 120000 show 120,000 with the fee and percentage labels
// hidden; _darsad stays 0 in the log below.
_lbl_price.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_kala1.FldFee),0,0,0,__c.True)));
_lbl_fee.setVisible(__c.False);
_lbl_darsad.setVisible(__c.False);
 };
__c.LogImpl("538010901","darsad: "+BA.NumberToString(_darsad),__c.Colors.Red);
__c.LogImpl("538010902","lbl_Darsad.Text : "+_lbl_darsad.getText(),__c.Colors.Red);
__c.LogImpl("538010903","kala.FldFee: "+_kala1.FldFee,__c.Colors.Red);
__c.LogImpl("538010904","kala.FldFeeBadAzTakhfif: "+_kala1.FldFeeBadAzTakhfif,__c.Colors.Red);
// A link shorter than 5 characters after trimming, including an empty one, gets the bundled
// nothing2.png asset instead of a download.
if (_kala1.FldLink.trim().length()<5) { 
_img_kala.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"nothing2.png").getObject());
 }else {
// FldLink holds a comma separated list of image links; the first one is shown
String[] _links = __c.Regex.Split(",",_kala1.FldLink);
// A value made only of commas, such as ",,,,,", splits to an empty array, so this check prevents
// indexing it and leaves the image unchanged. Text without a comma gives one element, the whole
// string.
if (_links.length>0) { 
_mycode._downloadimage(ba,_links[0],_img_kala);
_img_kala.setEnabled(__c.True);
 };
 };
 } 
       catch (Exception e) {
			// Any exception from the try body is stored on the BA and logged with the item name.
			// The image view is disabled, and labels set before the failure keep their new text.
			ba.setLastException(e);
__c.LogImpl("538010915","Error="+_kala1.FldN_Kala,0);
_img_kala.setEnabled(__c.False);
__c.LogImpl("538010917",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only GETPANEL is dispatched by name; any other sub name returns SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
