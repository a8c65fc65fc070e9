// Stand-in for the recycler list library: a horizontal list that asks its module for the count and makes and fills a holder panel per item.
package wir.hitex.recycler;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;
import java.util.Locale;

/** Events: (event)_GetItemCount, (event)_OnCreateViewHolder (holder, viewType), (event)_OnBindViewHolder (holder, position). */
public class Hitex_LayoutView extends AbsObjectWrapper<HorizontalScrollView> {
    private BA ba;
    private String eventName;
    private LinearLayout items;
    private final ArrayList<PanelWrapper> holders = new ArrayList<>();

    public Builder Initializer(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ROOT);
        return new Builder();
    }

    public class Builder {
        private boolean rtl;

        /**
         * ListView() and Horizontal() only return the builder, so the list is always one
         * horizontal row here, whichever layout calls are made.
         */
        public Builder ListView() {
            return this;
        }

        public Builder Horizontal() {
            return this;
        }

        public Builder RTL() {
            rtl = true;
            return this;
        }

        public void Build() {
            HorizontalScrollView view = new HorizontalScrollView(ba.context);
            items = new LinearLayout(ba.context);
            items.setOrientation(LinearLayout.HORIZONTAL);
            if (rtl) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                items.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            view.addView(items);
            setObject(view);
        }
    }

    public void Show() {
        notifyDataSetChanged();
    }

    /** Asks for the count again, makes the holders that are missing, drops the extra ones and binds every position. */
    public void notifyDataSetChanged() {
        int count = ((Number) ba.raiseEvent(this, eventName + "_getitemcount")).intValue();
        while (holders.size() > count)
            items.removeView(holders.remove(holders.size() - 1).getObject());
        // Unlike a RecyclerView, which makes holders only for the visible items and reuses them
        // while scrolling, each position here keeps its own holder and all of them are bound on
        // every call.
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                PanelWrapper holder = new PanelWrapper();
                holder.Initialize(ba, "");
                ba.raiseEvent(this, eventName + "_oncreateviewholder", holder, 0);
                holders.add(holder);
            }
            PanelWrapper holder = holders.get(position);
            ba.raiseEvent(this, eventName + "_onbindviewholder", holder, position);
            if (holder.getObject().getParent() == null)
                items.addView(holder.getObject(), new LinearLayout.LayoutParams(holder.getWidth(), holder.getHeight()));
        }
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }
}
