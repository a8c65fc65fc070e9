/*
 * Checks, under Robolectric, how article rows and httpjob requests behave against the StoreServer
 * that Host.start returns. Every test gets a fresh act_listkaladefault activity, and its
 * activityBA is the parent of the rows, jobs and image downloads the test creates; main._loaddata
 * runs before each test. Rows are built through groupRow, which calls Host.settle, so the row's
 * request has answered before any assert. Tests that change a static setting in mcode load again
 * afterwards, with a new row or _loadgetkala, because a setting takes effect on the next load.
 * Prices, stock, gifts and images are checked both in the row's _listkala data and in the texts
 * its panel shows.
 */
package valvinix.tarighi.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Kept so the image tests can count how often the server was asked for a path.
     */
    private StoreServer server;
    private BA ba;

    /** A class module whose JobDone keeps the job it was handed. */
    public static class JobTarget extends B4AClass.ImplB4AClass {
        /**
         * Stays null until the job's JobDone reaches this instance; postDiscountFilter compares it
         * by identity with the job it posted.
         */
        httpjob done;

        JobTarget(BA parent) {
            // A class BA shares its parent's context; its subs table is filled on the next line,
            // and until then any event raised on it finds no sub and is skipped.
            ba = new BA(parent, this, null, "JobTarget");
            // loadHtSubs keys each underscore method by its name without the underscore,
            // lowercased, so _jobdone answers the event "jobdone" in any case.
            ba.loadHtSubs(JobTarget.class);
        }

        /**
         * Keep this exact name: if it is renamed, it drops out of the subs table, the job's
         * completion is skipped silently, and the assertSame in postDiscountFilter fails.
         */
        public void _jobdone(httpjob job) {
            done = job;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        // setup() runs create, start and resume, so activityBA is the BA that B4AActivity.onCreate
        // built, and it is no longer paused.
        ba = Robolectric.buildActivity(act_listkaladefault.class).setup().get().activityBA;
        main._loaddata();
    }

    /**
     * Builds a bare group record from the main group code, the subgroup code and the name; no
     * other field is set, and the name is what a row shows as its title.
     */
    static mcode._adapterlistgroohkala group(String mainGroup, String subGroup, String name) {
        mcode._adapterlistgroohkala g = new mcode._adapterlistgroohkala();
        g.FldC_M_GroohKala = mainGroup;
        g.FldC_S_GroohKala = subGroup;
        g.FldN_S_GroohKala = name;
        return g;
    }

    private cls_kalagrouprow groupRow(String subGroup) throws Exception {
        cls_kalagrouprow row = new cls_kalagrouprow();
        // The main group code is the subgroup's first character, so "11" becomes main group "1"
        // with the name "Group 11", which is the title the first test finds among the panel's
        // texts.
        row._initialize(ba, group(subGroup.substring(0, 1), subGroup, "Group " + subGroup));
        // _initialize starts the row's request; settling before returning lets every caller read
        // _listkala and the panel at once.
        Host.settle();
        return row;
    }

    private static mcode._adapterlistkala article(List list, int index) {
        // List.Get returns Object; the cast throws ClassCastException if the list holds anything
        // but article records.
        return (mcode._adapterlistkala) list.Get(index);
    }

    private static ImageView cardImage(cls_kalagrouprow row, int index) {
        // The list view's first child is the group that holds the cards; each card view carries
        // its cls_reckalagroupitem in its tag, so index counts cards in child order.
        cls_reckalagroupitem card = (cls_reckalagroupitem) ((ViewGroup) row._lv.getObject().getChildAt(0)).getChildAt(index).getTag();
        return card._img_kala.getObject();
    }

    private static int bitmapWidth(ImageView view) {
        // Assumes the image view shows a BitmapDrawable and throws otherwise; the widths tell
        // images apart: 16 for the downloaded a1.png and 64 for what a broken download shows.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void groupRowShowsTheGroupsArticlesInStockAsCards() throws Exception {
        cls_kalagrouprow row = groupRow("11");
        // Under the default settings group 11 yields two articles; the stock test gets three once
        // hiding is off, so one article is left out here and its name is missing from the texts
        // below.
        assertEquals(2, row._listkala.getSize());
        assertEquals("101", article(row._listkala, 0).FldC_Kala);
        assertEquals("Loose black tea, 500 g pack", article(row._listkala, 0).FldTozihat);
        assertEquals("2,1", article(row._listkala, 1).Eshan);
        java.util.List<String> texts = Host.texts(row._pnl_bk.getObject());
        // Prices appear with thousands separators, such as "120,000", and the discount appears as
        // a percent with a leading %, such as "%25".
        assertTrue(texts.containsAll(java.util.Arrays.asList("Group 11", "Black tea 500 g", "120,000", "Basmati rice 1 kg", "150,000", "%25")));
        assertFalse(texts.contains("White sugar 1 kg"));
    }

    @Test
    public void stockRuleDropsOutOfStockOnlyWhenHidingAndNotSellingBeyondStock() throws Exception {
        // Set and not set back: with hiding off, every article of group 11 is listed, three in
        // all.
        mcode._whidebmande = false;
        assertEquals(3, groupRow("11")._listkala.getSize());
        cls_kalagrouprow row = groupRow("11");
        // Two articles written by hand: code 1 has fldMande 0 and code 2 has fldMande 3, both with
        // fldPorForoosh 0. Numeric codes come back as strings, as the "2" below shows.
        String json = "[{\"fldC_Kala\":1,\"fldMande\":0,\"fldPorForoosh\":0,\"fldLink\":\"\"},{\"fldC_Kala\":2,\"fldMande\":3,\"fldPorForoosh\":0,\"fldLink\":\"\"}]";
        mcode._whidebmande = true;
        // _loadgetkala parses the JSON directly, so no request and no settle are needed; with
        // hiding on, article 1, whose stock is 0, is dropped and one article remains.
        row._loadgetkala(json);
        assertEquals(1, row._listkala.getSize());
        assertEquals("2", article(row._listkala, 0).FldC_Kala);
        // Allowing sales beyond stock keeps the article with stock 0 even while hiding is on, so
        // both remain.
        mcode._forooshbishazmojoodi = "1";
        row._loadgetkala(json);
        assertEquals(2, row._listkala.getSize());
    }

    @Test
    public void feeTypeChoosesThePriceField() throws Exception {
        // Under the default fee type, the second article of group 11 has 150000 after discount.
        assertEquals("150000", article(groupRow("11")._listkala, 1).FldFeeBadAzTakhfif);
        // With _feetip "5", the new row puts 200005 in FldFee and "0" in FldFeeBadAzTakhfif, and
        // its card shows the fee as "200,005".
        mcode._feetip = "5";
        cls_kalagrouprow row = groupRow("11");
        assertEquals("200005", article(row._listkala, 1).FldFee);
        assertEquals("0", article(row._listkala, 1).FldFeeBadAzTakhfif);
        assertTrue(Host.texts(row._pnl_bk.getObject()).contains("200,005"));
        // Fee type "2" puts into FldFee the value the default type showed after discount, 150000.
        mcode._feetip = "2";
        assertEquals("150000", article(groupRow("11")._listkala, 1).FldFee);
    }

    @Test
    public void shortResponseLeavesTheListAsItWas() throws Exception {
        cls_kalagrouprow row = groupRow("11");
        // Swaps the row's group for subgroup "99" and fetches again; the answer for it is too
        // short to use, so the two articles already loaded stay.
        row._item1 = group("2", "99", "Empty");
        row._getdata();
        Host.settle();
        assertEquals(2, row._listkala.getSize());
    }

    @Test
    public void showTakesTheNewGroupsTitle() throws Exception {
        cls_kalagrouprow row = groupRow("11");
        // _show swaps both the title and _item1, which later fetches such as _getdata use.
        row._show(group("1", "12", "Oil and honey"));
        assertEquals("Oil and honey", row._lbl_title.getText());
        assertEquals("12", row._item1.FldC_S_GroohKala);
    }

    /** Posts the discount filter with the given apiKey through an httpjob; the job must reach its target's JobDone. */
    private httpjob postDiscountFilter(String apiKey) throws Exception {
        JobTarget target = new JobTarget(ba);
        httpjob job = new httpjob();
        // "articles" is the job's name; target is the instance whose JobDone gets the finished
        // job.
        job._initialize(ba, "articles", target);
        Map filter = new Map();
        filter.Initialize();
        filter.Put("haveDiscount", true);
        // A multipart post of the filter map with an empty file list, to the address built from
        // mcode._s.UrlMain.
        job._postmultipart("https://" + mcode._s.UrlMain + "/api/Store/GetArticleByGroupPaging", filter, new List());
        // The apiKey header goes onto the request the job has already built; the tests rely on it
        // being sent with the request after this line.
        job._getrequest().SetHeader("apiKey", apiKey);
        // Nothing is checked until the job has finished and reached JobDone.
        Host.settle();
        assertSame(job, target.done);
        return job;
    }

    @Test
    public void jobCompletesIntoItsTargetWithTheBodyInTheTempFolder() throws Exception {
        httpjob job = postDiscountFilter(Host.API_KEY);
        assertTrue(job._success);
        // The body is kept in httputils2service._tempfolder under the job's task id until _release
        // deletes it, as the last check shows.
        File body = new File(httputils2service._tempfolder, String.valueOf(job._taskid));
        assertTrue(body.exists());
        assertTrue(job._getstring().contains("Hand soap"));
        job._release();
        assertFalse(body.exists());
    }

    @Test
    public void wrongApiKeyFailsTheJobWithTheServersErrorAndLeavesTheRowEmpty() throws Exception {
        httpjob job = postDiscountFilter("wrong");
        assertFalse(job._success);
        // The server's own error text ends up in _errormessage.
        assertTrue(job._errormessage.contains("invalid apiKey"));
        // Set and not set back; rows that ask with this key get no articles, so the list is empty
        // rather than the row failing.
        mcode._s.ApiKey = "wrong";
        assertEquals(0, groupRow("11")._listkala.getSize());
    }

    @Test
    public void discountRowPublishesTheDiscountedArticlesWithTheirGift() throws Exception {
        // The discount row fills mcode._listkalamontakhab, a static list that other screens and
        // tests also read.
        cls_takfifatvije_row row = new cls_takfifatvije_row();
        row._initialize(ba);
        Host.settle();
        assertEquals(2, mcode._listkalamontakhab.getSize());
        assertEquals("102", article(mcode._listkalamontakhab, 0).FldC_Kala);
        // Eshan holds the gift as a pair: "2,1" for article 102.
        assertEquals("2,1", article(mcode._listkalamontakhab, 0).Eshan);
        assertEquals("301", article(mcode._listkalamontakhab, 1).FldC_Kala);
        java.util.List<String> texts = Host.texts(row._pnl_bk.getObject());
        assertTrue(texts.containsAll(java.util.Arrays.asList("Basmati rice 1 kg", "Hand soap", "45,000", "%10")));
    }

    @Test
    public void cardsReboundFromAPriceOnCallArticleShowThePriceAgain() throws Exception {
        // In group 12 the first article is priced on call, so its price of 300,000 is not shown at
        // first.
        cls_kalagrouprow row = groupRow("12");
        assertFalse(Host.texts(row._pnl_bk.getObject()).contains("300,000"));
        article(row._listkala, 0).FldFeeCall = "0";
        // After FldFeeCall is set to "0", rebinding must show the price again, and the currency
        // text must then appear exactly twice in the row.
        row._lv.notifyDataSetChanged();
        java.util.List<String> texts = Host.texts(row._pnl_bk.getObject());
        assertTrue(texts.contains("300,000"));
        assertEquals(2, Collections.frequency(texts, mcode._vahedpool));
        cls_takfifatvije_row discounts = new cls_takfifatvije_row();
        discounts._initialize(ba);
        Host.settle();
        // The discount card goes to price on call and back; after the second rebind, its price of
        // 150,000 and the currency text, twice again, must be shown.
        article(mcode._listkalamontakhab, 0).FldFeeCall = "1";
        discounts._lv.notifyDataSetChanged();
        article(mcode._listkalamontakhab, 0).FldFeeCall = "0";
        discounts._lv.notifyDataSetChanged();
        texts = Host.texts(discounts._pnl_bk.getObject());
        assertTrue(texts.contains("150,000"));
        assertEquals(2, Collections.frequency(texts, mcode._vahedpool));
    }

    @Test
    public void cardImagesAreDownloadedSavedAndLaterReadFromDisk() throws Exception {
        // Counts the earlier requests for a1.png first, so the check holds even if the server was
        // asked for it before this test.
        int before = Collections.frequency(server.requestedPaths(), "/images/a1.png");
        cls_kalagrouprow row = groupRow("11");
        assertEquals(16, bitmapWidth(cardImage(row, 0)));
        // A downloaded image is saved in starter._sharedfolder under the file name taken from the
        // URL.
        assertTrue(new File(starter._sharedfolder, "a1.png").exists());
        String url = "https://" + mcode._s.UrlMain + "/images/a1.png";
        assertEquals(before + 1, Collections.frequency(server.requestedPaths(), "/images/a1.png"));
        ImageViewWrapper view = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), new ImageView(ba.context));
        // A second download of the same URL into a fresh view must be served from the saved file:
        // the view gets the 16-wide image while the server's count for the path stays the same.
        mycode._downloadimage(ba, url, view);
        Host.settle();
        assertEquals(16, bitmapWidth(view.getObject()));
        assertEquals(before + 1, Collections.frequency(server.requestedPaths(), "/images/a1.png"));
        // No download task is left waiting once everything has settled.
        assertEquals(0, imagedownloader._tasks.getSize());
    }

    @Test
    public void failedOrUndecodableDownloadShowsTheLogoOnTheViewsWaitingForIt() throws Exception {
        cls_kalagrouprow row = groupRow("12");
        // Both cards of group 12 get an image: the first a downloaded 16-wide one, the second the
        // 64-wide fallback.
        assertEquals(16, bitmapWidth(cardImage(row, 0)));
        assertEquals(64, bitmapWidth(cardImage(row, 1)));
        ImageViewWrapper view = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), new ImageView(ba.context));
        // broken.png either fails or cannot be decoded; the view gets the 64-wide image, and
        // nothing is saved under its name.
        mycode._downloadimage(ba, "https://" + mcode._s.UrlMain + "/images/broken.png", view);
        Host.settle();
        assertEquals(64, bitmapWidth(view.getObject()));
        assertFalse(new File(starter._sharedfolder, "broken.png").exists());
    }
}
