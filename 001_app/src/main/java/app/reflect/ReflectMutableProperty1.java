package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import v7.b0_2;

/**
 * A mutable property whose setter takes only the new value.
 *
 * @param <V> the type of the property.
 */
public interface ReflectMutableProperty1<V> extends kotlin.reflect.a_2<V>, KProperty {
    /**
     * Returns the setter of this property.
     */
    Setter<V> getSetter();


    /**
     * Called with the new value alone; the result type is b0_2.
     */
    interface Setter<V> extends ReflectUnitFunction<V>, Function1<V, b0_2> {}
}
