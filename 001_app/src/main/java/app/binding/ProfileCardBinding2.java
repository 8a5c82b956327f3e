/*
 * Wraps a ConstraintLayout card with a ShapeableImageView cover, a divider view and two TextViews.
 * The tree is either created by inflate from ResourceIds2.profileCard2 or supplied to bind
 * directly. bind resolves the four children in order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileCardBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    /**
     * Typed as plain View, so whatever widget carries ResourceIds.iconView is accepted without a
     * cast failure.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView bioText;

    public ProfileCardBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage, @NonNull View dividerView,
            @NonNull TextView nameText, @NonNull TextView bioText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the card's own root as the returned view; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIds2.profileCard2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.profileCoverImage;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.iconView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            // nameText reuses the ResourceIds.primaryText constant that HeaderInfoBinding stores
            // as valueText and LoadingDialogBinding stores as primaryText.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.profileBioText;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            // The constructor takes the views in lookup order: cover, divider, name, bio.
            return new ProfileCardBinding2((ConstraintLayout) rootView, coverImage, dividerView,
                    nameText, bioText);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Example: if only bioText is absent, three lookups succeed and id ends as
        // ResourceIds.profileBioText, so that resource's name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
