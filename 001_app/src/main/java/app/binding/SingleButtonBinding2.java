/*
 * Wraps a layout whose ConstraintLayout root holds one required Button and gives typed access to
 * both. inflate builds the tree from ResourceIds2.singleButton and calls bind. bind returns a
 * binding if the button is found under the root, and otherwise throws a NullPointerException with
 * the button id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SingleButtonBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button singleButton;

    public SingleButtonBinding2(@NonNull ConstraintLayout rootView, @NonNull Button singleButton) {
        this.rootView = rootView;
        this.singleButton = singleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleButtonBinding2 bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block only serves to share the throw path below; any break
        // leaves id equal to ResourceIds.singleButton.
        missingId: {
            id = ResourceIds.singleButton;
            Button singleButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (singleButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new SingleButtonBinding2((ConstraintLayout) rootView, singleButton);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static SingleButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent only supplies layout params; adding happens below when
        // attachToRoot is true, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.singleButton, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
