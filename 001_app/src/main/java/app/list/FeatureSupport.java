/*
 * Reports whether a feature is supported; the check is fixed to return true.
 */
package app.list;

public final class FeatureSupport {

    public static boolean isSupported() {
        return true;
    }
}
