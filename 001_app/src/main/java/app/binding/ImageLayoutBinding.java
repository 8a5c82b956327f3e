/*
 * Binds a ConstraintLayout holding a single ImageView. inflate creates the layout and passes its
 * root to bind, which throws rather than return a binding with a null image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    public ImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is one lookup. On null, the block exits with id still set to the image id, which
     * becomes the NullPointerException message. On success, the root is cast to ConstraintLayout,
     * and any other root type throws ClassCastException.
     */
    @NonNull
    public static ImageLayoutBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = ResourceIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            return new ImageLayoutBinding((ConstraintLayout) view, image);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation; the view joins it only when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds2.layoutImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
