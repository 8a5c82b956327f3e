package app.dialog2;

public final class WalletClassNames {
    /**
     * This field is mutable and not final. It holds the same string as PayClassNames, but the two
     * can diverge.
     */
    public static String targetClassName = "y4.w";
}
