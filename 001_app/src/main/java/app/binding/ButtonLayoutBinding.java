/*
 * Binds a layout with a ConstraintLayout root and a single MaterialButton, exposing both as
 * fields. inflate creates the layout and passes its root to bind, and bind can also wrap a view
 * inflated elsewhere.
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

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    public ButtonLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one required child, the labeled block has a single exit. If the button lookup
     * returns null, id still holds the button's id and its resource name becomes the
     * NullPointerException message. Otherwise the view is cast to ConstraintLayout and wrapped.
     */
    @NonNull
    public static ButtonLayoutBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id =   ResourceIds.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            return new ButtonLayoutBinding((ConstraintLayout) view, button);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the caller gets a detached view and must add getRoot() to
        // a parent itself.
        View root = inflater.inflate(ResourceIds2.layoutButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
