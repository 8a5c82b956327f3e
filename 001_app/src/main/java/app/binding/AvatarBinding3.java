/*
 * Binds one ShapeableImageView inside a ConstraintLayout root, either from a view the caller
 * supplies or from the avatar layout that inflate creates. inflate ends in bind, so both paths run
 * the same check and the same cast of the root.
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

public final class AvatarBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    public AvatarBinding3(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarBinding3 inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the view; attaching
        // is done separately, so a true attachToParent needs a non-null parent or addView throws.
        View view = inflater.inflate(ResourceIds2.avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AvatarBinding3 bind(@NonNull View rootView) {
        int idCandidate = ResourceIds.avatarImage;
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, idCandidate);
        if (avatarImage == null) {
            String missingId = rootView.getResources().getResourceName(idCandidate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root view is not a ConstraintLayout.
        return new AvatarBinding3((ConstraintLayout) rootView, avatarImage);
    }
}
