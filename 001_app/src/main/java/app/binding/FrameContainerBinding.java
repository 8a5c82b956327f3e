/*
 * Binds a FrameLayout container that holds an included panel and a text view. bind finds the
 * included panel's view by ID and passes it to HeaderCardBinding.bind, so the nested holder
 * exposes that panel's own children. It then finds the text view. If a view of either ID is
 * missing, the method throws an exception naming it.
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

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final HeaderCardBinding includedPanel;
    @NonNull
    public final TextView titleText;

    public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull HeaderCardBinding includedPanel, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.includedPanel = includedPanel;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters; a true attachToParent requires a
        // non-null parent for addView.
        View root = inflater.inflate(LayoutIds.frameContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.includedPanelId;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel != null) {
                // The nested bind runs before the text view is looked up, so any exception it
                // throws surfaces first, ahead of a missing containerTextId.
                HeaderCardBinding includedPanelBinding = HeaderCardBinding.bind(includedPanel);
                id = ResourceIds.containerTextId;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new FrameContainerBinding((FrameLayout) rootView, includedPanelBinding,
                            titleText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
