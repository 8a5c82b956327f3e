/*
 * Wraps an inflated layout whose root is a ConstraintLayout and keeps direct references to that
 * root and to one MaterialButton inside it. inflate creates the view from the
 * ResourceIds2.action_button layout and hands it to bind. bind finds the button by id and builds
 * the binding, or throws if the button is absent. Both fields are final and set only by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout holding a single MaterialButton.
 */
public final class ActionButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialButton materialButton;

    public ActionButtonBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull MaterialButton materialButton) {
        this.rootLayout = rootLayout;
        this.materialButton = materialButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Inflating with attachToRoot false makes the inflater return the new view itself rather
        // than the parent, while a non-null parent still supplies layout params. The view is then
        // added by hand when asked, so attachToRoot true needs a non-null root or addView fails.
        View view = inflater.inflate(ResourceIds2.action_button, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActionButtonBinding bind(@NonNull View rootView) {
        // The id is kept in a local so the same value drives both the lookup and the error
        // message.
        int i = ResourceIds.material_button;
        MaterialButton btn =
                (MaterialButton) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // A missing button surfaces as a NullPointerException whose message carries the resource
        // name that getResourceName returns for ResourceIds.material_button.
        if (btn == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }
        // The cast expects the bound view to be a ConstraintLayout; any other root type fails here
        // with ClassCastException.
        return new ActionButtonBinding(
                (ConstraintLayout) rootView, btn);
    }
}
