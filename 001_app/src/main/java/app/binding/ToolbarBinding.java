/*
 * Binds a ConstraintLayout screen with a close image button, an inner toolbar layout, a container
 * frame, a title and subtitle, and left and right LinearLayout panels. inflate builds the toolbar
 * layout and passes it to bind. bind looks up the seven children in a fixed nested order,
 * searching each from the root, and throws on the first one absent with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed ImageButton, so the view under ResourceIds.closeButton must be an ImageButton or a
     * subclass; InputDialogBinding reads the same ID as a Button.
     */
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final TextView titleText;

    /**
     * Looked up under ResourceIds.detailText, the same ID that PickerPanelBinding and StatsBinding
     * read for their last text view.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton closeButton,
                          @NonNull ConstraintLayout toolbarLayout, @NonNull FrameLayout containerFrame,
                          @NonNull TextView titleText, @NonNull TextView subtitleText,
                          @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.toolbarLayout = toolbarLayout;
        this.containerFrame = containerFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The parent only supplies layout params during inflation; a true attachToParent with a
        // null parent fails at addView.
        View view = inflater.inflate(ResourceIds2.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; with the title found but the subtitle absent, it holds
        // ResourceIds.detailText, so the message names that resource rather than a subtitle ID.
        int idCandidate;

        idCandidate = ResourceIds.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, idCandidate);
        if (closeButton != null) {
            idCandidate = ResourceIds.toolbarLayout;
            // toolbarLayout and containerFrame are searched from the root like every other child,
            // so their position in the tree does not matter to bind.
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, idCandidate);
            if (toolbarLayout != null) {
                idCandidate = ResourceIds.containerFrame;
                FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, idCandidate);
                if (containerFrame != null) {
                    idCandidate = ResourceIds.toolbarTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, idCandidate);
                    if (titleText != null) {
                        idCandidate = ResourceIds.detailText;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, idCandidate);
                        if (subtitleText != null) {
                            idCandidate = ResourceIds.leftPanel;
                            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, idCandidate);
                            if (leftPanel != null) {
                                idCandidate = ResourceIds.rightPanel;
                                LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, idCandidate);
                                if (rightPanel != null) {
                                    // Reached only when all seven lookups succeed; the root cast
                                    // throws ClassCastException if the view is not a
                                    // ConstraintLayout.
                                    return new ToolbarBinding((ConstraintLayout) rootView,
                                                              closeButton,
                                                              toolbarLayout,
                                                              containerFrame,
                                                              titleText,
                                                              subtitleText,
                                                              leftPanel,
                                                              rightPanel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each null branch ends here, with getResourceName turning the last tried integer ID into
        // its resource name.
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
