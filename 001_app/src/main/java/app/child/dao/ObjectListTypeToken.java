/*
 * Gson TypeToken that captures List<Object> for generic deserialization.
 */
package app.child.dao;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
