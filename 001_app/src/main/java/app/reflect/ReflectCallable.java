package app.reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KVisibility;

/**
 * Common interface of callables such as functions and property accessors.
 *
 * @param <R> the return type of this callable.
 */
public interface ReflectCallable<R> extends KAnnotatedElement {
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
    KVisibility getVisibility();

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
