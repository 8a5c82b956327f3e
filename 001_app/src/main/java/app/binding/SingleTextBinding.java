/*
 * Binds a layout whose ConstraintLayout root holds one TextView under the singleText id. inflate
 * builds it from ResourceIds2.singleTextLayout and passes the root to bind, which returns a
 * binding or throws if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView textView;

    public SingleTextBinding(@NonNull ConstraintLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout root; addView below needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.singleTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id;
        id = ResourceIds.singleText;
        // Returns null when no child of rootView has singleText, and a view of another type there
        // fails the cast.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            return new SingleTextBinding((ConstraintLayout) rootView, textView);
        }
        // There is only one lookup, so a failure here always names singleText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
