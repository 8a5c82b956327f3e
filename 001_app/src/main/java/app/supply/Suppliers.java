/*
 * Builds suppliers that either run a delegate once and cache its result, or always return a fixed
 * instance. memoize chooses the caching form: a Serializable delegate gets SerialMemoizer, which
 * marks completion with a volatile flag; any other delegate gets SyncMemoizer, which marks
 * completion by swapping its delegate for a sentinel. Both use double-checked locking on a
 * per-instance lock, so concurrent first calls run the delegate only once.
 */
package app.supply;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Suppliers {
    public static class SyncMemoizer<T> implements ValueSupplier<T> {

        /**
         * Volatile so a thread outside the lock that sees the sentinel also sees the value written
         * before the swap.
         */
        public volatile ValueSupplier<T> delegate;

        public T value;

        public SyncMemoizer(ValueSupplier<T> function) {
            this.delegate = SupplierUtil.checkNotNull(function);
        }

        @Override
        public T get() {
            // The outer check skips the lock once the value is cached. The inner check stops a
            // second thread that waited on the lock from running the delegate again.
            if (this.delegate != THROWING_SUPPLIER) {
                synchronized (this.lock) {
                    if (this.delegate != THROWING_SUPPLIER) {
                        // If the delegate throws, the sentinel is never set, so the next get call
                        // tries the delegate again.
                        T t = this.delegate.get();
                        this.value = t;
                        // Setting the sentinel after the value is what makes the unlocked read
                        // below safe. It also drops the reference to the original delegate.
                        this.delegate = (ValueSupplier) THROWING_SUPPLIER;
                        return t;
                    }
                }
            }
            return NullnessCasts.uncheckedCast(this.value);
        }

        @Override
        public String toString() {
            Object sb;
            // Read once into a local so the sentinel test and the appended object come from the
            // same state.
            ValueSupplier<T> delegate = this.delegate;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Suppliers.memoize(");
            if (delegate == THROWING_SUPPLIER) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("<supplier that returned ");
                sb3.append(this.value);
                sb3.append(">");
                sb = sb3.toString();
            } else {
                sb = delegate;
            }
            sb2.append(sb);
            sb2.append(")");
            return sb2.toString();
        }

        // Replaces the delegate once its value has been computed.
        public static final ValueSupplier<Void> THROWING_SUPPLIER = new ValueSupplier<Void>() {
            @Override
            public Void get() {
                throw new IllegalStateException();
            }
        };

        public final Object lock = new Object();
    }

    /**
     * The delegate is final and is serialized, so completion is tracked by the flag instead. Lock,
     * flag and value are transient, so a deserialized copy calls the delegate again on its first
     * get.
     */
    public static class SerialMemoizer<T> implements ValueSupplier<T>, Serializable {
        public final ValueSupplier<T> delegate;

        public transient Object lock = new Object();

        public transient volatile boolean initialized;

        public transient T value;

        public SerialMemoizer(ValueSupplier<T> delegate) {
            this.delegate = SupplierUtil.checkNotNull(delegate);
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            // Field initializers do not run during deserialization, so without this line the lock
            // would be null and get would throw when it synchronizes on it.
            this.lock = new Object();
        }

        @Override
        public T get() {
            if (!this.initialized) {
                synchronized (this.lock) {
                    if (!this.initialized) {
                        T t = this.delegate.get();
                        this.value = t;
                        // The flag is written after the value, so the volatile write publishes the
                        // value to unlocked readers.
                        this.initialized = true;
                        return t;
                    }
                }
            }
            return NullnessCasts.uncheckedCast(this.value);
        }

        @Override
        public String toString() {
            Object sb;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Suppliers.memoize(");
            if (this.initialized) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("<supplier that returned ");
                sb3.append(this.value);
                sb3.append(">");
                sb = sb3.toString();
            } else {
                sb = this.delegate;
            }
            sb2.append(sb);
            sb2.append(")");
            return sb2.toString();
        }
    }

    /**
     * Returns the same instance on every call. Equality and hash are delegated to ObjectUtil on
     * the held instance.
     */
    public static class InstanceSupplier<T> implements ValueSupplier<T>, Serializable {

        public final T instance;

        public InstanceSupplier(T t) {
            this.instance = t;
        }

        @Override
        public T get() {
            return this.instance;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof InstanceSupplier) {
                return ObjectUtil.equal(this.instance, ((InstanceSupplier) obj).instance);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ObjectUtil.hash(this.instance);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Suppliers.ofInstance(");
            sb.append(this.instance);
            sb.append(")");
            return sb.toString();
        }
    }

    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> delegate) {
        // A supplier that already memoizes is returned as is, so memoize(memoize(s)) gives back
        // the inner memoizer. A Serializable delegate stays serializable through SerialMemoizer.
        return ((delegate instanceof SyncMemoizer) || (delegate instanceof SerialMemoizer)) ? delegate : delegate instanceof Serializable ? new SerialMemoizer(delegate) : new SyncMemoizer(delegate);
    }

    public static <T> ValueSupplier<T> ofInstance(T instance) {
        return new InstanceSupplier(instance);
    }
}
