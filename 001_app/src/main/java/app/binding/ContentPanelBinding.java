/*
 * Binds a ConstraintLayout panel that nests a header layout, a content FrameLayout, a caption and
 * a divider view. The header child is passed to HeaderCardBinding.bind, so the returned object
 * exposes a nested binding as a field instead of the raw view. inflate builds the content panel
 * layout and hands it to bind, which searches the children in a fixed order and throws, naming the
 * first absent ID.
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

public final class ContentPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Binding of the included header layout, built from the child found under ResourceIds.header.
     */
    @NonNull
    public final HeaderCardBinding includedHeader;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView captionText;

    /**
     * Typed only as View, so any view class at that ID is accepted.
     */
    @NonNull
    public final View dividerView;

    public ContentPanelBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull HeaderCardBinding includedHeader,
                               @NonNull FrameLayout contentFrame,
                               @NonNull TextView captionText,
                               @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.includedHeader = includedHeader;
        this.contentFrame = contentFrame;
        this.captionText = captionText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.contentPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ContentPanelBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup; when, say, the caption is absent, the value is
        // ResourceIds.captionText and the message names that resource.
        int idCandidate;

        idCandidate = ResourceIds.header;
        View headerView = ViewBindings.findChildViewById(rootView, idCandidate);
        if (headerView != null) {
            // The nested binding is created before the remaining lookups, so anything
            // HeaderCardBinding.bind throws surfaces before contentFrame, captionText or
            // dividerView are checked.
            HeaderCardBinding includedHeader = HeaderCardBinding.bind(headerView);
            idCandidate = ResourceIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, idCandidate);
            if (contentFrame != null) {
                idCandidate = ResourceIds.captionText;
                TextView captionText = ViewBindings.findChildViewById(rootView, idCandidate);
                if (captionText != null) {
                    idCandidate = ResourceIds.dividerView;
                    View dividerView = ViewBindings.findChildViewById(rootView, idCandidate);
                    if (dividerView != null) {
                        return new ContentPanelBinding((ConstraintLayout) rootView,
                                                       includedHeader,
                                                       contentFrame,
                                                       captionText,
                                                       dividerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
