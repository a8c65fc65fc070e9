// Stand-in for the date utilities library module: the program only declares fields of this type.
package b4a.example;

/**
 * Has none of the dateutils module's subs; only the type exists here.
 */
public class dateutils {
}
