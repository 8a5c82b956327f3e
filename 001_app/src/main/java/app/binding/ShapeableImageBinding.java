/*
 * Binds a ConstraintLayout-rooted layout with four buttons, an image button, a content container,
 * a ShapeableImageView, four text views and an included title bar wrapped in its own TitleBinding.
 * bind resolves twelve required ids in a fixed order. Once the bar's container is found, it passes
 * that view to TitleBinding.bind for the inner lookups. It throws a NullPointerException naming
 * the first missing id. inflate creates the tree from ResourceIds2.shapeableImage, attaches it to
 * parent first when asked, and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ShapeableImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button primaryButton;
    /**
     * Unlike its siblings this is an ImageButton, which is not a TextView subclass, so code that
     * sets text on every button must treat it apart.
     */
    @NonNull
    public final ImageButton secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final Button optionButton;
    @NonNull
    public final Button extraButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeableImageView shapeableImage;
    /**
     * A nested binding built from the view found under ResourceIds.titleBar, not a view itself.
     */
    @NonNull
    public final TitleBinding titleBar;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView titleText;

    public ShapeableImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
            @NonNull ImageButton secondaryButton, @NonNull Button tertiaryButton, @NonNull Button optionButton,
            @NonNull Button extraButton, @NonNull ConstraintLayout contentLayout,
            @NonNull ShapeableImageView shapeableImage, @NonNull TitleBinding titleBar,
            @NonNull TextView descriptionText, @NonNull TextView detailText, @NonNull TextView captionText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.optionButton = optionButton;
        this.extraButton = extraButton;
        this.contentLayout = contentLayout;
        this.shapeableImage = shapeableImage;
        this.titleBar = titleBar;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeableImageBinding bind(@NonNull View rootView) {
        // Holds the id being resolved so a break leaves it naming the missing view; for example,
        // if all five buttons are found but contentLayout is not, the message names contentLayout
        // and the remaining six lookups are skipped.
        int id;
        missingId: {
            id = ResourceIds.primaryButton;
            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondaryButton;
            ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.tertiaryButton;
            Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ResourceIds.optionButton;
            Button optionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }

            id = ResourceIds.extraButton;
            Button extraButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (extraButton == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.shapeableImage;
            ShapeableImageView shapeableImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            id = ResourceIds.titleBar;
            // titleView is checked for null before delegation; the nested binding's own lookups
            // run inside TitleBinding.bind, before descriptionText and the rest are searched.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            TitleBinding titleBar = TitleBinding.bind(titleView);

            id = ResourceIds.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.detailText;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout,
            // after all twelve lookups have already succeeded.
            return new ShapeableImageBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    tertiaryButton, optionButton, extraButton, contentLayout, shapeableImage, titleBar,
                    descriptionText, detailText, captionText, titleText);
        }
        // Only reachable through a break; converts the failing numeric id to its resource name for
        // the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static ShapeableImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent provides layout params only; the add to parent below happens
        // only for attachToRoot true and then needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.shapeableImage, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
