package w7

/**
 * List helpers the code calls by this name.
 */
object ListUtils {
    /** The element at index, or null when the index is out of the list. */
    fun <T> getOrNull(list: List<T>, index: Int): T? = list.getOrNull(index)
}
