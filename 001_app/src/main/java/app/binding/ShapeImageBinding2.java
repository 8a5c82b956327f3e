/*
 * Binds a ConstraintLayout-rooted layout to a single ShapeableImageView from the Material
 * Components library. inflate builds the tree from ResourceIds2.shapeImage and calls bind. bind
 * looks up ResourceIds.shapeableImage and throws a NullPointerException naming that id if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ShapeImageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeableImage;

    public ShapeImageBinding2(@NonNull ConstraintLayout rootView,
                              @NonNull ShapeableImageView shapeableImage) {
        this.rootView = rootView;
        this.shapeableImage = shapeableImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Parent supplies layout params; false keeps the root detached until the step below.
        View root = inflater.inflate(ResourceIds2.shapeImage, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeImageBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ResourceIds.shapeableImage;
            // A view with this id that is not a ShapeableImageView throws ClassCastException on
            // assignment instead of the missing-view error.
            ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ShapeImageBinding2((ConstraintLayout) rootView,
                    shapeableImage);
        }
        // Only one lookup exists, so this path always names ResourceIds.shapeableImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
