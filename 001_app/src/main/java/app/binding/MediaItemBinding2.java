/*
 * Binds a ConstraintLayout-rooted item made of an ImageButton, three TextViews and three
 * ImageViews. inflate builds ResourceIds2.mediaItemLayout and hands the result to bind. bind looks
 * up the seven children one after another. It either returns a holder of final fields or throws a
 * NullPointerException naming the first id it could not find.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MediaItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView captionView;

    public MediaItemBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton actionButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull ImageView leftImage,
            @NonNull ImageView centerImage,
            @NonNull ImageView rightImage,
            @NonNull TextView captionView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.captionView = captionView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MediaItemBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater only borrows parent for layout params.
        // Attaching is done by addView when attachToParent is true, and then parent must be
        // non-null.
        View root = inflater.inflate(ResourceIds2.mediaItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding2 bind(@NonNull View rootView) {
        int id;

        // Every lookup writes id before searching, so when a check breaks out of this block, the
        // id that failed is the one reported after it.
        missingId:
        {
            // actionButton comes from ResourceIds.imageButton and titleView from
            // ResourceIds.actionLabel. Field names do not match id names, so check the ids here
            // when changing the layout.
            id = ResourceIds.imageButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.actionLabel;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The three images resolve in left, center, right order. If several are missing, only
            // the first of them in that order is named.
            id = ResourceIds.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = ResourceIds.centerImage;
            ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
            if (centerImage == null) {
                break missingId;
            }

            id = ResourceIds.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // The root is cast unchecked to ConstraintLayout, so a different root class fails here
            // with ClassCastException after all seven lookups pass.
            return new MediaItemBinding2(
                    (ConstraintLayout) rootView,
                    actionButton,
                    titleView,
                    subtitleView,
                    leftImage,
                    centerImage,
                    rightImage,
                    captionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
