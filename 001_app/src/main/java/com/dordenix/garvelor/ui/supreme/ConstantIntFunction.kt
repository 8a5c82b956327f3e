/*
 * Wraps a fixed Int as a no-argument function that returns it on every call.
 */
package com.dordenix.garvelor.ui.supreme

class ConstantIntFunction(private val value: Int) : () -> Int {
    override fun invoke(): Int = value
}
