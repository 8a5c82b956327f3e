/*
 * Binds a layout whose only required child is a MaterialButton. inflate creates it from
 * ResourceIds2.singleButton, and bind checks that the button exists before wrapping it together
 * with the ConstraintLayout root.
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

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    public SingleButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton
            ) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static SingleButtonBinding bind(@NonNull View root) {
        // With only one lookup there is no labeled block. The null check throws directly, with a
        // message naming the actionButton resource.
        int id = ResourceIds.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the root to be a ConstraintLayout.
        return new SingleButtonBinding((ConstraintLayout) root, actionButton);
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below attaches the root only when requested, and then needs a non-null
        // parent. Otherwise the caller adds getRoot itself.
        View root = inflater.inflate(ResourceIds2.singleButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
