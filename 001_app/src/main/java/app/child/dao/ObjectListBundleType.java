package app.child.dao;

import java.util.List;

import typetoken.TypeTokenBase;

/**
 * Captures List<Object> through its type argument, for runtime type lookup.
 */
public final class ObjectListBundleType extends TypeTokenBase<List<Object>> {
}
