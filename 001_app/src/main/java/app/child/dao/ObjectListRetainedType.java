package app.child.dao;

import java.util.List;

import typetoken.TypeTokenBase;

/**
 * Another List<Object> type capture, readable at runtime through the superclass signature.
 */
public final class ObjectListRetainedType extends TypeTokenBase<List<Object>> {
}
