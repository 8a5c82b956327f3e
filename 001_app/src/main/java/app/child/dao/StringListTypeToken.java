package app.child.dao;

import java.util.List;

import typetoken.TypeTokenBase;

/**
 * Captures List<? extends String> as a runtime generic type via subclassing.
 */
public final class StringListTypeToken extends TypeTokenBase<List<? extends String>> {
}
