// Stand-in for the B4A runtime's view wrapper: geometry on the layout params (left, top, width, height in pixels) and the view's events.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Raises the view's click event into the module, where it has a sub for it. */
    public void hookEvents(final BA ba, final String eventName) {
        // Only _click is wired here, whereas B4A views also raise LongClick and their other
        // events.
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        }
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) {
            p = new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
            getObject().setLayoutParams(p);
        }
        return p;
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = params();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).x : p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).leftMargin : 0;
    }

    public int getTop() {
        ViewGroup.LayoutParams p = params();
        return p instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) p).y : p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).topMargin : 0;
    }

    public int getWidth() {
        return params().width;
    }

    public int getHeight() {
        return params().height;
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams p = params();
        if (p instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) p).x = left;
        else if (p instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) p).leftMargin = left;
        getObject().setLayoutParams(p);
    }

    public void setTop(int top) {
        ViewGroup.LayoutParams p = params();
        if (p instanceof AbsoluteLayout.LayoutParams)
            ((AbsoluteLayout.LayoutParams) p).y = top;
        else if (p instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) p).topMargin = top;
        getObject().setLayoutParams(p);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = params();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = params();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void RemoveView() {
        ViewParent parent = getObject().getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(getObject());
    }
}
