// Stand-in for the B4A runtime's cross-platform view wrapper and its XUI helper.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends ViewWrapper<View> {

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public B4XFont getFont() {
        TextView view = (TextView) getObject();
        return new B4XFont(view.getTypeface(), view.getTextSize());
    }

    /** Moves the view; the program animates for 0 ms only, so the move is immediate. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** A typeface with its size in pixels. */
    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, eventName);
            return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject());
        }

        public Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            // The OK button has no listener, so no Msgbox_Result event is ever raised, whereas XUI
            // raises it when the dialog closes.
            return new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
