/*
 * Binds a panel layout under a FrameLayout root, with a close button, a nested scroll view, and
 * title and content text views. inflate builds the tree and forwards its root to bind. bind finds
 * the four children in order and stops with a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ScrollPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final NestedScrollView idNestedScroll;

    /**
     * Looked up by the tvContent id, not by an idTvContent id.
     */
    @NonNull
    public final TextView idTvContent;

    @NonNull
    public final TextView tvTitle;

    public ScrollPanelBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
            @NonNull NestedScrollView idNestedScroll, @NonNull TextView idTvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.idNestedScroll = idNestedScroll;
        this.idTvContent = idTvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the panel's own root, with layout
        // parameters taken from parent.
        View root = inflater.inflate(ResourceIds2.layoutScrollPanel, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPanelBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Children are checked from btnClose to tvTitle, and the first missing one is the only id
        // reported.
        missingId: {
            id = ResourceIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ResourceIds.idNestedScroll;
            NestedScrollView idNestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (idNestedScroll == null) {
                break missingId;
            }

            id = ResourceIds.tvContent;
            TextView idTvContent = ViewBindings.findChildViewById(rootView, id);
            if (idTvContent == null) {
                break missingId;
            }

            id = ResourceIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the panel root to be a FrameLayout, or a ClassCastException
            // follows.
            return new ScrollPanelBinding((FrameLayout) rootView, btnClose, idNestedScroll,
                    idTvContent, tvTitle);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
