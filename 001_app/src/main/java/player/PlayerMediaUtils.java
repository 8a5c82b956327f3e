package player;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/** Sets a player's media by URL and reads back the key (the URL) of the media it holds. */
public final class PlayerMediaUtils {
    private PlayerMediaUtils() {
    }

    public static void setMedia(Player player, String url, @Nullable Long positionMs) {
        MediaItem item = new MediaItem.Builder().setUri(url).setMediaId(url).build();
        player.setMediaItem(item, positionMs == null ? C.TIME_UNSET : positionMs);
        player.prepare();
    }

    @Nullable
    public static String getMediaKey(Player player) {
        MediaItem item = player.getCurrentMediaItem();
        if (item == null || item.mediaId.isEmpty()) return null;
        return item.mediaId;
    }
}
