package soe.htet.lokaniti.helpers;

/**
 * Category key strings, declared static but not final, so any code can reassign them.
 */
public class Constants {

    public static String SAGE = "SAGE";
    public static String GOODMAN = "GOODMAN";
    public static String BADMAN = "BADMAN";
    public static String FRIENDSHIP = "FRIENDSHIP";
    public static String WOMEN = "WOMEN";
    public static String KING = "KING";
    public static String MISCELLANEOUS = "MISCELLANEOUS";
    public static String FAVOURITES = "FAVOURITES";

}
