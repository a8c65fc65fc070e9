/*
 * Builds one row card from the L_RecKalaMontakhabRow layout and fills it from an mcode
 * adapterlistkala record. Callers run _initialize first, which creates the BA context, runs
 * class_globals and loads the layout into the full-screen panel p. They then call _show_data and
 * take the filled pnl_bk through _getpanel, which detaches it from p. _getheight and _getwidth add
 * fixed margins to that panel's size. The record from the latest _show_data is kept in _kala and
 * handed to act_showkala when pnl_bk is tapped.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/**
 * One instance per row card; the ba field comes from ImplB4AClass and is null until
 * innerInitialize fills it.
 */
public class cls_reckalamontakhabrow extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared across all instances of this class: only the first instance to initialize scans the
     * class for subs, and later ones reuse the stored table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guarded so a repeated _initialize on the same object keeps its first BA instead of
        // creating another.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_reckalamontakhabrow");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, which creates _p, _pnl_bk, the labels and _rs.
        // _initialize calls methods on _p right after this, so this step cannot be skipped or
        // moved later. Shell mode reaches the sub by reflection; otherwise it is raised as an
        // event on ba.
        if (BA.isShellModeRuntimeCheck(ba))
			 {
            Class<?> cls = getClass();
		   						Method m;
		   						m = cls.getMethod("_class_globals",cls_reckalamontakhabrow.class);
		   						if (m != null) 
		   							m.invoke(this,new Object[] {null});
		   					}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
/**
 * Latest record given to _show_data; the click handler forwards it and the catch block logs its
 * name. Before the first _show_data it is the empty record made in class_globals.
 */
public valvinix.tarighi.valvinix.mcode._adapterlistkala _kala = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_darsad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_kala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvahedpool = null;
/**
 * Reused for each _show_data call and re-initialized every time, so it holds only the current
 * record's struck-through fee.
 */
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
public String _class_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Sub class_globals";
 //BA.debugLineNum = 3;BA.debugLine="Private p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 5;BA.debugLine="Public kala As adapterlistkala";
_kala = new valvinix.tarighi.valvinix.mcode._adapterlistkala();
 //BA.debugLineNum = 6;BA.debugLine="Private pnl_bk As Panel";
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 7;BA.debugLine="Private lbl_darsad As Label";
_lbl_darsad = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 8;BA.debugLine="Private lbl_price As Label";
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 9;BA.debugLine="Private lbl_fee As Label";
_lbl_fee = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 10;BA.debugLine="Private lbl_title As Label";
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private img_kala As ImageView";
_img_kala = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 12;BA.debugLine="Private lblvahedpool As Label";
_lblvahedpool = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Private rs As RichString";
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
 //BA.debugLineNum = 14;BA.debugLine="End Sub";
return "";
}
/**
 * Adds 10dip to pnl_bk's height, scaled by DipToCurrent: at a density of 3, a 200 px panel returns
 * 200 + 30 = 230. Valid only after _initialize has loaded the layout.
 */
public int  _getheight() throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Sub GetHeight As Int";
 //BA.debugLineNum = 19;BA.debugLine="Return pnl_bk.Height + 10dip";
return _pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
}
/**
 * pnl_bk sits inside p after LoadLayout. Since an Android view can have only one parent, it must
 * be detached before the caller adds it elsewhere; calling this again is harmless, as it then has
 * no parent to leave.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
 //BA.debugLineNum = 15;BA.debugLine="Sub GetPanel As Panel                 ' ignore";
 //BA.debugLineNum = 16;BA.debugLine="pnl_bk.RemoveView                'this is important!";
_pnl_bk.RemoveView();
 //BA.debugLineNum = 17;BA.debugLine="Return pnl_bk                     ' ignore";
return _pnl_bk;
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
}
/**
 * Adds 5dip to pnl_bk's width: at a density of 3, a 300 px panel returns 300 + 15 = 315.
 */
public int  _getwidth() throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Sub GetWidth As Int";
 //BA.debugLineNum = 23;BA.debugLine="Return pnl_bk.Width + 5dip";
return _pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
 //BA.debugLineNum = 24;BA.debugLine="End Sub";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// innerInitialize runs first so that ba exists for the calls below and class_globals has created
// _p. p is sized to the full screen before the layout is loaded into it, and loading binds pnl_bk,
// the labels and img_kala to the views of the same name.
innerInitialize(_ba);
 //BA.debugLineNum = 26;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 27;BA.debugLine="p.Initialize(\"\")";
