package app.reflect;

import java.util.List;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KTypeProjection;

/**
 * A type, such as the return type of a {@link ReflectCallable}.
 */
public interface ReflectType extends KAnnotatedElement {
    /**
     * The classifier of this type.
     */
    KClassifier getClassifier();

    /**
     * List of type arguments of this type.
     */
    List<KTypeProjection> getArguments();

    /** Whether this type is marked nullable. */
    boolean isMarkedNullable();
}
