/*
 * Binds a profile card item: a ConstraintLayout root with a ShapeableImageView avatar, a badge
 * image, an inner LinearLayout and two text views. inflate builds the layout and passes it to
 * bind. bind resolves the five children in order, stops at the first absent one and throws with
 * its resource name. A holder therefore never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ProfileCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;

    public ProfileCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage, @NonNull LinearLayout infoLayout, @NonNull TextView nameText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the card root itself, not the
        // parent. Attaching is then explicit, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.profileCardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup under way. If the avatar, badge and info layout exist but
        // nameTextId does not, control leaves the block with id equal to nameTextId.
        int id;
        missingId: {
            id = ResourceIds.avatarImageId;
            // The generic return is cast at this assignment, so a view with this ID of another
            // type throws ClassCastException instead of returning null.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ResourceIds.badgeImageId;
                ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                if (badgeImage != null) {
                    id = ResourceIds.infoLayoutId;
                    LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                    if (infoLayout != null) {
                        id = ResourceIds.nameTextId;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = ResourceIds.subtitleTextId;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // Reached only when all five children are non-null; the root must
                                // be a ConstraintLayout for the cast.
                                return new ProfileCardItemBinding((ConstraintLayout) rootView,
                                        avatarImage, badgeImage, infoLayout, nameText, subtitleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
