/*
 * Immutable value object around one int status. Equality, hash and text all come from that int
 * through the static *Impl helpers, so code holding a bare int gets the same results as code
 * holding an instance. isActive is true only when the status is 1.
 */
package app.billing;

public final class TrialStatus {
    private final static int ACTIVE = 1;

    public final int status;

    public TrialStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getValue() {
        return this.status;
    }

    public final boolean isActive() {
        return isActive(this.status);
    }

    public final static boolean isActive(int status) {
        boolean is_active = false;
        if (status == ACTIVE) {
            is_active = true;
        }
        return is_active;
    }

    public final static TrialStatus of(int status) {
        return new TrialStatus(status);
    }

    public static int constructorImpl(int status) {
        return status;
    }

    /**
     * Returns false for null and for any non-TrialStatus, so a TrialStatus never equals an Integer
     * holding the same number.
     */
    public static boolean equalsImpl(int status, Object other) {
        if (!(other instanceof TrialStatus)) {
            return false;
        }
        return status == ((TrialStatus) other).getStatus();
    }

    /**
     * The hash is the status itself, which keeps it consistent with equalsImpl: status 1 hashes to
     * 1 in every instance.
     */
    public static int hashCodeImpl(int status) {
        return status;
    }

    public static String toStringImpl(int status) {
        return "TrialStatus(status=" + status + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.status, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.status);
    }

    @Override
    public String toString() {
        return toStringImpl(this.status);
    }
}
