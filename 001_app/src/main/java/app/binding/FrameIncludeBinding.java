/*
 * Binds a FrameLayout-rooted layout whose one tracked child is an included layout. bind finds the
 * view with ResourceIds.include, wraps it with ConstraintContainerBinding.bind, and stores the
 * result as include. inflate builds the tree from ResourceIds2.frameInclude and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FrameIncludeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds a nested binding object rather than a View; it is built from the included child.
     */
    @NonNull
    public final ConstraintContainerBinding include;

    public FrameIncludeBinding(@NonNull FrameLayout rootView,
                               @NonNull ConstraintContainerBinding include) {
        this.rootView = rootView;
        this.include = include;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameIncludeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Parent supplies layout params; false keeps the root detached until the step below.
        View root = inflater.inflate(ResourceIds2.frameInclude, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameIncludeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ResourceIds.include;
            // Looked up as a plain View because it is only passed on to the nested bind.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // An exception thrown by this nested bind propagates straight out of this method and
            // never reaches the missing-id message below.
            ConstraintContainerBinding binding_include = ConstraintContainerBinding.bind(include);

            // Throws ClassCastException if the root is not a FrameLayout.
            return new FrameIncludeBinding((FrameLayout) rootView, binding_include);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
