package app.reflect;

import kotlin.Unit;

/**
 * A function whose result type is {@link Unit}; property setters extend it.
 */
public interface ReflectUnitFunction<V> extends ReflectFunction<Unit> {}
