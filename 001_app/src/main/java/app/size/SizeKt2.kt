package app.size

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------

/** 
 * Returns true if [size] is [Size2.ZERO]. 
 */
fun isZeroSize(size: Size2) = size == Size2.ZERO
