/*
 * Gives typed access to a ConstraintLayout row holding a close ImageButton, a ShapeableImageView
 * thumbnail, an ImageView icon and three TextViews. inflate creates the tree from
 * ResourceIds2.mediaItem3 and delegates to bind, which can also wrap a view inflated elsewhere.
 * bind checks the six children in order and throws on the first absent one, so the fields are all
 * non-null after it returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MediaItemBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView durationText;

    /**
     * Stores the references as given without checking them; bind is the path that ensures they are
     * non-null.
     */
    public MediaItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull ShapeableImageView thumbnailImage, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView artistText,
            @NonNull TextView durationText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        View root = inflater.inflate(ResourceIds2.mediaItem3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.mediaCloseButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.mediaThumbnailImage;
            // A ShapeableImageView is required here. A plain ImageView under this id passes the
            // null check but fails the implicit cast with ClassCastException.
            ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // ResourceIds.iconView is also resolved by ProfileCardBinding2 as a plain View; here
            // it must be an ImageView.
            id = ResourceIds.iconView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // ResourceIds.titleText is shared with StatsPanelBinding, where it fills valueOneText.
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.mediaArtistText;
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = ResourceIds.mediaDurationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null.
            return new MediaItemBinding3((ConstraintLayout) rootView, closeButton, thumbnailImage,
                    iconImage, titleText, artistText, durationText);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Example: with closeButton and thumbnailImage present but no icon, id is
        // ResourceIds.iconView when the block is left, so that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
