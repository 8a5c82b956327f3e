package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * A mutable property whose setter takes only the new value.
 *
 * @param <V> the type of the property.
 */
public interface ReflectMutableProperty1<V> extends kotlin.reflect.KProperty0<V>, KProperty<V> {
    /**
     * Returns the setter of this property.
     */
    Setter<V> getSetter();


    /**
     * Called with the new value alone; the result type is Unit.
     */
    interface Setter<V> extends ReflectUnitFunction<V>, Function1<V, Unit> {}
}
