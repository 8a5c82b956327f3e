package app.channel

import android.content.Context

/**
 * Reads the distribution channel written into the installed package. Builds made here carry no
 * channel block, so there is none to read.
 */
object ChannelReader {
    fun getChannel(context: Context): String? = null
}
