package app.dialog2;

public final class ScreenClassNames {
    /**
     * This field is mutable and not final, so any code can reassign this value.
     */
    public static String targetClassName = "y4.s7";
}
