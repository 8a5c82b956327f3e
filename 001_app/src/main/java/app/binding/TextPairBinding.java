/*
 * Binds a layout that is a single TextView, exposing it as rootView, root and subtitle, which bind
 * makes the same instance. bind only null-checks and casts, and inflate creates the view and binds
 * it.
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

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView root;

    /** The same text view, under the name the job selector reads. */
    @NonNull
    public final TextView subtitle;

    /**
     * Takes two views but stores root in both root and subtitle, so subtitle always equals root
     * whatever rootView is.
     */
    public TextPairBinding(@NonNull TextView rootView, @NonNull TextView root) {
        this.rootView = rootView;
        this.root = root;
        this.subtitle = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException; there are no child
        // lookups.
        TextView root = (TextView) rootView;

        return new TextPairBinding(root, root);
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutTextPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
