package valvinix.tarighi.valvinix;

/**
 * Module outside this part of the program; the other modules only declare fields of its type.
 */
public class act_regmobile {
}
