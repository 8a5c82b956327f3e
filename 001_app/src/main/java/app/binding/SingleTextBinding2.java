/*
 * Binds a layout whose root view is itself a TextView, so no child lookup is needed and both
 * fields refer to the same object. inflate builds it from ResourceIds2.singleText and passes it to
 * bind.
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

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final TextView rootView;
    /**
     * Same instance as rootView; changes made through either field affect the one view.
     */
    @NonNull
    public final TextView text;

    public SingleTextBinding2(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // No lookup runs here that would fail on a null root, and the cast below lets null
        // through, so without this check a binding with null fields could be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        TextView view = (TextView) rootView;
        // A root that is not a TextView has already failed in the cast with ClassCastException
        // before this line.
        return new SingleTextBinding2(view, view);
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent supplies layout params only; a null parent works only when
        // attachToRoot is false.
        View root = inflater.inflate(ResourceIds2.singleText, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
