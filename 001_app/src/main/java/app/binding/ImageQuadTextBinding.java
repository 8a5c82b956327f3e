/*
 * Binds a layout whose ConstraintLayout root holds a leading image and four text views. Two
 * inflate overloads build the tree from ResourceIds2.imageQuadTextLayout, and the shorter one
 * delegates with no parent. Both end in bind, which looks up the image and then labelText,
 * primaryText, secondaryText and trailingText. It throws on the first of these that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageQuadTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ImageView image;
    
    @NonNull
    public final TextView firstText;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final TextView thirdText;
    
    @NonNull
    public final TextView fourthText;

    public ImageQuadTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.root = root;
        this.image = image;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageQuadTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is left detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageQuadTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the result is the inflated root rather than parent;
        // attaching is done below.
        View view = inflater.inflate(ResourceIds2.imageQuadTextLayout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, which the one-argument overload
            // never requests.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageQuadTextBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so on failure it holds the id that was not found.
        int id;
        id = ResourceIds.leadingImage;
        // findChildViewById returns null when no child under rootView carries the id.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.labelText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ResourceIds.primaryText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = ResourceIds.secondaryText;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = ResourceIds.trailingText;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                        if (fourthText != null) {
                            // Children are passed in the order they were found, which matches the
                            // field order, and the root must be a ConstraintLayout.
                            return new ImageQuadTextBinding((ConstraintLayout) rootView, image, firstText, secondText, thirdText, fourthText);
                        }
                    }
                }
            }
        }
        // Example: with the image and labelText present but primaryText absent, id holds
        // primaryText and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
