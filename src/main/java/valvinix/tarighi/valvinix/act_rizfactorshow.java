/*
 * Holds only the static _shomarefaktor, which a caller sets before starting the activity so it
 * knows which invoice to show.
 */
package valvinix.tarighi.valvinix;

import anywheresoftware.b4a.B4AActivity;

/**
 * The invoice of an order; this part of the program gives it no content, only the invoice number that a click hands it.
 */
public class act_rizfactorshow extends B4AActivity {
    public static String _shomarefaktor = "";

    public static Class<?> getObject() {
        return act_rizfactorshow.class;
    }
}
