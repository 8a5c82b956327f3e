/*
 * Holds typed references to every required view of the detail page layout. inflate builds the
 * layout from ResourceIds2.detailPage, optionally adds it to a parent, and hands the new view to
 * bind. bind looks up each child by ID in a fixed order and wraps the contentSection child in an
 * ItemActionBinding. It then either returns one binding or throws, naming the first ID it could
 * not find. All fields are final and set once in the constructor, so a binding never changes after
 * it is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Implements ViewBinding so that generic code can reach the inflated layout through getRoot. The
 * instance holds no state besides the final view references.
 */
public final class DetailPageBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts its argument to ConstraintLayout, so this is the same
     * object that was passed to bind.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A nested binding for the child found under ResourceIds.contentSection, not a plain view. The
     * views inside that child are reached through this object.
     */
    @NonNull
    public final ItemActionBinding infoSection;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    /**
     * These last three views are looked up through R.id rather than ResourceIds; see bind.
     */
    @NonNull
    public final Button btnRetry;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTip;

    /**
     * Only stores its arguments and checks none of them. The non-null guarantee on each field
     * comes from bind, which rejects any missing view before calling this constructor.
     */
    public DetailPageBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull ShapeableImageView shapeImage,
            @NonNull ImageView imageView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ImageView secondImage,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull TextView titleText,
            @NonNull NestedScrollView scrollView,
            @NonNull ItemActionBinding infoSection,
            @NonNull TextView descriptionText,
            @NonNull TextView priceText,
            @NonNull TextView ratingText,
            @NonNull TextView dateText,
            @NonNull TextView countText,
            @NonNull Button btnRetry,
            @NonNull TextView tvError,
            @NonNull TextView tvTip
            ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.shapeImage = shapeImage;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.secondImage = secondImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.infoSection = infoSection;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.countText = countText;
        this.btnRetry = btnRetry;
        this.tvError = tvError;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static DetailPageBinding bind(@NonNull View root) {
        // Holds the ID currently being looked up. When a lookup fails, the break leaves it set to
        // that ID, and the error message after the block uses it.
        int id;
        // Labeled block used as a single exit. Each failed lookup breaks out to the throw below,
        // and only a run where every view is found reaches the return inside. Lookups stop at the
        // first missing view, so for a layout lacking both priceText and dateText the message
        // names only priceText.
        missingId:
        {
            id = ResourceIds.firstButton;
            // findChildViewById searches the views under root, not root itself. Its generic return
            // type is inferred from the variable, so a view of the wrong class fails here with
            // ClassCastException rather than with the missing-view message.
            Button firstButton = ViewBindings.findChildViewById(root, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(root, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(root, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.shapeImage;
            ShapeableImageView shapeImage = ViewBindings.findChildViewById(root, id);
            if (shapeImage == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(root, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(root, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            // The contentSection child is found as a plain View and then handed to
            // ItemActionBinding.bind, which builds the nested binding from that subtree. This
            // method only checks that the view is present.
            id = ResourceIds.contentSection;
            View infoView = ViewBindings.findChildViewById(root, id);
            if (infoView == null) {
                break missingId;
            }
            ItemActionBinding infoSection = ItemActionBinding.bind(infoView);

            id = ResourceIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(root, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.ratingText;
            TextView ratingText = ViewBindings.findChildViewById(root, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ResourceIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(root, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            TextView countText = ViewBindings.findChildViewById(root, id);
            if (countText == null) {
                break missingId;
            }

            // From here the IDs are read from the R.id class instead of ResourceIds. The lookup
            // and the failure path stay the same.
            id = com.dordenix.garvelor.R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(root, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = com.dordenix.garvelor.R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(root, id);
            if (tvError == null) {
                break missingId;
            }

            id = com.dordenix.garvelor.R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(root, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast requires the view passed to
            // bind to be a ConstraintLayout; any other type throws ClassCastException.
            return new DetailPageBinding((ConstraintLayout) root, firstButton, secondButton, thirdButton,
                    shapeImage, imageView, progressBar, secondImage, topDivider,
                    bottomDivider, titleText, scrollView, infoSection, descriptionText,
                    priceText, ratingText, dateText, countText, btnRetry, tvError, tvTip);
        }
        // getResourceName turns the failing ID into its package:type/entry form, so a missing
        // priceText gives a message ending in its id/ entry name. An ID unknown to the resources
        // would make this call throw Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent, while leaving the adding to this method. With a null parent, the
        // root's layout_ attributes have no container to resolve against.
        View root = inflater.inflate(ResourceIds2.detailPage, parent, false);
        // When this is true, parent.addView is called, so a non-null parent is required in that
        // case. bind then runs on the already attached view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
