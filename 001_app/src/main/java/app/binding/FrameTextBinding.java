/*
 * Binds a layout with a FrameLayout root and two TextViews, a title and a subtitle, found under
 * the ids frameTitleText and frameSubtitleText. inflate creates the tree, optionally attaches it,
 * and calls bind. bind checks the title first and then the subtitle before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public FrameTextBinding(@NonNull FrameLayout rootView,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching yields parent-appropriate layout params; a
        // true attachToParent then needs a non-null parent for the addView call.
        View root = inflater.inflate(LayoutIds.frameText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup fails, the block ends with id still holding the failing id. A layout
        // missing only the subtitle produces a message with frameSubtitleText's resource name.
        missingId:
        {
            id = ResourceIds.frameTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.frameSubtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The FrameLayout cast on the root is checked only here, after both children
                    // were found.
                    return new FrameTextBinding((FrameLayout) rootView, titleText, subtitleText);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
