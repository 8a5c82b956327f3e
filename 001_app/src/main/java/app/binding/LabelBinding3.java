/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes one
 * AppCompatTextView found by id. It has no inflate method, so callers inflate the layout
 * themselves and then call bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

/**
 * View binding for a ConstraintLayout holding a single AppCompatTextView.
 * It is only bound to an already inflated view.
 */
public final class LabelBinding3 implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatTextView action;

    public LabelBinding3(@NonNull ConstraintLayout rootLayout,
                         @NonNull AppCompatTextView action) {
        this.rootLayout = rootLayout;
        this.action = action;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LabelBinding3 bind(@NonNull View rootView) {
        // The id is held in a local so the same value drives the lookup and the error message.
        int i = ResourceIds.action;
        AppCompatTextView textView =
                (AppCompatTextView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // With no view matching ResourceIds.action, a NullPointerException reports that id's
        // resource name.
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }
        // The cast expects the bound view to be a ConstraintLayout; any other type throws
        // ClassCastException.
        return new LabelBinding3(
                (ConstraintLayout) rootView, textView);
    }
}
