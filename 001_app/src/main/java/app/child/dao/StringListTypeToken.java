/*
 * Gson TypeToken that captures a List of String for generic deserialization.
 */
package app.child.dao;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
