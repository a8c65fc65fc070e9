// Stand-in for the B4A runtime's keywords: the constants and calls that the program's modules use.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** The screen's density, set when a module starts. */
    public static float Density = 1;
    public static final Colors Colors = new Colors();
    public static final Regex Regex = new Regex();
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    public static class Colors {
        public static final int Red = 0xFFFF0000;
        public static final int White = 0xFFFFFFFF;
        public static final int Gray = 0xFF888888;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        DecimalFormat format = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** Starts an activity module, given as its class. */
    public static void StartActivity(BA ba, Object activity) {
        // Only a Class works here; anything else, such as a module name given as a string, throws
        // ClassCastException, whereas B4A's StartActivity also takes a module name or an Intent.
        Intent intent = new Intent(ba.context, (Class<?>) activity);
        if (!(ba.context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(intent);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        ba.callSubDelayed(component, sub, argument);
    }

    /** This program shows no progress dialog, so there is none to hide. */
    public static void ProgressDialogHide() {
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return bitmap;
    }

    /** Smart string formatting; the program gives no format, so the value's plain text. */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static boolean Not(boolean value) {
        return !value;
    }
}
