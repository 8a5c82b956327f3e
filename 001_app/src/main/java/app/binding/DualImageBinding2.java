/*
 * Binds a layout whose ConstraintLayout root holds two ImageViews, found under the iconButton and
 * secondIcon ids. inflate builds the tree from ResourceIds2.dualImageLayout and routes it through
 * bind, which returns a binding only when both children are present and otherwise throws naming
 * the missing one.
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

public final class DualImageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ImageView firstImage;
    
    @NonNull
    public final ImageView secondImage;

    public DualImageBinding2(@NonNull ConstraintLayout root, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DualImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the result is this layout's root; attaching happens below
        // when requested, and then parent must not be null.
        View view = inflater.inflate(ResourceIds2.dualImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DualImageBinding2 bind(@NonNull View rootView) {
        int id;
        // The view under iconButton is read as an ImageView. Any subclass such as ImageButton
        // satisfies this, and any other type throws ClassCastException.
        id = ResourceIds.iconButton;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ResourceIds.secondIcon;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                return new DualImageBinding2((ConstraintLayout) rootView, firstImage, secondImage);
            }
        }
        // id still holds the id whose lookup failed, so the message names that child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
