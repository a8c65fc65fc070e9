// Stand-in for the B4A runtime's Panel: children at absolute positions, and layouts loaded by name with their views bound to the module's fields.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {

    public void Initialize(BA ba, String eventName) {
        setObject(new AbsoluteLayout(ba.context));
        if (eventName.length() > 0)
            hookEvents(ba, eventName.toLowerCase(Locale.ROOT));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /** Inflates res/layout/(name in lower case) into this panel and binds each named view (its tag) to the field _name of the module. */
    public void LoadLayout(String layoutName, BA ba) throws Exception {
        Context context = ba.context;
        // Layouts are Android XML resources here, whereas B4A loads its own designer layout files;
        // a missing resource throws a RuntimeException.
        int id = context.getResources().getIdentifier(layoutName.toLowerCase(Locale.ROOT), "layout", context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutName);
        int first = getObject().getChildCount();
        LayoutInflater.from(context).inflate(id, getObject(), true);
        for (int i = first; i < getObject().getChildCount(); i++)
            bind(getObject().getChildAt(i), ba);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(View view, BA ba) throws Exception {
        if (view.getTag() instanceof String) {
            String name = ((String) view.getTag()).toLowerCase(Locale.ROOT);
            Field field = null;
            try {
                field = (ba.target != null ? ba.target.getClass() : Class.forName(ba.className)).getField("_" + name);
            } catch (NoSuchFieldException e) {
                // a view that the module doesn't use
            }
            if (field != null && !AbsObjectWrapper.class.isAssignableFrom(field.getType())) {
                // a custom view: its class is created on the view as its base
                Object custom = field.getType().getDeclaredConstructor().newInstance();
                field.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, ba.target, name);
                // The custom view gets a new empty label and an uninitialised Map, whereas B4A
                // passes the designer's label and the view's property map.
                field.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, view, new LabelWrapper(), new Map());
                field.set(ba.target, custom);
                return;
            }
            // events reach the module's subs whether or not it has a field for the view
            AbsObjectWrapper wrapper = field != null ? (AbsObjectWrapper) field.getType().getDeclaredConstructor().newInstance() : new ViewWrapper<View>();
            wrapper.setObject(view);
            if (wrapper instanceof ViewWrapper)
                ((ViewWrapper) wrapper).hookEvents(ba, name);
            if (field != null)
                field.set(ba.target, wrapper);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba);
        }
    }
}
