package video;

import androidx.annotation.Nullable;

public final class ListAutoPlayHelper {
    private ListAutoPlayHelper() {
    }

    /** Told which list position should play, and its URL (null: nothing to play). */
    public interface Callback {
        void onPlayItem(int position, @Nullable String playbackUrl);
    }
}
