package app.dialog2;

public final class PayClassNames {
    /**
     * This field is mutable and not final. It holds the same string as WalletClassNames, but the
     * two can diverge.
     */
    public static String targetClassName = "y4.w";
}
