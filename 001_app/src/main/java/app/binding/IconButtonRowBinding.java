/*
 * Binds a row layout with an image button, an action button, a content frame and two texts.
 * inflate creates the row from ResourceIds2.iconButtonRow and passes it to bind. bind finds each
 * child by ID in order and throws on the first one missing. Several fields are found under IDs
 * whose names differ from the field names, as noted in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class IconButtonRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageButton iconButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public IconButtonRowBinding(
            @NonNull LinearLayout root,
            @NonNull ImageButton iconButton,
            @NonNull Button actionButton,
            @NonNull FrameLayout contentFrame,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
            ) {
        this.root = root;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static IconButtonRowBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.iconButton;
            ImageButton iconButton = ViewBindings.findChildViewById(root, id);
            if (iconButton == null) {
                break missingId;
            }

            // actionButton is looked up under ResourceIds.firstButton, the same ID that
            // DetailPageBinding uses for its firstButton. The field name does not match the ID.
            id = ResourceIds.firstButton;
            Button actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            // contentFrame is found under ResourceIds.contentSection. The view must be a
            // FrameLayout, or the assignment throws ClassCastException.
            id = ResourceIds.contentSection;
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
            if (contentFrame == null) {
                break missingId;
            }

            // titleText is found under ResourceIds.messageText, not a title ID. Changing that ID
            // in the layout changes which view this field refers to.
            id = ResourceIds.messageText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new IconButtonRowBinding((LinearLayout) root, iconButton, actionButton,
                    contentFrame, titleText, subtitleText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static IconButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false. The addView call below attaches it only
        // when requested, and then needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.iconButtonRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
