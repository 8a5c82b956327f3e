/*
 * Binds a FrameLayout-rooted layout to one ImageView found under ResourceIds.cover. inflate builds
 * the tree from ResourceIds2.frameImage and defers to bind. bind throws a NullPointerException
 * naming the id when the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView coverImage;

    public FrameImageBinding(@NonNull FrameLayout rootView,
                             @NonNull ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Parent supplies layout params only; false keeps the root detached until the next step.
        View root = inflater.inflate(ResourceIds2.frameImage, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ResourceIds.cover;
            // Assignment casts the found view to ImageView, so a non-image view with the cover id
            // throws ClassCastException.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout here, or the cast throws ClassCastException.
            return new FrameImageBinding((FrameLayout) rootView, coverImage);
        }
        // Only reachable through the break above, so id is always ResourceIds.cover here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
