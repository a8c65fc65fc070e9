// Stand-in for the B4A runtime's DateTime keywords.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String Date(long ticks) {
        // The pattern is fixed here, whereas B4A formats with the settable DateTime.DateFormat.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new java.util.Date(ticks));
    }
}
