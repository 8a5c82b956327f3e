/*
 * Binds a layout whose ConstraintLayout root contains a single MaterialButton. inflate creates the
 * tree, optionally attaches it to the parent, and passes it to bind, which needs only one id
 * lookup.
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

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class MaterialButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton button;

    public MaterialButtonBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater give the root matching layout
        // params; a true attachToParent needs a non-null parent because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.materialButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialButtonBinding bind(@NonNull View rootView) {
        // With only one child there is no chain to fall through, so the null check throws right
        // away with materialButton's resource name.
        int id= ResourceIds.materialButton;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Reached only when the button was found; the root cast is then the only remaining way for
        // bind to fail.
        return new MaterialButtonBinding((ConstraintLayout) rootView, button);
    }
}
