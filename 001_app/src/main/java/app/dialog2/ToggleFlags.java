package app.dialog2;

public final class ToggleFlags {
    /**
     * Always returns true, and no input or state can turn it off.
     */
    public static boolean isEnabled() {
        return true;
    }
}
