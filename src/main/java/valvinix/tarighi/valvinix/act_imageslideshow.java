/*
 * Holds only the static _item, which a caller sets before starting the activity so it knows which
 * item's images to show.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AActivity;

/**
 * The full-screen images of an item; this part of the program gives it no content, only the item that a click hands it.
 */
public class act_imageslideshow extends B4AActivity {
    public static mcode._adapterlistkala _item = null;

    public static Class<?> getObject() {
        return act_imageslideshow.class;
    }
}
