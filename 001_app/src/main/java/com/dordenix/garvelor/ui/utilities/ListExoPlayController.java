/*
 * Keeps one lazily built ExoPlayer moving between RecyclerView rows so that only the row picked by
 * the auto-play helper plays. onPlayItem sets the target position and URL, and swaps the player
 * onto that row if it is laid out; otherwise the child-attach listener finishes the swap when the
 * row appears. Scrolling, view resume and navigation changes go through refreshPlayer, which plays
 * only while the bound holder is still at pendingPosition. Build the controller once the fragment
 * is attached, then call attachRecyclerView for each new view; the player is released only when
 * the fragment itself is destroyed.
 */
package com.dordenix.garvelor.ui.utilities;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import log.LogUtils;

import player.PlayerMediaUtils;

import video.ListAutoPlayHelper;
import video.PlayableHolder;
import video.VideoSourceFactory;

public final class ListExoPlayController implements ListAutoPlayHelper.Callback {
    private final Fragment fragment;
    private final Lazy<ExoPlayer> playerLazy;
    private final OnEndedListener listener;
    /**
     * Class name of the ancestor, or the fragment itself, whose parent is a NavHostFragment; it is
     * compared with destination class names, and null turns off every navigation check.
     */
    private final String fragmentClassName;
    /**
     * Last position passed to onPlayItem; nothing resets it, so a row that returns to the screen
     * at this position gets the player back.
     */
    private Integer pendingPosition;
    /**
     * URL that onPlayItem could not load because no holder was laid out yet; the attach listener
     * loads it and then clears it.
     */
    private String pendingUrl;
    private RecyclerView recyclerView;
    private PlayableHolder currentHolder;
    /**
     * Saved playback positions, keyed by media.
     */
    private HashMap<String, Long> playbackPositions = new HashMap<>();

