/*
 * Plays one audio file at a time while holding audio focus. playFromPath calls setupPlayer, which
 * releases any previous MediaPlayer, builds a new one and requests focus, and then starts
 * preparation asynchronously; onPrepared starts playback only if focus was granted. onFocusChange
 * pauses on any focus loss and restarts on gain when a delayed grant or a transient loss left
 * playback pending. The focus flags are read and written under lock because focus callbacks and
 * callers may run on different threads. stop releases the player and abandons focus.
 */
package app.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioPlayer(context: Context) {
    private var player: MediaPlayer? = null
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val lock = Any()
    /**
     * Set when the focus request returned DELAYED, so that a later AUDIOFOCUS_GAIN starts
     * playback.
     */
    private var focusDelayed = false
    /**
     * Remembers that audio was playing when focus was lost transiently, so playback resumes when
     * focus returns.
     */
    private var resumeOnFocus = false
    private var hasFocus = false
    private var activeFocusRequest: AudioFocusRequestCompat? = null

    private fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(lock) {
                    focusDelayed = false
                    resumeOnFocus = false
                    hasFocus = false
                }
                pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                synchronized(lock) {
                    focusDelayed = false
                    // Read before pause() so that it captures whether audio was playing at the
                    // moment of the loss.
                    resumeOnFocus = player?.isPlaying == true
                    hasFocus = false
                }
                pause()
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                synchronized(lock) { hasFocus = true }
                if (focusDelayed || resumeOnFocus) {
                    synchronized(lock) {
                        focusDelayed = false
                        resumeOnFocus = false
                    }
                    start()
                }
            }
        }
    }

    /**
     * prepareAsync ends here, so playback begins as soon as preparation completes if audio focus is held.
     */
    private fun onPrepared(mp: MediaPlayer) {
        if (synchronized(lock) { hasFocus }) start()
    }

    private fun abandonFocus() {
        activeFocusRequest?.let { AudioManagerCompat.abandonAudioFocusRequest(audioManager, it) }
        activeFocusRequest = null
    }

    fun setupPlayer(listener: MediaPlayer.OnCompletionListener) {
        val volume = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
            .build()
        val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(volume)
            .setOnAudioFocusChangeListener(::onFocusChange)
            .setWillPauseWhenDucked(true)
            .build()

        player?.release()
        player = MediaPlayer().also {
            it.setAudioAttributes(volume.unwrap() as AudioAttributes)
            it.setOnPreparedListener(::onPrepared)
            it.setOnCompletionListener(listener)
        }
        // Drops any earlier focus request before the new one is stored, so at most one request is
        // held at a time.
        abandonFocus()
        activeFocusRequest = focusRequest
        val result = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
        synchronized(lock) {
            when (result) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> focusDelayed = false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> focusDelayed = false
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> focusDelayed = true
            }
            // FAILED and DELAYED both leave hasFocus false. With DELAYED, onPrepared does not
            // start playback, and it waits for the AUDIOFOCUS_GAIN callback instead.
            hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    fun playFromPath(path: String, completionListener: MediaPlayer.OnCompletionListener) {
        setupPlayer(completionListener)
        player?.run {
            setDataSource(path)
            prepareAsync()
        }
    }

    fun start() {
        // The isPlaying guards make start and pause do nothing when the player is already in that
        // state or when no player exists.
        player?.takeIf { !it.isPlaying }?.start()
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun stop() {
        player?.run {
            stop()
            reset()
            release()
        }
        player = null
        abandonFocus()
    }
}
