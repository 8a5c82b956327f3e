/*
 * Binds a ConstraintLayout control panel with fifteen required children: five Buttons, a nested
 * ConstraintLayout, a FrameLayout, two ImageViews, two LinearLayouts, a NestedScrollView, an
 * included sub-layout, a TextView and a ShapeableImageView avatar. inflate creates the tree from
 * ResourceIds2.playerControls2 and passes it to bind. bind looks the children up in a fixed order.
 * For the included one, it hands the found view to ItemActionBinding.bind, so the field holds a
 * nested binding rather than a raw view. The first absent child ends the lookups with an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PlayerControlsBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final Button fifthButton;

    /**
     * This is a ConstraintLayout nested under the root and a separate object from rootView, found
     * by its own id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Holds the ItemActionBinding that bind built from the view found under
     * ResourceIds.playerIncludedItem, not that view itself.
     */
    @NonNull
    public final ItemActionBinding includedBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Parameter order must match the argument order in bind's return statement. Several parameters
     * share a type (five Buttons, two ImageViews, two LinearLayouts), so a swap would still
     * compile.
     */
    public PlayerControlsBinding2(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull Button fourthButton, @NonNull Button fifthButton,
            @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
            @NonNull NestedScrollView scrollView, @NonNull ItemActionBinding includedBinding,
            @NonNull TextView titleText, @NonNull ShapeableImageView avatarImage) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding returns the layout root itself rather than parent,
        // which bind needs so it can cast it to ConstraintLayout.
        View root = inflater.inflate(ResourceIds2.playerControls2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Buttons are checked first, in field order. If only the third button is missing, the
            // first two lookups succeed and id holds ResourceIds.playerThirdButton at the break.
            id = ResourceIds.playerFirstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.playerSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.playerThirdButton;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.playerFourthButton;
            Button fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = ResourceIds.playerFifthButton;
            Button fifthButton = ViewBindings.findChildViewById(rootView, id);
            if (fifthButton == null) {
                break missingId;
            }

            id = ResourceIds.playerContentLayout;
            // This finds a ConstraintLayout below the root, not the root itself, because the
            // search starts from rootView's children.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.playerFrameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.playerFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.playerSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.playerLeftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = ResourceIds.playerRightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = ResourceIds.playerScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.playerIncludedItem;
            // Despite its name, this variable is a raw View; it only needs to exist here, and its
            // typed wrapper is made on the next line.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // ItemActionBinding.bind runs before titleText and avatarImage are looked up, so any
            // exception it raises surfaces ahead of a missing-id error for those two.
            ItemActionBinding itemActionBinding = ItemActionBinding.bind(includedBinding);

            id = ResourceIds.playerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.playerAvatarImage;
            // This is the last lookup; the avatar must be a ShapeableImageView or the implicit
            // cast throws ClassCastException.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // itemActionBinding, not the raw includedBinding view, is passed into the
            // includedBinding slot.
            return new PlayerControlsBinding2((ConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, fourthButton, fifthButton, contentLayout, frameLayout, firstImage,
                    secondImage, leftLayout, rightLayout, scrollView, itemActionBinding, titleText,
                    avatarImage);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Because the fallback uses id alone, a failure inside ItemActionBinding.bind is not
        // reported through this message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
