package app.child.dao;

import java.util.List;

import typetoken.TypeTokenBase;

/**
 * The subclass captures List<Object> so the generic type survives at runtime.
 */
public final class ObjectListTypeToken extends TypeTokenBase<List<Object>> {
}
