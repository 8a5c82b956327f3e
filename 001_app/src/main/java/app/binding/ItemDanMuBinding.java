/*
 * Binds a layout whose root is itself a single TextView, so there are no child lookups. inflate
 * reads ResourceIds2.itemDanMuLayout, and bind just casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class ItemDanMuBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    public ItemDanMuBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return textView;
    }

    @NonNull
    public static ItemDanMuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.itemDanMuLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanMuBinding bind(@NonNull View rootView) {
        // With no children to search, the only check is this explicit null test on the root. A
        // root that is not a TextView fails on the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDanMuBinding((TextView) rootView);
    }
}
