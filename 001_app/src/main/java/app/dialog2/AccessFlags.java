package app.dialog2;

public final class AccessFlags {
    /**
     * Always returns true, and no input or state can turn it off.
     */
    public static boolean isEnabled() {
        return true;
    }
}
