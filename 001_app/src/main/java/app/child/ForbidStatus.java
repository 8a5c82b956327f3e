/*
 * Wraps one int status in an immutable value whose equality, hash and text all come from that int;
 * the static Impl helpers hold the logic and the instance methods only forward the field to them.
 */
package app.child;

public final class ForbidStatus {
    public final int forbidStatus;

    public static final ForbidStatus of(int i) {
        return new ForbidStatus(i);
    }

    public static int unwrapImpl(int i) {
        return i;
    }

    public ForbidStatus(int i) {
        this.forbidStatus = i;
    }

    public static String toStringImpl(int i) {
        return "ForbidStatus(forbidStatus=" + i + ')';
    }

    @Override
    public String toString() {
        return toStringImpl(this.forbidStatus);
    }

    public static int hashCodeImpl(int i) {
        return Integer.hashCode(i);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.forbidStatus);
    }

    /**
     * Equal only to another ForbidStatus holding the same int; null or any other type gives false.
     */
    public static boolean equalsImpl(int i, Object obj) {
        return (obj instanceof ForbidStatus) && i == ((ForbidStatus) obj).unboxImpl();
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.forbidStatus, obj);
    }

    public final int unboxImpl() {
        return this.forbidStatus;
    }
}
