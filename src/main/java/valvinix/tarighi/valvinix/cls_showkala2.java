/*
 * Renders one product comment. `initialize` loads a layout into a full-screen panel and copies the
 * comment text, date, commenter name and rating into the views. It then grows the comment label to
 * its measured text height and sizes the two enclosing panels around it. Callers take the
 * background panel from `getpanel` or `callSub("GETPANEL")` and read its size from `getheight` and
 * `getwidth`, which add 10 dip and 5 dip of spacing.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_showkala2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static method table shared by all instances, filled by the first one to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valvinix.tarighi.valvinix.cls_showkala2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs `class_globals`, which recreates every view wrapper before the layout
        // is loaded.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", cls_showkala2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_comments = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_username = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_1 = null;
public mcode._adapterlistcomments _comment = null;
public flm.b4a.ratingbar.RatingBar _ratingbar1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreport = null;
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

public String  _btnreport_click() throws Exception{
// The handler only shows a long toast; no request is made here.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("گزارش محتوای نامناسب برای این پیام ارسال گردید."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _class_globals() throws Exception{
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_comments = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_username = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_1 = new anywheresoftware.b4a.objects.PanelWrapper();
_comment = new mcode._adapterlistcomments();
_ratingbar1 = new flm.b4a.ratingbar.RatingBar();
_btnreport = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public int  _getheight() throws Exception{
// Adds 10 dip of spacing below the panel; for example, a 120-pixel panel at density 1 reports 130.
return _pnl_bk.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the background panel from its loading parent so a list can host it directly.
_pnl_bk.RemoveView();
return _pnl_bk;
}
public int  _getwidth() throws Exception{
return _pnl_bk.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
}
/**
 * The layout is loaded before any label is touched, so the wrappers are bound when their text is
 * set.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,mcode._adapterlistcomments _c) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
innerInitialize(_ba);
_p.Initialize(ba,"");
_p.SetLayout(0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,ba));
_p.LoadLayout("L_showKala2",ba);
_comment = _c;
try {
_lbl_comments.setText(BA.ObjectToCharSequence(_c.CommentText));
_lbl_date.setText(BA.ObjectToCharSequence(_comment.CommentDate));
_lbl_username.setText(BA.ObjectToCharSequence(_comment.CommenterName));
// `Rate` must parse as a number. Otherwise the catch skips the disable and resize steps, leaving
// the already set labels at their layout heights.
_ratingbar1.setRating((float)(Double.parseDouble(_comment.Rate)));
// Disabled so the stars only display the stored rating.
_ratingbar1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// grow the comment label to fit its text, then size the panels around it
_su = new anywheresoftware.b4a.objects.StringUtils();
// Measures the label's current text, so it must follow the `setText` above; 10 dip of padding is
// added to the measured height.
_lbl_comments.setHeight(_su.MeasureMultilineTextHeight(_lbl_comments.getObject(),BA.ObjectToCharSequence(_lbl_comments.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
// Both panels get the same height: comment plus date plus rating bar plus 10 dip. `getheight` then
// adds another 10 dip on top.
_pnl_1.setHeight(_lbl_comments.getHeight()+_lbl_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)+_ratingbar1.getHeight());
_pnl_bk.setHeight(_lbl_comments.getHeight()+_lbl_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10)+_ratingbar1.getHeight());
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("539911440",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Same name-based dispatch as the product view: "GETPANEL" returns the detached panel, anything
 * else returns `SubNotFound`.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
public String  _pnl_bk_click() throws Exception{
return "";
}
/**
 * Empty handler; the bar is disabled in `initialize`, so the user cannot change the rating.
 */
public String  _ratingbar1_changed(float rating) throws Exception{
return "";
}
}
