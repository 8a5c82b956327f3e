/*
 * Binds a layout whose root is a ConstraintLayout and exposes one TextView found by id. inflate
 * creates the view from ResourceIds2.title_only and passes it to bind, which returns a binding or
 * throws if the TextView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout holding a single TextView.
 */
public final class TitleOnlyBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final TextView label;

    public TitleOnlyBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // The view is inflated without attaching so that the call returns the view itself;
        // attachToRoot true then adds it to root, which must be non-null.
        View view = inflater.inflate(ResourceIds2.title_only, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static TitleOnlyBinding bind(@NonNull View rootView) {
        // The id is kept in a local so the same value drives the lookup and the error message.
        int i = ResourceIds.label;
        TextView label =
                (TextView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // With no view matching ResourceIds.label, a NullPointerException names that id by its
        // resource name.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }
        // The root must be a ConstraintLayout; any other type throws ClassCastException.
        return new TitleOnlyBinding((ConstraintLayout) rootView, label);
    }
}
