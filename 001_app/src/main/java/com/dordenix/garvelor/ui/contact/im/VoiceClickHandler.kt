/*
 * Plays a voice message through the view model, first showing a warning toast if the music stream
 * volume is below 5. Playback failures are reported, not thrown.
 */
package com.dordenix.garvelor.ui.contact.im

import android.content.Context
import android.media.AudioManager
import app.error.ErrorReporter
import com.blankj.utilcode.util.ToastUtils
import im.message.IMMessage

internal suspend fun handleVoiceClick(
    fragment: IMFragment,
    message: IMMessage
) {
    try {
        fragment.run {
            // A failing volume check must not keep the voice from playing
            runCatching {
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Stream volume is a step index, so a reading of 4 warns and 5 does not; playback
                // follows either way.
                val minVolume = 5
                if (currentVolume < minVolume) {
                    ToastUtils.showShort("当前手机音量过小，请适当调高音量")
                }
            }
            viewModelOf().playVoice(requireContext(), message)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
