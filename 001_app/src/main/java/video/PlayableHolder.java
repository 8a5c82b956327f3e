package video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

/** A list row that can show the list's shared player. */
public abstract class PlayableHolder extends RecyclerView.ViewHolder {
    public PlayableHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    /** Shows the player in this row, or detaches it when null. */
    public abstract void bindPlayer(@Nullable Player player);

    public void onPlay() {
    }

    public void onStop() {
    }
}
