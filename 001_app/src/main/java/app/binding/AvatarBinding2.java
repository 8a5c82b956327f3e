/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one ShapeableImageView.
 * inflate builds the view tree from ResourceIds2.avatarLayout and hands it to bind. bind looks the
 * image up by ResourceIds.photoImage and wraps both views in a holder of final fields. If the
 * child is missing, bind throws a NullPointerException that names the id.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    public AvatarBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ShapeableImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view. The explicit addView then attaches it only when asked,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(ResourceIds2.avatarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarBinding2 bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            id = ResourceIds.photoImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            return new AvatarBinding2(
                    (ConstraintLayout) rootView,
                    avatarImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
