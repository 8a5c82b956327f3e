/*
 * Holds one non-final static string naming a class in the moments UI package, equal to
 * MomentsClassNames.
 */
package app.moments.injection;

public final class MomentsFragmentNames {
    public static String momentsClassName = "com.dordenix.garvelor.ui.moments.c";
}