_p.Initialize(ba,"");
 //BA.debugLineNum = 28;BA.debugLine="p.SetLayout(0,0,100%x,100%y)";
_p.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
 //BA.debugLineNum = 29;BA.debugLine="p.LoadLayout(\"L_RecKalaMontakhabRow\")";
_p.LoadLayout("L_RecKalaMontakhabRow",ba);
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return "";
}
/**
 * act_showkala's static item is set before StartActivity so the record is in place when the
 * activity is launched. The value is whatever the latest _show_data stored in _kala.
 */
public String  _pnl_bk_click() throws Exception{
 //BA.debugLineNum = 61;BA.debugLine="Sub pnl_bk_Click";
 //BA.debugLineNum = 62;BA.debugLine="act_showkala.item=kala";
valvinix.tarighi.valvinix.act_showkala._item = _kala;
 //BA.debugLineNum = 63;BA.debugLine="StartActivity(act_showkala)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,valvinix.tarighi.valvinix.act_showkala.getObject());
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return "";
}
/**
 * Fills the row from item inside one try block; any failure skips the remaining steps, and the
 * views keep what was already set. Unlike the group card, the image step runs before the title is
 * fitted, so a failure while handling FldLink leaves the title unfitted. FldFeeCall is checked
 * last and overrides the visibility set by the price step.
 */
public String  _show_data(valvinix.tarighi.valvinix.mcode._adapterlistkala _item) throws Exception{
 //BA.debugLineNum = 34;BA.debugLine="Public Sub Show_data( item As adapterlistkala )";
 //BA.debugLineNum = 35;BA.debugLine="Try";
try { //BA.debugLineNum = 36;BA.debugLine="lblvahedpool.Text=vahedpool";
// When FldFeeBadAzTakhfif parses above zero, it is the main price, FldFee is struck through in
// grey, and lbl_darsad shows 100 - FldFeeBadAzTakhfif*100/FldFee: FldFee 50000 and 45000 give 100
// - 90 = 10, shown as %10. Otherwise FldFee is the price, and lbl_fee and lbl_darsad are hidden. A
// null or non-numeric price string throws and jumps to the catch block. A zero FldFee gives an
// infinite double, not an exception.
_lblvahedpool.setText(BA.ObjectToCharSequence(valvinix.tarighi.valvinix.mcode._vahedpool));
 //BA.debugLineNum = 37;BA.debugLine="kala=item";
_kala = _item;
 //BA.debugLineNum = 38;BA.debugLine="lbl_title.Text=item.FldN_Kala";
_lbl_title.setText(BA.ObjectToCharSequence(_item.FldN_Kala));
 //BA.debugLineNum = 41;BA.debugLine="Dim darsad As Double=0";
double _darsad = 0;
 //BA.debugLineNum = 42;BA.debugLine="If item.FldFeeBadAzTakhfif>0 Then";
if (Double.parseDouble(_item.FldFeeBadAzTakhfif)>0) { 
 //BA.debugLineNum = 43;BA.debugLine="lbl_price.Text=NumberFormat2(item.FldFeeBadAzTak";
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFeeBadAzTakhfif),0,0,0,anywheresoftware.b4a.keywords.Common.True)));
 //BA.debugLineNum = 45;BA.debugLine="rs.Initialize(NumberFormat(item.FldFee,0,3))";
_rs.Initialize(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_item.FldFee),0,3)));
 //BA.debugLineNum = 46;BA.debugLine="rs.Strikethrough(0,rs.Length)";
_rs.Strikethrough(0,_rs.getLength());
 //BA.debugLineNum = 47;BA.debugLine="rs.Color(0xFF878787,0,rs.Length)";
_rs.Color(0xff878787,0,_rs.getLength());
 //BA.debugLineNum = 48;BA.debugLine="lbl_Fee.Text=rs";
_lbl_fee.setText(BA.ObjectToCharSequence(_rs.getObject()));
 //BA.debugLineNum = 49;BA.debugLine="darsad=100-item.FldFeeBadAzTakhfif*100/item.Fld";
_darsad = 100-Double.parseDouble(_item.FldFeeBadAzTakhfif)*100/Double.parseDouble(_item.FldFee);
 //BA.debugLineNum = 50;BA.debugLine="lbl_Darsad.Text=\"%\"&NumberFormat(darsad,0,2)";
