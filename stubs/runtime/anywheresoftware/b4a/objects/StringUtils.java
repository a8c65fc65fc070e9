// Stand-in for the B4A string utilities library: the height that a label's text takes at the label's width.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = Math.max(1, label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width).build().getHeight();
    }
}
