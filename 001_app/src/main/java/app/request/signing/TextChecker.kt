package app.request.signing

import r8.h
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
    fun isPrintableText(buffer: ga.e_2): Boolean {
        return try {
            val snapshot = ga.e_2()
            buffer.i(snapshot, 0, h.j(buffer.size, 64))
            repeat(16) {
                if (snapshot.L()) return true
                val codePoint = snapshot.a0()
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
