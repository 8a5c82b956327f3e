/*
 * Binds a LinearLayout-rooted layout made of a TextView and a divider View. inflate builds
 * ResourceIds2.textWithDividerLayout and passes it to bind. bind requires both children by id and
 * throws a NullPointerException naming whichever one is missing first.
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

public final class TextWithDividerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View divider;

    public TextWithDividerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView textView,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextWithDividerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means parent is used only for layout params. addView attaches the
        // view afterwards on request, which requires a non-null parent in that case.
        View root = inflater.inflate(ResourceIds2.textWithDividerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextWithDividerBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            id = ResourceIds.labelText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // divider is kept as a plain View, so any view class under ResourceIds.lineView is
            // accepted; only its absence is an error.
            id = ResourceIds.lineView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new TextWithDividerBinding(
                    (LinearLayout) rootView,
                    textView,
                    divider);
        }
        // For example, if labelText resolves but lineView does not, id is still lineView here and
        // its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
