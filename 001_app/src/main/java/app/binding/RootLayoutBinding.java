/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, with no child lookups.
 * inflate uses no parent, while inflateWithParent lets a caller supply one and choose whether to
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A null argument throws NullPointerException with the message "rootView". Otherwise the only
     * check is the cast, which throws ClassCastException for a root that is not a
     * ConstraintLayout.
     */
    @NonNull
    public static RootLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootLayoutBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there are no parent layout params to apply, and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RootLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
