/*
 * Binds an item layout with an icon and three text views. inflate creates it from
 * ResourceIds2.imageTextItem, and bind looks up the children in field order. bind returns a
 * binding only when all four exist; otherwise it throws with the first missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    /**
     * titleText is typed AppCompatTextView, so bind requires that view class, not just any
     * TextView.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    public ImageTextItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText
            ) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View root) {
        int id;
        // On a failed lookup, the break skips to the throw with id still set to the failing ID.
        missingId:
        {
            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.itemTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.itemSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            // timeText uses ResourceIds.subtitleText, while the subtitleText field comes from
            // ResourceIds.itemSubtitleText, so the field names do not follow the ID names here.
            id = ResourceIds.subtitleText;
            TextView timeText = ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break missingId;
            }

            // Requires root to be a ConstraintLayout.
            return new ImageTextItemBinding((ConstraintLayout) root, iconImage, titleText,
                    subtitleText, timeText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves here only to give the root its layout params. The addView below attaches
        // the root when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(ResourceIds2.imageTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