_lbl_darsad.setText(BA.ObjectToCharSequence("%"+anywheresoftware.b4a.keywords.Common.NumberFormat(_darsad,0,2)));
 //BA.debugLineNum = 53;BA.debugLine="lbl_Fee.Visible=True";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 54;BA.debugLine="lbl_Darsad.Visible=True";
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 57;BA.debugLine="lbl_price.Text=NumberFormat2(item.FldFee,0,0,0,";
_lbl_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_item.FldFee),0,0,0,anywheresoftware.b4a.keywords.Common.True)));
 //BA.debugLineNum = 58;BA.debugLine="lbl_Fee.Visible=False";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 59;BA.debugLine="lbl_Darsad.Visible=False";
_lbl_darsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 63;BA.debugLine="Log(\"darsad: \"&darsad)";
anywheresoftware.b4a.keywords.Common.LogImpl("532112661","darsad: "+BA.NumberToString(_darsad),anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 64;BA.debugLine="Log(\"lbl_Darsad.Text : \"&lbl_Darsad.Text)";
anywheresoftware.b4a.keywords.Common.LogImpl("532112662","lbl_Darsad.Text : "+_lbl_darsad.getText(),anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 65;BA.debugLine="Log(\"item.FldFee: \"&item.FldFee)";
anywheresoftware.b4a.keywords.Common.LogImpl("532112663","item.FldFee: "+_item.FldFee,anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 66;BA.debugLine="Log(\"item.FldFeeBadAzTakhfif: \"&item.FldFeeBadAzTa";
anywheresoftware.b4a.keywords.Common.LogImpl("532112664","item.FldFeeBadAzTakhfif: "+_item.FldFeeBadAzTakhfif,anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 81;BA.debugLine="If item.FldLink.Trim.Length<5 Then";
if (_item.FldLink.trim().length()<5) { 
 //BA.debugLineNum = 82;BA.debugLine="img_kala.Bitmap=LoadBitmap(File.DirAssets,\"nothi";
_img_kala.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nothing2.png")).getObject());
 }else {
 //BA.debugLineNum = 85;BA.debugLine="Dim s() As String";
String[] _s;
 //BA.debugLineNum = 86;BA.debugLine="s=Regex.Split(\",\",item.FldLink)";
_s = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_item.FldLink);
 //BA.debugLineNum = 87;BA.debugLine="If s.Length>0 Then";
if (_s.length>0) { 
 //BA.debugLineNum = 88;BA.debugLine="mycode.downloadimage(\"mycode.downloadimage\",s(0),";
valvinix.tarighi.valvinix.mycode._downloadimage(ba,_s[0],_img_kala);
 //BA.debugLineNum = 90;BA.debugLine="img_kala.Enabled=True";
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 //BA.debugLineNum = 93;BA.debugLine="mycode.fit_label_txtline(\"mycode.fit_label_txtline\"";
valvinix.tarighi.valvinix.mycode._fit_label_txtline(ba,_lbl_title,1);
 //BA.debugLineNum = 97;BA.debugLine="If item.FldFeeCall=1 Then";
if ((_item.FldFeeCall).equals(BA.NumberToString(1))) { 
 //BA.debugLineNum = 98;BA.debugLine="lbl_fee.Visible=True";
_lbl_fee.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 99;BA.debugLine="lblvahedpool.Visible=False";
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 100;BA.debugLine="lbl_fee.Text=\"لطفا تماس بگیرید\"";
_lbl_fee.setText(BA.ObjectToCharSequence("لطفا تماس بگیرید"));
 //BA.debugLineNum = 101;BA.debugLine="lbl_price.Visible=False";
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lbl_price.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblvahedpool.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Any exception from the try lands here, including failed parses and a null FldLink at
			// trim. _kala is assigned only after the vahedpool text is set, so an early failure
			// logs the previous record's name. img_kala is disabled and remains so until a later
			// call reaches the download path.
			ba.setLastException(e); //BA.debugLineNum = 105;BA.debugLine="Log(kala.FldN_Kala)";
anywheresoftware.b4a.keywords.Common.LogImpl("532112682",_kala.FldN_Kala,0);
 //BA.debugLineNum = 106;BA.debugLine="img_kala.Enabled=False";
_img_kala.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 107;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("532112684",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 110;BA.debugLine="End Sub";
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Kept so the called sub can read which object triggered it.
BA.senderHolder.set(sender);
// GetPanel is the only sub matched by name here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
