/*
 * Exposes the two divider views of a LinearLayout-rooted layout, topDivider and bottomDivider,
 * through a binding object. inflate builds the layout from ResourceIds2.dividerPair and calls
 * bind. bind looks the dividers up as plain Views, so any view type under those ids is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DividerPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    public DividerPairBinding(@NonNull LinearLayout root, @NonNull View dividerTop,
            @NonNull View dividerBottom) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DividerPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind receives the LinearLayout root rather than
        // parent; attaching, when requested, happens next.
        View root = inflater.inflate(ResourceIds2.dividerPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DividerPairBinding bind(@NonNull View rootView) {
        int id;
        // If the top divider is missing, the bottom one is never looked up, so a single call
        // reports only one missing id.
        missingId: {
            id = ResourceIds.topDivider;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds.bottomDivider;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new DividerPairBinding((LinearLayout) rootView, dividerTop, dividerBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
