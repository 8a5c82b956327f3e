package app.reflect;

import java.util.List;
import java.util.Map;

import app.reflect.a_2;
import app.reflect.l_2;

/**
 * Common interface of callables such as functions and property accessors.
 *
 * @param <R> the return type of this callable.
 */
public interface ReflectCallable<R> extends a_2 {
    /**
     * The name of this callable.
     */
    String getName();

    /**
     * The list of parameters of this callable.
     */
    List<Object> getParameters();

    /**
     * The return type of this callable.
     */
    ReflectType getReturnType();

    /**
     * The list of type parameters of this callable.
     */
    List<Object> getTypeParameters();

    /**
     * The visibility of this callable.
     */
    l_2 getVisibility();

    /** Returns `true` if this function or property has `final` modifier. */
    boolean isFinal();

    /** Returns `true` if this function or property has `open` modifier. */
    boolean isOpen();

    /** Returns `true` if this function or property has `abstract` modifier. */
    boolean isAbstract();

    /** Returns `true` if this function or property has `suspend` modifier. */
    boolean isSuspend();

    /**
     * Invokes the callable with the given arguments.
     */
    R call(Object... args);

    /**
     * Invokes this callable with the arguments given in the map.
     */
    R callBy(Map<Object, ? extends Object> args);
}
