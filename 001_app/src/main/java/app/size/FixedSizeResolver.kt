/*
 * Resolves to the Size2 given at construction on every call.
 */
package app.size

data class FixedSizeResolver(private val size: Size2) : SizeResolver {

    override suspend fun resolveSize() = size
}