    /**
     * Completes a deferred onPlayItem: when the row at pendingPosition attaches, it takes the
     * player from the previous holder and loads any waiting URL.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            Integer pendingPosition = ListExoPlayController.this.getPendingPosition();
            if (pendingPosition == null) return;
            final int target = pendingPosition;
            RecyclerView recyclerView = ListExoPlayController.this.recyclerView;
            if (recyclerView == null) return;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof PlayableHolder && holder.getAbsoluteAdapterPosition() == target) {
                PlayableHolder old = ListExoPlayController.this.currentHolder;
                String url = ListExoPlayController.this.pendingUrl;
                // The old holder is saved and stopped only when new media will replace it; with no
                // pending URL the same media continues and only the surface moves.
                if (old != null) {
                    if (url != null) {
                        ListExoPlayController.this.savePosition();
                        old.onStop();
                    }
                    old.bindPlayer(null);
                }
                ListExoPlayController.this.currentHolder = (PlayableHolder) holder;
                ((PlayableHolder) holder).bindPlayer(ListExoPlayController.this.getPlayer());
                // A null URL means earlier code already loaded this media, so a row scrolling back
                // into view resumes where the player paused, without reloading.
                if (url != null) {
                    ListExoPlayController.this.pendingUrl = null;
                    PlayerMediaUtils.setMedia(ListExoPlayController.this.getPlayer(), url, ListExoPlayController.this.playbackPositions.get(url));
                    ((PlayableHolder) holder).onPlay();
                }
                // 4: playback ended, restart from the default position
                if (ListExoPlayController.this.getPlayer().getPlaybackState() == 4) {
                    // Seeking to the current item's default position lets the play() in
                    // refreshPlayer restart a finished clip instead of staying at its end.
                    ListExoPlayController.this.getPlayer().seekToDefaultPosition(ListExoPlayController.this.getPlayer().getCurrentMediaItemIndex());
                }
                ListExoPlayController.this.refreshPlayer();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            // The position is saved before currentHolder is cleared. pendingPosition is kept, so
            // reattaching the same row rebinds the player.
            if (ListExoPlayController.this.currentHolder != null && Intrinsics.areEqual(ListExoPlayController.this.currentHolder.getView(), view)) {
                if (ListExoPlayController.this.currentHolder != null) {
                    ListExoPlayController.this.currentHolder.bindPlayer(null);
                }
                ListExoPlayController.this.savePosition();
                ListExoPlayController.this.currentHolder = null;
                ListExoPlayController.this.getPlayer().pause();
            }
        }
    };
    /**
     * Once the row at pendingPosition is no longer laid out, findHolder returns null and the next
     * scroll step pauses the player.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ListExoPlayController.this.refreshPlayer();
        }
    };
    /**
     * Only fragment and dialog destinations give a key; any other destination, or an empty
     * fragmentClassName, leaves playback as it is. A dialog shown over this page has another class
     * name, so it pauses the player.
     */
    private final NavController.OnDestinationChangedListener destinationListener = new NavController.OnDestinationChangedListener() {
        @Override
        public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
            String key = ListExoPlayController.this.getDestinationKey(destination);
            boolean willPaused = !TextUtils.isEmpty(ListExoPlayController.this.fragmentClassName) &&
                    key != null;
            if (willPaused) {
                if (!Intrinsics.areEqual(ListExoPlayController.this.fragmentClassName, key)) {
                    // paused
                    ListExoPlayController.this.getPlayer().pause();
                } else {
                    // resume playing
                    ListExoPlayController.this.refreshPlayer();
                }
            }
        }
    };
    /**
     * Tied to the fragment rather than its view, so the player and saved positions survive view
     * recreation; on destroy the player is built first if it was never used, then released.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            ListExoPlayController.this.getPlayer().release();
            owner.getLifecycle().removeObserver(this);
        }
    };
    /**
     * On destroy, every registration made by attachRecyclerView is undone and the recycler and
     * holder references are dropped.
     */
    private final DefaultLifecycleObserver viewLifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
            ListExoPlayController.this.getPlayer().pause();
        }

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
            ListExoPlayController.this.refreshPlayer();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            if (ListExoPlayController.this.fragmentClassName != null) {
                FragmentKt.findNavController(ListExoPlayController.this.fragment).removeOnDestinationChangedListener(destinationListener);
            }
            if (ListExoPlayController.this.recyclerView != null) {
                ListExoPlayController.this.recyclerView.setAdapter(null);
                ListExoPlayController.this.recyclerView.removeOnScrollListener(scrollListener);
                ListExoPlayController.this.recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
                ListExoPlayController.this.recyclerView = null;
            }
            if (ListExoPlayController.this.currentHolder != null) {
                ListExoPlayController.this.currentHolder.bindPlayer(null);
            }
            ListExoPlayController.this.currentHolder = null;
        }
    };

    /**
     * findHostChild runs here, so the fragment must already have its parent; if it is built
     * earlier, fragmentClassName is null and navigation never pauses playback.
     */
    public ListExoPlayController(@NonNull Fragment fragment, @Nullable OnEndedListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        // requireContext runs on first use, not in the constructor. The main looper delivers
        // player callbacks on the UI thread.
        this.playerLazy = LazyKt.lazy(new Function0<ExoPlayer>() {
            @Override
            public ExoPlayer invoke() {
                ExoPlayer player = new ExoPlayer.Builder(ListExoPlayController.this.fragment.requireContext())
                        .setMediaSourceFactory(VideoSourceFactory.Companion.create(ListExoPlayController.this.fragment.requireContext()))
                        .setLooper(Looper.getMainLooper()).build();
                player.addListener(new PlayerEventListener(ListExoPlayController.this));
                return player;
            }
        });
        Fragment parent = findHostChild(fragment);
        fragmentClassName = parent == null ? null : parent.getClass().getName();
        fragment.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Plays at once only when the URL is non-null and a holder is laid out at position, and unlike
     * refreshPlayer this does not check resume state or destination. Example: position 3, URL u,
     * row 3 visible and not current: the old media is saved and stopped, u loads at its saved
     * position and plays; with row 3 off screen, pendingUrl becomes u and the player pauses.
     */
    @Override
    public void onPlayItem(int position, @Nullable String playbackUrl) {
        pendingPosition = position;
        PlayableHolder holder = findHolder(position);
        boolean shouldPlay = playbackUrl != null && holder != null;
        pendingUrl = shouldPlay ? null : playbackUrl;
        if (!shouldPlay) {
            getPlayer().pause();
        } else {
            if (!Intrinsics.areEqual(holder, currentHolder)) {
                // Saved while the old media is still loaded, before onStop and unbinding.
                if (currentHolder != null) savePosition();
                if (currentHolder != null) currentHolder.onStop();
                getPlayer().pause();
                if (currentHolder != null) currentHolder.bindPlayer(null);
                holder.bindPlayer(getPlayer());
                PlayerMediaUtils.setMedia(getPlayer(), playbackUrl, playbackPositions.get(playbackUrl));
                currentHolder = holder;
                getPlayer().play();
            } else {
                // Same holder: the loaded media resumes without reloading or losing its position.
                holder.bindPlayer(getPlayer());
                getPlayer().play();
            }
            holder.onPlay();
        }
    }

    /**
     * Does nothing when the player reports no media key.
     */
    public final void savePosition() {
        int state = getPlayer().getPlaybackState();
        final String key = PlayerMediaUtils.getMediaKey(getPlayer());
        if (key == null) return;
        // 4: playback ended, no position is kept
        long position = state == 4 ? -9223372036854775807L : getPlayer().getCurrentPosition();
        playbackPositions.put(key, position);
    }

    private void refreshPlayer() {
        // Plays only while the fragment is resumed, the bound holder is still the one at
        // pendingPosition, and the top destination matches fragmentClassName when there is one.
        if (!fragment.isResumed() || currentHolder == null) {
            getPlayer().pause();
            return;
        }
        // A scrolled-away or replaced row counts as not visible here, because findHolder gives
        // null or another holder.
        final boolean currentVisible = Intrinsics.areEqual(findHolder(pendingPosition), currentHolder);
        final boolean topShow = currentVisible && (this.fragmentClassName == null || Intrinsics.areEqual(this.fragmentClassName,
                getDestinationKey(FragmentKt.findNavController(this.fragment).getCurrentDestination())));
        if (topShow && currentVisible) {
            getPlayer().play();
            LogUtils.debug("绑定播放:" + currentHolder);
        } else {
            getPlayer().pause();
        }
    }

    /**
     * For a chain NavHostFragment > A > B, starting at B returns A; a fragment directly inside the
     * NavHostFragment returns itself, and reaching a fragment with no parent returns null.
     */
    public final Fragment findHostChild(Fragment view) {
        while (view != null && view.getParentFragment() != null) {
            if (view.getParentFragment() instanceof NavHostFragment) {
                return view;
            }
            view = view.getParentFragment();
        }
        return null;
    }

    /**
     * Null for a null destination or any type other than fragment and dialog.
     */
    private String getDestinationKey(@Nullable NavDestination dest) {
        if (dest instanceof DialogFragmentNavigator.Destination) {
            return ((DialogFragmentNavigator.Destination) dest).getClassName();
        } else if (dest instanceof FragmentNavigator.Destination) {
            return ((FragmentNavigator.Destination) dest).getClassName();
        }
        return null;
    }

    private ExoPlayer getPlayer() {
        return playerLazy.getValue();
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public final OnEndedListener getListener() {
        return listener;
    }

    public final Integer getPendingPosition() {
        return pendingPosition;
    }

    /**
     * Null when position is null, no recycler is attached, no row is laid out there, or the row is
     * not a PlayableHolder.
     */
    @Nullable
    public final PlayableHolder findHolder(@Nullable Integer position) {
        if (position == null) return null;
        RecyclerView.ViewHolder holder = recyclerView == null ? null :
                recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof PlayableHolder ? (PlayableHolder) holder : null;
    }

    /**
     * Call once the fragment's view exists, since getViewLifecycleOwner throws without one.
     */
    public final void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.fragment.getViewLifecycleOwner().getLifecycle().addObserver(viewLifecycleObserver);
        if (fragmentClassName != null) {
            FragmentKt.findNavController(fragment).addOnDestinationChangedListener(destinationListener);
        }
        this.recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Fired through PlayerEventListener whenever the shared player ends, whichever row was
     * playing.
     */
    public interface OnEndedListener {
        /**
         * 播放结束触发
         */
        void onEnded();
    }
}
