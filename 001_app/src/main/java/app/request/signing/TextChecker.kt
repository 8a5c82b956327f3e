package app.request.signing

import java.io.EOFException

object TextChecker {
    /**
     * Checks if buffer contains printable text.
     *
     * Copies at most the first 64 bytes of the buffer and verifies that up to
     * 16 code points are printable or whitespace (not ISO control characters).
     *
     * @return true if buffer appears to contain text content
     */
    fun isPrintableText(buffer: okio.Buffer): Boolean {
        return try {
            val snapshot = okio.Buffer()
            buffer.copyTo(snapshot, 0, minOf(buffer.size, 64))
            repeat(16) {
                if (snapshot.exhausted()) return true
                val codePoint = snapshot.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
