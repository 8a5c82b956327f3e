/*
 * Binds the divider-with-message layout. inflate creates it from ResourceIds2.dividerText and
 * optionally attaches it to a parent. bind looks up the MaterialDivider and the message TextView,
 * failing on the first one that is absent.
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

import com.google.android.material.divider.MaterialDivider;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final TextView messageText;

    public DividerTextBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialDivider divider,
            @NonNull TextView messageText
            ) {
        this.root = root;
        this.divider = divider;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static DividerTextBinding bind(@NonNull View root) {
        int id;
        // Each failed lookup breaks to the throw after this block, with id still holding the
        // missing view's ID. If divider is missing, messageText is not looked up at all.
        missingId:
        {
            id = ResourceIds.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(root, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DividerTextBinding((LinearLayout) root, divider, messageText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DividerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. Adding to it happens below when
        // attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(ResourceIds2.dividerText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
