/*
 * Holds one non-final static string naming a class in the moments UI package; MomentsFragmentNames
 * holds the same value.
 */
package app.moments.injection;

public final class MomentsClassNames {
    public static String momentsClassName = "com.dordenix.garvelor.ui.moments.c";
}
