/*
 * Passes the shared player's end-of-playback event to the OnEndedListener of its controller. Each
 * forwarding override calls a Player.Listener default, which in ExoPlayer is an empty method, so
 * those overrides add nothing to what the player does. The comments below give the value each
 * parameter carries, whatever its name.
 */
package com.dordenix.garvelor.ui.utilities;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player callbacks for one ListExoPlayController, registered when its player is first built. Only
 * the state callback adds behaviour. Every other override forwards its arguments unchanged to
 * Player.Listener's own default.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * getListener is read from the controller on each ended event rather than stored here.
     */
    private final ListExoPlayController controller;

    public PlayerEventListener(ListExoPlayController controller) {
        this.controller = controller;
    }

    /**
     * Runs only when the state changes, so staying ended fires onEnded once; leaving the ended
     * state and finishing again fires it again. A null listener is skipped.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        Player.Listener.super.onPlaybackStateChanged(state);
        // 4: playback ended
        if (state == 4) {
            ListExoPlayController.OnEndedListener listener = controller.getListener();
            if (listener != null) {
                listener.onEnded();
            }
        }
    }

    /**
     * error carries the new MediaMetadata.
     */
    @Override
    public void onMediaMetadataChanged(MediaMetadata error) {
        Player.Listener.super.onMediaMetadataChanged(error);
    }

    /**
     * shuffleModeEnabled carries the new isLoading flag.
     */
    @Override
    public void onIsLoadingChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onIsLoadingChanged(shuffleModeEnabled);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    /**
     * state carries the device volume and playWhenReady its muted flag.
     */
    @Override
    public void onDeviceVolumeChanged(int state, boolean playWhenReady) {
        Player.Listener.super.onDeviceVolumeChanged(state, playWhenReady);
    }

    /**
     * playWhenReadyChangeReason carries the playback state in this older combined callback.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playWhenReadyChangeReason) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playWhenReadyChangeReason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    /**
     * mediaMetadata carries the MediaItem now current, which may be null, and the int carries the
     * transition reason.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaMetadata, int mediaItemTransitionReason) {
        Player.Listener.super.onMediaItemTransition(mediaMetadata, mediaItemTransitionReason);
    }

    /**
     * isLoading carries the playWhenReady flag and playbackState the reason it changed.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean isLoading, int playbackState) {
        Player.Listener.super.onPlayWhenReadyChanged(isLoading, playbackState);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    /**
     * metadata carries the new PlaybackParameters.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters metadata) {
        Player.Listener.super.onPlaybackParametersChanged(metadata);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int discontinuityReason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, discontinuityReason);
    }

    /**
     * playbackState carries the playback suppression reason.
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackState) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackState);
    }

    /**
     * isPlaying carries the loading flag of this older callback.
     */
    @Override
    public void onLoadingChanged(boolean isPlaying) {
        Player.Listener.super.onLoadingChanged(isPlaying);
    }

    /**
     * playbackSuppressionReason carries the discontinuity reason.
     */
    @Override
    public void onPositionDiscontinuity(int playbackSuppressionReason) {
        Player.Listener.super.onPositionDiscontinuity(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    /**
     * trackSelectionParameters carries the current Tracks.
     */
    @Override
    public void onTracksChanged(Tracks trackSelectionParameters) {
        Player.Listener.super.onTracksChanged(trackSelectionParameters);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    /**
     * A playback error moves the player to the idle state, not the ended one, so it never reaches
     * OnEndedListener.
     */
    @Override
    public void onPlayerError(@Nullable PlaybackException playbackError) {
        Player.Listener.super.onPlayerError(playbackError);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * audioAttributes carries the new DeviceInfo.
     */
    @Override
    public void onDeviceInfoChanged(DeviceInfo audioAttributes) {
        Player.Listener.super.onDeviceInfoChanged(audioAttributes);
    }
}
