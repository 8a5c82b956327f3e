package app.reflect;

/**
 * A callable that is a function.
 *
 * @param <R> the return type of the function.
 */
public interface ReflectFunction<R> extends ReflectCallable<R>, kotlin.Function<R> {
    /** Returns `true` if this function has `inline` modifier. */
    boolean isInline();

    /** Returns `true` if this function has `external` modifier. */
    boolean isExternal();

    /** Returns `true` if this function has `operator` modifier. */
    boolean isOperator();

    /** Returns `true` if this function can be called using infix notation. */
    boolean isInfix();

    /** Returns `true` if this function has `suspend` modifier. */
    @Override
    boolean isSuspend();
}
