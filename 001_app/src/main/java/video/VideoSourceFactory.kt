package video

import android.content.Context
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource

/** The media source factory the list players are built with. */
class VideoSourceFactory {
    companion object {
        fun create(context: Context): MediaSource.Factory = DefaultMediaSourceFactory(context)
    }
}
