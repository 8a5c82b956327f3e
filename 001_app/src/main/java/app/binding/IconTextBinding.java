/*
 * Wraps an already inflated view whose LinearLayout root holds an icon ImageView and a label
 * TextView. Only bind is offered, so the caller supplies the view. bind resolves the icon id and
 * then the label id before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    public IconTextBinding(@NonNull LinearLayout rootView,
                           @NonNull ImageView iconImage,
                           @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If the icon is missing, the label is never searched, so the message names iconImage
            // even when both are absent.
            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.labelText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The local textView becomes the labelText field. The root cast throws
                    // ClassCastException if the root is not a LinearLayout.
                    return new IconTextBinding((LinearLayout) rootView, iconImage, textView);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
