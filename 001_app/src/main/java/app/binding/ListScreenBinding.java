/*
 * Binds a list screen with a button, a content frame, an icon, a VipImage, a nested header
 * binding, a DisTouchRecycleView and two titles. Only bind is offered, so the screen is inflated
 * elsewhere. bind finds each child in field order and wraps the headerSection child in a
 * CardItemBinding3. It throws, naming the first ID not found, if any lookup fails.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dordenix.garvelor.ui.widget.GradientTextView;
import com.dordenix.garvelor.ui.widget.VipImage;
import com.dordenix.garvelor.ui.widget.recycleview.DisTouchRecycleView;

import app.res.ResourceIds;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final VipImage vipImage;

    /**
     * A nested binding built from the headerSection child, not a single view. Its inner views are
     * reached through this object.
     */
    @NonNull
    public final CardItemBinding3 headerSection;

    @NonNull
    public final DisTouchRecycleView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final GradientTextView gradientTitle;

    public ListScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView iconImage,
            @NonNull VipImage vipImage,
            @NonNull CardItemBinding3 headerSection,
            @NonNull DisTouchRecycleView recyclerView,
            @NonNull TextView titleText,
            @NonNull GradientTextView gradientTitle
            ) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.vipImage = vipImage;
        this.headerSection = headerSection;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.gradientTitle = gradientTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        int id;
        // Single-exit block: any null result breaks here, leaving id at the missing view's ID for
        // the exception below. The return inside runs only after all eight lookups succeed.
        missingId:
        {
            // The button, icon and title use list-specific IDs (listActionButton, listIcon,
            // listTitleText). Other bindings here use the shared actionButton and titleText IDs
            // instead.
            id = ResourceIds.listActionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ResourceIds.listIcon;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.vipImage;
            // VipImage and the other custom widget types are checked by the assignment cast. A
            // view of another class under these IDs throws ClassCastException instead of the
            // missing-view message.
            VipImage vipImage = ViewBindings.findChildViewById(root, id);
            if (vipImage == null) {
                break missingId;
            }

            id = ResourceIds.headerSection;
            // Found as a plain View and then passed to CardItemBinding3.bind, which builds the
            // nested binding from that subtree. This method checks only that the view exists.
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missingId;
            }
            CardItemBinding3 headerSection = CardItemBinding3.bind(headerView);

            id = ResourceIds.recyclerView;
            DisTouchRecycleView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.listTitleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.gradientTitle;
            GradientTextView gradientTitle = ViewBindings.findChildViewById(root, id);
            if (gradientTitle == null) {
                break missingId;
            }

            // Requires the bound view to be a ConstraintLayout.
            return new ListScreenBinding((ConstraintLayout) root, actionButton, contentFrame, iconImage,
                    vipImage, headerSection, recyclerView, titleText, gradientTitle);
        }
        // Turns the saved ID into its package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
