/*
 * A logger adapter whose isLoggable answers false for every level and tag.
 */
package com.dordenix.garvelor

import logging.LoggerAdapter

class FalseReturningListener : LoggerAdapter() {
    override fun isLoggable(level: Int, tag: String?): Boolean {
        return false
    }
}
