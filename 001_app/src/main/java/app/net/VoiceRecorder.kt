/*
 * Wraps MediaRecorder so that at most one recording is open: starting stops any earlier one, and
 * each stop releases the recorder.
 */
package app.net

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/** Records one voice message at a time into the app's cache (im_voice_record.aac). */
class VoiceRecorder {
    private var recorder: MediaRecorder? = null

    fun getRecordPath(context: Context): String =
        File(context.applicationContext.cacheDir, "im_voice_record.aac").absolutePath

    @Suppress("DEPRECATION")
    fun startRecording(context: Context) {
        stopRecording()
        // recorder is assigned only after apply completes, so a failed setup leaves it null.
        recorder = MediaRecorder().apply {
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(getRecordPath(context))
                prepare()
                start()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
    }

    fun stopRecording() {
        val r = recorder ?: return
        // Cleared before stop, so a throwing stop still leaves no recorder behind, and finally
        // still releases it.
        recorder = null
        try {
            r.stop()
        } finally {
            r.release()
        }
    }
}
