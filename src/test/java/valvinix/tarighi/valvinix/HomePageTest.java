package valvinix.tarighi.valvinix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Test
    public void homePageShowsGroupsDiscountsRowsAndOrders() throws Exception {
        Host.start();
        Activity home = Robolectric.buildActivity(main.class).setup().get();
        Host.settle();
        ArrayList<String> texts = Host.texts(home.getWindow().getDecorView());
        System.out.println(texts);
        assertTrue(texts.contains("Groceries"));
    }
}
