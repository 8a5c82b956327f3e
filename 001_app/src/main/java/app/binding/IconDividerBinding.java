/*
 * Binds a layout whose root is a ConstraintLayout and exposes an ImageView and a divider. inflate
 * creates the view from ResourceIds2.icon_divider and passes it to bind. bind looks up the image
 * first and the divider second, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout holding an ImageView and a divider View.
 */
public final class IconDividerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ImageView image;

    /**
     * Typed as a plain View, so any widget with the divider id satisfies the binding.
     */
    @NonNull public final View divider;

    public IconDividerBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ImageView image,
                              @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconDividerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Inflating without attaching makes the call return the new view; attachToRoot true then
        // adds it to root, which must not be null in that case.
        View view = inflater.inflate(ResourceIds2.icon_divider, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static IconDividerBinding bind(@NonNull View rootView) {
        // i holds the id of the most recent lookup, so the error message names the view that was
        // not found.
        int i = ResourceIds.image;
        ImageView avatar =
                (ImageView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (avatar != null) {
            int j = ResourceIds.divider;
            // No cast is applied, so only the view's presence is checked, not its type.
            View divider =
                    androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (divider != null) {
                return new IconDividerBinding(
                        (ConstraintLayout) rootView, avatar, divider);
            }
            // Example: the image is found but the divider is not, so i becomes ResourceIds.divider
            // and the exception names the divider.
            i = j;
        }
        // getResourceName converts the recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
