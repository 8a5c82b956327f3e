/*
 * Binds a layout whose ConstraintLayout root holds a ShapeableImageView and a TextView. inflate
 * builds it from ResourceIds2.imageTextLayout and calls bind, which finds shapeImage and then
 * shapeImageText, and throws if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ShapeableImageView shapeImage;
    
    @NonNull
    public final TextView textView;

    public ImageTextBinding2(@NonNull ConstraintLayout root, @NonNull ShapeableImageView shapeImage, @NonNull TextView textView) {
        this.root = root;
        this.shapeImage = shapeImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as this layout's root. addView below
        // attaches it only on request and needs a non-null parent.
        View view = inflater.inflate(ResourceIds2.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        int id;
        id = ResourceIds.shapeImage;
        // The view under shapeImage must be a ShapeableImageView; a plain ImageView there would
        // fail the cast.
        ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
        if (shapeImage != null) {
            id = ResourceIds.shapeImageText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // Both children were found at this point, and the root itself must be a
                // ConstraintLayout.
                return new ImageTextBinding2((ConstraintLayout) rootView, shapeImage, textView);
            }
        }
        // id is the last id tried, so the message names the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
