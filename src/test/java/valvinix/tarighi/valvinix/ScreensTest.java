/*
 * Drives the app's screens through clicks under Robolectric and checks what they show and which
 * activity each click starts. setUp starts Host, creates main and settles, so the home page's rows
 * and mcode._listkalamontakhab are filled before any test runs. A click finds a view by name
 * through Host.named and calls performClick; started() then takes the intent of the next started
 * activity. The data handed to that activity is read from its static fields, such as
 * act_showkala._item or act_listkaladefault._group. Screens are opened with open() after their
 * static field is set, and several tests change fields of the shared discounted articles in place.
 */
package valvinix.tarighi.valvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private View home;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // setup() runs create, start and resume; the decor view is the root that the name lookups
        // search.
        home = Robolectric.buildActivity(main.class).setup().get().getWindow().getDecorView();
        Host.settle();
    }

    private static Class<?> started() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each click is followed by one
        // call; it gives null when no activity was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    private static void click(View root, String name, int index) {
        // Host.named can return several views with the same name, and index picks one. The assert
        // fails if the view has no click listener, since performClick then returns false.
        assertTrue(Host.named(root, name).get(index).performClick());
    }

    private static TextView label(View root, String name) {
        // Takes the first view with that name; the cast throws if it is not a TextView.
        return (TextView) Host.named(root, name).get(0);
    }

    private static View open(Class<? extends Activity> activity) throws Exception {
        // The target activity reads its static fields while it is being created, so tests set them
        // before calling this.
        View screen = Robolectric.buildActivity(activity).setup().get().getWindow().getDecorView();
        Host.settle();
        return screen;
    }

    /** The home page's parts: 0 the chips, 1 the discount row, 2 to 4 the group rows, then the orders. */
    private static View row(int index) {
        // Reads main.mostCurrent, so it only works while the home activity from setUp is the
        // current one.
        return main.mostCurrent._scvhome.getPanel().getObject().getChildAt(index);
    }

    private static ArrayList<String> texts(View root, String name) {
        ArrayList<String> texts = new ArrayList<>();
        // Views are taken in the order Host.named returns them, which the list assertions depend
        // on.
        for (View view : Host.named(root, name))
            texts.add(((TextView) view).getText().toString());
        return texts;
    }

    private static mcode._adapterlistkala discounted(int index) {
        // The objects are shared: a test that changes a field changes the article for every later
        // use of this list.
        return (mcode._adapterlistkala) mcode._listkalamontakhab.Get(index);
    }

    @Test
    public void homePageShowsChipsDiscountRowGroupRowsAndOrders() throws Exception {
        ArrayList<String> texts = Host.texts(home);
        // Chip names, group titles, article names, order numbers, the order discount with its
        // currency and the order date must all appear somewhere on the page.
        assertTrue(texts.containsAll(Arrays.asList("Groceries", "Hygiene", "Tea, rice and sugar", "Oil and honey", "Soap", "Black tea 500 g", "Hand soap", "Olive oil 1 l", "1001", "1002", "50,000 ریال", "1403/09/24")));
        assertEquals(Arrays.asList("1001", "1002"), texts(home, "lbl_c_factor"));
        ArrayList<String> titles = new ArrayList<>();
        // Rows 1 to 4 are the discount row and the three group rows.
        for (int i = 1; i <= 4; i++)
            titles.add(label(row(i), "lbl_title").getText().toString());
        // The discount row's title is a fixed text; the group rows show their group names.
        assertEquals(Arrays.asList("تخفیف ویژه", "Tea, rice and sugar", "Oil and honey", "Soap"), titles);
        // The spaces around the word are part of the expected text.
        assertEquals(" بیشتر ", label(row(1), "lblmore").getText().toString());
        assertEquals(2, mcode._listkalamontakhab.getSize());
    }

    @Test
    public void chipOpensCategoriesWhenShowMainGroupIsTrueAndTheListOtherwise() throws Exception {
        // Under the default setting, the first chip opens the categories for main group "1" and
        // sets _dastebandireset.
        click(home, "pnl_bk", 0);
        assertSame(act_dastebandi.class, started());
        assertEquals("1", act_dastebandi._c_grooh);
        assertTrue(mcode._dastebandireset);
        // "true" keeps the categories, now for the second chip's group, "2".
        mcode._wshowmaingroup = "true";
        click(home, "pnl_bk", 1);
        assertSame(act_dastebandi.class, started());
        assertEquals("2", act_dastebandi._c_grooh);
        // "TRUE" is not taken as true, so the first chip opens the list with its group;
        // _dastebandireset is cleared first so the check below sees the click set it again.
        mcode._wshowmaingroup = "TRUE";
        mcode._dastebandireset = false;
        click(home, "pnl_bk", 0);
        assertSame(act_listkaladefault.class, started());
        assertEquals("Groceries", act_listkaladefault._group.FldN_S_GroohKala);
        assertTrue(mcode._dastebandireset);
    }

    @Test
    public void categoryTileOpensTheListWithItsGroup() throws Exception {
        // Set before open, because the categories screen reads the main group while it is created.
        act_dastebandi._c_grooh = "1";
        View screen = open(act_dastebandi.class);
        // The first two texts are the subgroup tiles of main group "1", in order.
        assertEquals(Arrays.asList("Tea, rice and sugar", "Oil and honey"), Host.texts(screen).subList(0, 2));
        // Cleared so the assert below shows that the tile click sets it.
        mcode._dastebandireset = false;
        // Tile 1 is "Oil and honey", subgroup "12".
        click(screen, "pnl_bk", 1);
        assertSame(act_listkaladefault.class, started());
        assertEquals("12", act_listkaladefault._group.FldC_S_GroohKala);
        assertTrue(mcode._dastebandireset);
    }

    @Test
    public void groupRowMoreAndTitleOpenTheListAndDiscountMoreOpensTheSelectedList() throws Exception {
        // row(3) is the second group row, subgroup 12; row(4) is the third, subgroup 21.
        click(row(3), "lblmore", 0);
        assertSame(act_listkaladefault.class, started());
        assertEquals("12", act_listkaladefault._group.FldC_S_GroohKala);
        click(row(4), "lbl_title", 0);
        assertSame(act_listkaladefault.class, started());
        assertEquals("21", act_listkaladefault._group.FldC_S_GroohKala);
        // The discount row's more link opens act_listkalamontakhab, which lists the two discounted
        // articles by title.
        click(row(1), "lblmore", 0);
        assertSame(act_listkalamontakhab.class, started());
        assertEquals(Arrays.asList("Basmati rice 1 kg", "Hand soap"), texts(open(act_listkalamontakhab.class), "lbl_title"));
        // A selected-list row is first bound to the article with no discount, then rebound to it
        // with the discount. The rebound row must show 150,000 after discount, 200,000 before it
        // and the percent, which matches (200000 - 150000) / 200000 = 25%.
        cls_recselectedrow selected = new cls_recselectedrow();
        selected._initialize(main.mostCurrent.activityBA);
        discounted(0).FldFeeBadAzTakhfif = "0";
        selected._show_data(discounted(0));
        discounted(0).FldFeeBadAzTakhfif = "150000";
        selected._show_data(discounted(0));
        assertTrue(Host.texts(selected._pnl_bk.getObject()).containsAll(Arrays.asList("150,000", "200,000", "%25")));
    }

    @Test
    public void itemCardAndSelectedRowOpenTheProductPage() throws Exception {
        // pnl_bk 1 in the first group row is its first card: it opens the product page for 101,
        // the first article of group 11.
        click(row(2), "pnl_bk", 1);
        assertSame(act_showkala.class, started());
        assertEquals("101", act_showkala._item.FldC_Kala);
        // The second selected-list row hands over the very object held in
        // mcode._listkalamontakhab.
        click(open(act_listkalamontakhab.class), "pnl_bk", 1);
        assertSame(act_showkala.class, started());
        assertSame(discounted(1), act_showkala._item);
    }

    @Test
    public void productPageShowsPagesPriceDiscountGiftAndComments() throws Exception {
        // The product page reads act_showkala._item while it is created.
        act_showkala._item = discounted(0);
        View page = open(act_showkala.class);
        ViewGroup pager = (ViewGroup) Host.named(page, "asviewpager1").get(0);
        // The inner group on the pager's first page holds two children.
        assertEquals(2, ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildCount());
        assertEquals("150,000", label(page, "lbl_price").getText().toString());
        TextView fee = label(page, "lbl_fee");
        assertEquals("200,000", fee.getText().toString());
        // One strikethrough span lies on the first seven characters, the length of "200,000".
        assertEquals(1, ((Spanned) fee.getText()).getSpans(0, 7, StrikethroughSpan.class).length);
        // The 25 matches 150000 against 200000, and the text keeps its trailing space.
        assertEquals("%25 تخفیف ", label(page, "lbl_darsad").getText().toString());
        assertEquals(View.VISIBLE, Host.named(page, "pnl_darsad").get(0).getVisibility());
        click(page, "pnl_gift", 0);
        // The gift dialog's message holds the counts 2 and 1 from Eshan "2,1" and the article's
        // name.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2 تا بخر ---------> 1 تا Basmati rice 1 kg ببر"));
        // Full screen opens the slideshow with the same article object.
        click(page, "lbl_fullscreen", 0);
        assertSame(act_imageslideshow.class, started());
        assertSame(discounted(0), act_imageslideshow._item);
        assertEquals("Good rice, cooks well.", texts(page, "lbl_comments").get(0));
        // Each comment row's stars and report button must fit inside the row: top plus height may
        // be no more than the row's height.
        for (View stars : Host.named(page, "ratingbar1")) {
            ViewGroup row = (ViewGroup) stars.getParent();
            for (View view : Arrays.asList(stars, Host.named(row, "btnreport").get(0)))
                assertTrue(((AbsoluteLayout.LayoutParams) view.getLayoutParams()).y + view.getLayoutParams().height <= row.getLayoutParams().height);
        }
        // The usernames come in the order the comments are shown.
        assertEquals(Arrays.asList("Sara", "Ali"), texts(page, "lbl_username"));
        assertEquals("1403/09/21", label(page, "lbl_date").getText().toString());
        RatingBar rating = (RatingBar) Host.named(page, "ratingbar1").get(0);
        // The rating comes through as 4.5, and the bar is disabled, so it only displays the
        // rating.
        assertEquals(4.5f, rating.getRating(), 0);
        assertFalse(rating.isEnabled());
        click(page, "btnreport", 0);
        // Report shows a toast with this exact text.
        assertEquals("گزارش محتوای نامناسب برای این پیام ارسال گردید.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productPageOfAnArticleWithoutDiscountOrGiftAndWithPriceOnCall() throws Exception {
        mcode._adapterlistkala item = discounted(0);
        // No price after discount, gift "0,0" and price on call, all set on the shared article and
        // not set back.
        item.FldFeeBadAzTakhfif = "0";
        item.Eshan = "0,0";
        item.FldFeeCall = "1";
        act_showkala._item = item;
        View page = open(act_showkala.class);
        // Price on call replaces the fee with a fixed text, and the discount price, percent and
        // gift panel are gone.
        assertEquals("لطفا تماس بگیرید", label(page, "lbl_fee").getText().toString());
        assertEquals(View.GONE, label(page, "lbl_price").getVisibility());
        assertEquals(View.GONE, Host.named(page, "pnl_darsad").get(0).getVisibility());
        assertEquals(View.GONE, Host.named(page, "pnl_gift").get(0).getVisibility());
        // A product part bound directly to the same article; clicking its gift panel must open no
        // dialog, as there is no gift.
        cls_showkala1 shown = new cls_showkala1();
        shown._initialize(main.mostCurrent.activityBA, item);
        shown._pnl_gift_click();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void productPageAndCommentWithValuesThatAreNotNumbers() throws Exception {
        BA ba = main.mostCurrent.activityBA;
        mcode._adapterlistkala item = discounted(0);
        // A fee that is not a number and an empty discount price must not throw: the name still
        // shows and the price label stays empty.
        item.FldFee = "call us";
        item.FldFeeBadAzTakhfif = "";
        cls_showkala1 shown = new cls_showkala1();
        shown._initialize(ba, item);
        assertEquals("Basmati rice 1 kg", shown._lbl_kalaname.getText());
        assertEquals("", shown._lbl_price.getText());
        mcode._adapterlistcomments comment = new mcode._adapterlistcomments();
        comment.CommentText = "No stars";
        // A rate that is not a number gives 0 stars, and the comment row keeps its height of 160
        // dip.
        comment.Rate = "five";
        cls_showkala2 row = new cls_showkala2();
        row._initialize(ba, comment);
        assertEquals("No stars", row._lbl_comments.getText());
        assertEquals(0, row._ratingbar1.getObject().getRating(), 0);
        assertEquals(anywheresoftware.b4a.keywords.Common.DipToCurrent(160), row._pnl_bk.getHeight());
    }

    @Test
    public void orderRowShowsTheDiscountWithTheCurrencyAndOpensTheInvoice() throws Exception {
        // row(5) is the first order: its discount is shown with the currency text after it.
        assertEquals("50,000 ریال", label(row(5), "lbl_thakhfif").getText().toString());
        // The second order's panel opens the invoice screen with its number, "1002".
        click(row(6), "pnl_bk", 0);
        assertSame(act_rizfactorshow.class, started());
        assertEquals("1002", act_rizfactorshow._shomarefaktor);
        mcode._adapterlistsefaresh order = new mcode._adapterlistsefaresh();
        order.FldShomareFaktor = "7";
        // A discount that is not a number leaves the label empty while the order number still
        // shows.
        order.takhfif = "n/a";
        cls_rectakhfifat bad = new cls_rectakhfifat();
        bad._initialize(main.mostCurrent.activityBA);
        bad._show_data(order);
        assertEquals("7", bad._lbl_c_factor.getText());
        assertEquals("", bad._lbl_thakhfif.getText());
    }
}
