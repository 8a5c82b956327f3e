/*
 * A base entry set whose membership check is routed to containsEntry, which every subclass must
 * supply.
 */
package app.util.collections

import kotlin.collections.AbstractMutableSet

abstract class MapEntrySet<E : Map.Entry<K, V>, K : Any, V : Any> : AbstractMutableSet<E>() {

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean = containsEntry(element)
}
