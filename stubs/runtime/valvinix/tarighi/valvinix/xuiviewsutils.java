// Stand-in for the XUI views utilities library module: the program only declares fields of this type.
package valvinix.tarighi.valvinix;

/**
 * Has none of the xuiviewsutils module's subs; only the type exists here.
 */
public class xuiviewsutils {
}
