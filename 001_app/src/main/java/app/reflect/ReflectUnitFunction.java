package app.reflect;

import v7.b0_2;

/**
 * A function whose result type is {@link b0_2}; property setters extend it.
 */
public interface ReflectUnitFunction<V> extends ReflectFunction<b0_2> {}
