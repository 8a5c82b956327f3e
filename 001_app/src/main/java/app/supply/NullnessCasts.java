package app.supply;

final class NullnessCasts {
    private NullnessCasts() {
    }

    /** Returns value unchanged, typed as T. */
    @SuppressWarnings("unchecked")
    static <T> T uncheckedCast(Object value) {
        return (T) value;
    }
}
