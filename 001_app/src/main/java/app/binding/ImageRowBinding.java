/*
 * Binds an image row whose LinearLayout root holds a left image, a right image, an inner
 * LinearLayout and a title text view. Both inflate overloads end in bind. bind looks up the four
 * children in that order and throws, naming the first missing ID, rather than returning a partial
 * holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;

    public ImageRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a row with no parent: no parent supplies layout parameters and nothing
     * is attached, so the caller adds the root itself.
     */
    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater does not attach. addView below does it only
        // when asked, and then parent must not be null.
        View root = inflater.inflate(LayoutIds.imageRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        // Each lookup sets id first. A failure at contentLayoutId, for example, leaves id equal to
        // it, and the error names that view, not rowTitleTextId.
        int id;
        missingId: {
            id = ResourceIds.leftImageId;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage != null) {
                id = ResourceIds.rightImageId;
                ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                if (rightImage != null) {
                    id = ResourceIds.contentLayoutId;
                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.rowTitleTextId;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The cast requires the root to be a LinearLayout.
                            return new ImageRowBinding((LinearLayout) rootView, leftImage, rightImage, contentLayout, titleText);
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
