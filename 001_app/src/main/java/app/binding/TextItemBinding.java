/*
 * Wraps a layout whose root is itself a single TextView, so there are no child lookups and the
 * holder's only field is that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public TextItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard. A null root throws here with the
        // message rootView, and a non-null root that is not a TextView throws ClassCastException
        // at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextItemBinding((TextView) rootView);
    }
}
