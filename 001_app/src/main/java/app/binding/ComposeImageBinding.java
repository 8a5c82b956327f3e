/*
 * Binds a layout whose ConstraintLayout root holds a ComposeView and a ShapeableImageView. inflate
 * creates the tree from ResourceIds2.composeImageLayout and passes its root to bind, which finds
 * the ComposeView first and then the image, and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;

public final class ComposeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ComposeView composeView;
    
    @NonNull
    public final ShapeableImageView shapeImage;

    public ComposeImageBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView, @NonNull ShapeableImageView shapeImage) {
        this.root = root;
        this.composeView = composeView;
        this.shapeImage = shapeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ComposeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when asked, so the method returns the
        // layout's own root either way.
        View view = inflater.inflate(ResourceIds2.composeImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ComposeImageBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the exception below reports whichever child was missing
        // first.
        int id;
        id = ResourceIds.composeView;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ResourceIds.composeShapeImage;
            ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeImage != null) {
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // fails here.
                return new ComposeImageBinding((ConstraintLayout) rootView, composeView, shapeImage);
            }
        }
        // For example, a tree with the ComposeView but no composeShapeImage child throws with that
        // resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
