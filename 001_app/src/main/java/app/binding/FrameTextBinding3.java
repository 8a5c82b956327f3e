/*
 * Wraps a FrameLayout-rooted layout holding a ConstraintLayout and a TextView. inflate builds it
 * from ResourceIds2.layoutFrameText, and bind resolves the two children in a fixed order, stopping
 * at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FrameTextBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Found through ResourceIds.resIdContainer anywhere below rootFrame, not necessarily as a
     * direct child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView messageText;

    public FrameTextBinding3(@NonNull FrameLayout rootFrame,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FrameTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutFrameText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding3 bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, and a break carries that id out of the block. For
        // example, if the container is found but the message text is not, id equals
        // ResourceIds.resIdMessageText when the error is built.
        missingId: {
            id = ResourceIds.resIdContainer;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds.resIdMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast requires rootView to be a FrameLayout; any other type raises
            // ClassCastException here instead of a missing-view error.
            return new FrameTextBinding3((FrameLayout) rootView, contentLayout, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
