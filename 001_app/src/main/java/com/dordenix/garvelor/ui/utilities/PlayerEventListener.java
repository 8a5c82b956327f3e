package com.dordenix.garvelor.ui.utilities;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.h0_2;
import com.google.android.exoplayer2.i0_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.exoplayer2.x_2;

import java.util.List;

import m7.a_2;

import q8.m_2;

import t6.b1_2;
import t6.c1_2;

import v8.t_2;

import w7.k0_2;

/**
 * Player callbacks for one ListExoPlayController, registered when its player is first built. Only
 * the state callback adds behaviour. Every other override forwards its arguments unchanged to c1_2
 * or b1_2 together with this listener.
 */
public final class PlayerEventListener implements x_2.e_2 {
    private final ListExoPlayController controller;

    public PlayerEventListener(ListExoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void x(int state) {
        // Forwarded first, so that handling runs before onEnded.
        c1_2.m(this, state);
        // 4: playback ended
        if (state == 4) {
            // Read at event time from the controller. A controller built with a null listener
            // simply gets no end notification, and nothing else changes.
            ListExoPlayController.OnEndedListener listener = controller.getListener();
            if (listener != null) {
                listener.onEnded();
            }
        }
    }

    @Override
    public void A(r_2 error) {
        // Errors are only forwarded. This class does not notify the controller's listener about
        // them.
        c1_2.i(this, error);
    }

    @Override
    public void D(boolean shuffleModeEnabled) {
        c1_2.t(this, shuffleModeEnabled);
    }

    @Override
    public void H(x_2 player, x_2.d_2 events) {
        c1_2.e(this, player, events);
    }

    @Override
    public void J(int state, boolean playWhenReady) {
        c1_2.d(this, state, playWhenReady);
    }

    @Override
    public void K(boolean playWhenReady, int playWhenReadyChangeReason) {
        b1_2.k(this, playWhenReady, playWhenReadyChangeReason);
    }

    @Override
    public void P() {
        c1_2.r(this);
    }

    @Override
    public void Q(q mediaMetadata, int mediaItemTransitionReason) {
        c1_2.h(this, mediaMetadata, mediaItemTransitionReason);
    }

    @Override
    public void Y(boolean isLoading, int playbackState) {
        c1_2.k(this, isLoading, playbackState);
    }

    @Override
    public void Z(k0_2 trackGroups, m_2 trackSelections) {
        b1_2.r(this, trackGroups, trackSelections);
    }

    @Override
    public void a(boolean skipSilenceEnabled) {
        c1_2.u(this, skipSilenceEnabled);
    }

    @Override
    public void b(t_2 videoSize) {
        c1_2.y(this, videoSize);
    }

    @Override
    public void b0(int width, int height) {
        c1_2.v(this, width, height);
    }

    @Override
    public void c(a_2 cueGroup) {
        c1_2.j(this, cueGroup);
    }

    @Override
    public void d(int repeatMode) {
        c1_2.s(this, repeatMode);
    }

    @Override
    public void f(List list) {
        c1_2.b(this, list);
    }

    @Override
    public void g(w_2 metadata) {
        c1_2.l(this, metadata);
    }

    @Override
    public void g0(@Nullable PlaybackException playbackException) {
        c1_2.p(this, playbackException);
    }

    @Override
    public void h(x_2.f_2 oldPosition, x_2.f_2 newPosition, int discontinuityReason) {
        c1_2.q(this, oldPosition, newPosition, discontinuityReason);
    }

    @Override
    public void i(int playbackState) {
        c1_2.n(this, playbackState);
    }

    @Override
    public void j(boolean isPlaying) {
        b1_2.d(this, isPlaying);
    }

    @Override
    public void k(int playbackSuppressionReason) {
        b1_2.l(this, playbackSuppressionReason);
    }

    @Override
    public void m0(boolean isPlaying) {
        c1_2.g(this, isPlaying);
    }

    @Override
    public void o(i0_2 trackSelectionParameters) {
        c1_2.x(this, trackSelectionParameters);
    }

    @Override
    public void p(boolean shuffleModeEnabled) {
        c1_2.f(this, shuffleModeEnabled);
    }

    @Override
    public void q() {
        b1_2.o(this);
    }

    @Override
    public void r(@Nullable PlaybackException playbackError) {
        c1_2.o(this, playbackError);
    }

    @Override
    public void s(x_2.b_2 availableCommands) {
        c1_2.a(this, availableCommands);
    }

    @Override
    public void v(h0_2 timeline, int reason) {
        c1_2.w(this, timeline, reason);
    }

    @Override
    public void w(float volume) {
        c1_2.z(this, volume);
    }

    @Override
    public void z(j_2 audioAttributes) {
        c1_2.c(this, audioAttributes);
    }
}
