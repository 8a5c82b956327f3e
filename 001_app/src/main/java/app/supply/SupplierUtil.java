package app.supply;

final class SupplierUtil {
    private SupplierUtil() {
    }

    /** Returns reference, or throws NullPointerException when it is null. */
    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
