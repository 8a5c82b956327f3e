/*
 * Binds a LinearLayout that holds an included header layout and two text views. The included
 * header is wrapped in an ItemActionBinding built from the found view, so one bind call checks
 * both this layout's children and whatever that nested bind requires. inflate builds the layout
 * and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Built in bind from the view found under the header id, before either text view is checked.
     */
    @NonNull
    public final ItemActionBinding header;

    /**
     * Unlike the field order, the constructor takes the header binding second, right after the
     * root.
     */
    public HeaderBinding(@NonNull LinearLayout rootView, @NonNull ItemActionBinding header,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The header is checked and bound first, so if both the header and a text view are
            // missing, the exception names the header id.
            id =   ResourceIds.header;
            View _header = ViewBindings.findChildViewById(view, id);
            if (_header == null) {
                break missingId;
            }
            ItemActionBinding header = ItemActionBinding.bind(_header);

            id =   ResourceIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) {
                break missingId;
            }

            id =   ResourceIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new HeaderBinding((LinearLayout) view, header, primaryText, secondaryText);
        }
        // getResourceName resolves the int id to its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
