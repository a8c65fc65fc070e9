/*
 * Holds only the static _group, which a caller sets before starting the activity so it knows which
 * group's items to list.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AActivity;

/**
 * The item list of a group; this part of the program gives it no content, only the group that a click hands it.
 */
public class act_listkaladefault extends B4AActivity {
    public static mcode._adapterlistgroohkala _group = null;

    public static Class<?> getObject() {
        return act_listkaladefault.class;
    }
}
