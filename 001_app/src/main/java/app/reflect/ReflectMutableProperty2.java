package app.reflect;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * A mutable property whose setter takes a receiver and the new value.
 *
 * @param <T> the receiver type of the property.
 * @param <V> the type of the property.
 */
public interface ReflectMutableProperty2<T, V> extends kotlin.reflect.KProperty1<T, V>, KProperty<V> {
    /**
     * Returns the setter of this property.
     */
    Setter<T, V> getSetter();


    /**
     * Called with the receiver first and then the new value, matching Function2's T, V order.
     */
    interface Setter<T, V> extends ReflectUnitFunction<V>, Function2<T, V, Unit> {}
}
