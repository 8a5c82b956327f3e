/*
 * Binds a player controls layout. It holds a cover image, a controller panel, a media3 PlayerView,
 * a rounded progress bar, a seek bar, a divider wrapped in DividerBinding and two time labels.
 * Callers use either the one-argument inflate, which builds a detached tree, or the three-argument
 * form. Both end in bind, which finds the eight children in order and builds the binding only when
 * all are present. A missing child stops binding with a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iCover;

    @NonNull
    public final TextView idCurAudioTime;

    /**
     * Wraps the divider child, so its inner views are reached through DividerBinding instead of a
     * plain View.
     */
    @NonNull
    public final DividerBinding idDivider;

    @NonNull
    public final LinearLayout idLlControllerPannel;

    @NonNull
    public final PlayerView idPlayerView;

    @NonNull
    public final RoundCornerProgressBar idProgressBar;

    @NonNull
    public final AppCompatSeekBar idSeekBar;

    @NonNull
    public final TextView idTotalAudioTime;

    /**
     * Parameter order differs from field declaration order and follows bind's lookup order
     * instead. The divider comes after the seek bar and before the two time labels; the two
     * TextViews can be swapped without a compile error.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iCover,
            @NonNull LinearLayout idLlControllerPannel, @NonNull PlayerView idPlayerView,
            @NonNull RoundCornerProgressBar idProgressBar, @NonNull AppCompatSeekBar idSeekBar,
            @NonNull DividerBinding idDivider, @NonNull TextView idCurAudioTime,
            @NonNull TextView idTotalAudioTime) {
        this.rootView = rootView;
        this.iCover = iCover;
        this.idLlControllerPannel = idLlControllerPannel;
        this.idPlayerView = idPlayerView;
        this.idProgressBar = idProgressBar;
        this.idSeekBar = idSeekBar;
        this.idDivider = idDivider;
        this.idCurAudioTime = idCurAudioTime;
        this.idTotalAudioTime = idTotalAudioTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached tree: parent is null and nothing is attached. The root's layout
     * attributes get no parent to resolve against, and the caller must add getRoot to a container
     * itself.
     */
    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the controls' own root rather than parent.
        // Attaching is then handled below.
        View root = inflater.inflate(ResourceIds2.layoutPlayerControls, parent, false);
        // Needs a non-null parent when attachToParent is true. The one-argument overload never
        // gets here, because it passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Lookups run in constructor argument order. A break leaves id naming the first missing
        // view, and any views after it are not searched.
        missingId: {
            id = ResourceIds.iCover;
            ImageView iCover = ViewBindings.findChildViewById(rootView, id);
            if (iCover == null) {
                break missingId;
            }

            id = ResourceIds.idLlControllerPannel;
            LinearLayout idLlControllerPannel = ViewBindings.findChildViewById(rootView, id);
            if (idLlControllerPannel == null) {
                break missingId;
            }

            id = ResourceIds.idPlayerView;
            PlayerView idPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (idPlayerView == null) {
                break missingId;
            }

            id = ResourceIds.idProgressBar;
            RoundCornerProgressBar idProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (idProgressBar == null) {
                break missingId;
            }

            id = ResourceIds.idSeekBar;
            AppCompatSeekBar idSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (idSeekBar == null) {
                break missingId;
            }

            id = ResourceIds.idDivider;
            View idDivider = ViewBindings.findChildViewById(rootView, id);
            if (idDivider == null) {
                break missingId;
            }
            // Wrapped only after the null check, so DividerBinding.bind always gets the view that
            // was found.
            DividerBinding binding_idDivider = DividerBinding.bind(idDivider);

            id = ResourceIds.idCurAudioTime;
            TextView idCurAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (idCurAudioTime == null) {
                break missingId;
            }

            id = ResourceIds.idTotalAudioTime;
            TextView idTotalAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (idTotalAudioTime == null) {
                break missingId;
            }

            // The cast requires the controls root to be a ConstraintLayout. It fails with
            // ClassCastException only after all children were found.
            return new PlayerControlsBinding((ConstraintLayout) rootView, iCover,
                    idLlControllerPannel, idPlayerView, idProgressBar, idSeekBar,
                    binding_idDivider, idCurAudioTime, idTotalAudioTime);
        }
        // Reached only through a break. The stored id becomes the resource name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
