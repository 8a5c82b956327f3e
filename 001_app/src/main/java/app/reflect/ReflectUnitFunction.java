package app.reflect;

import kotlin.Unit;

/**
 * A function whose result type is {@link b0_2}; property setters extend it.
 */
public interface ReflectUnitFunction<V> extends ReflectFunction<Unit> {}
