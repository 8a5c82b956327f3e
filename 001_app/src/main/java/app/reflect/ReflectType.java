package app.reflect;

import java.util.List;

import app.reflect.a_2;
import app.reflect.c_2;
import app.reflect.j_2;

/**
 * A type, such as the return type of a {@link ReflectCallable}.
 */
public interface ReflectType extends a_2 {
    /**
     * The classifier of this type.
     */
    c_2 getClassifier();

    /**
     * List of type arguments of this type.
     */
    List<j_2> getArguments();

    /** Whether this type is marked nullable. */
    boolean isMarkedNullable();
}
