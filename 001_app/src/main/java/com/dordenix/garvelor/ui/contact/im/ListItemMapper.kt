/*
 * Turns a list position into the mapper's result for the element there; a position outside the
 * list throws.
 */
package com.dordenix.garvelor.ui.contact.im

private class ListItemMapper<T : Any, R : Any>(
    private val mapper: (value: T) -> R?,
    private val list: List<T>
) : (Int) -> R? {
    override fun invoke(position: Int): R? {
        val value = list[position]
        return mapper(value)
    }
}
