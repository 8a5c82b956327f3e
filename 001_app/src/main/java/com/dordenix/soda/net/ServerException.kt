/*
 * An error with a numeric code; the toast text becomes the exception message.
 */
package com.dordenix.soda.net

class ServerException(val code: Int, val toast: String, val detail: String?, val errors: List<String>?) : RuntimeException(toast)
