package app.size

/**
 * Gives the size an image is loaded at (FixedSizeResolver, ScreenSizeResolver).
 */
interface SizeResolver {
    suspend fun resolveSize(): Size2
}
