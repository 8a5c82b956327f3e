package app.dialog2;

public final class ShareTabClassNames {
    /**
     * This field is mutable and not final. It holds the same string as TabClassNames, but the two
     * can diverge.
     */
    public static String targetClassName = "y4.t5";
}
