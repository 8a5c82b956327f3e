package app.dialog2;

public final class TabClassNames {
    /**
     * This field is mutable and not final, so any code can reassign it. It holds the same string
     * as ShareTabClassNames.
     */
    public static String targetClassName = "y4.t5";
}
