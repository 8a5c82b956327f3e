/*
 * Binds the detail screen: a LinearLayout root holding thirty-five required views and ten extra
 * ones. inflate creates the tree from LayoutIds.detailScreen and passes it to bind. bind resolves
 * the required ids in constructor-parameter order, stopping at the first missing one, then builds
 * the binding and fills the ten public mutable fields with plain findViewById calls. bind never
 * stores null in a required field, but any of the ten extra fields may be null and any caller may
 * reassign them. The included footer is its own ListScreenBinding, so its children are reached
 * through includeFooter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button firstButton;

    /**
     * Typed MaterialButton while the first and third buttons are plain Button. The view carrying
     * detailSecondButton must therefore be a MaterialButton, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * Bound as a plain View, so any view type carrying the divider id satisfies the lookup.
     * separator below works the same way.
     */
    @NonNull
    public final View divider;

    /**
     * Typed ShapeableImageView, so a plain ImageView carrying the avatarImage id makes bind throw
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView reviewCountText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Filled from the statusText id, which RowImageTextBinding and TitleSubtitleValueBinding also
     * use within their own layouts.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView footerSubtitle;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout summaryLayout;

    /**
     * Holds a nested ListScreenBinding made from the included root view, so that root's children
     * must satisfy ListScreenBinding's own lookups as well.
     */
    @NonNull
    public final ListScreenBinding includeFooter;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final View separator;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ConstraintLayout extrasLayout;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout centerColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /** The self-profile screen's cards and texts, which it reads by these names; set by bind. */
    public View vCard;
    /**
     * Like vCard, this and the fields below are neither final nor annotated. A missing id leaves
     * the field null instead of failing bind.
     */
    public View vNoVip;
    public View vVip;
    public View vLogin;
    public View vActivation;
    /**
     * The tv-prefixed fields are typed TextView. findViewById's generic result is cast on
     * assignment, so a non-TextView carrying one of these ids throws ClassCastException, while an
     * absent id just leaves null.
     */
    public TextView tvTip;
    public TextView tvBindWechatStatus;
    public TextView tvRealName;
    public TextView tvVipContent;
    public TextView tvNoVipContent;

    /**
     * Takes only the root and the thirty-five required views. The ten extra fields are not
     * parameters, so a binding built by calling this directly leaves them all null until assigned.
     */
    public DetailScreenBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton,
                               @NonNull MaterialButton secondButton,
                               @NonNull Button thirdButton,
                               @NonNull TextView titleText,
                               @NonNull ImageButton closeButton,
                               @NonNull TextView subtitleText,
                               @NonNull View divider,
                               @NonNull ShapeableImageView avatarImage,
                               @NonNull TextView nameText,
                               @NonNull TextView infoText,
                               @NonNull FrameLayout contentFrame,
                               @NonNull NestedScrollView scrollContainer,
                               @NonNull TextView priceText,
                               @NonNull TextView discountText,
                               @NonNull TextView ratingText,
                               @NonNull TextView reviewCountText,
                               @NonNull TextView stockText,
                               @NonNull TextView brandText,
                               @NonNull TextView categoryText,
                               @NonNull TextView tagText,
                               @NonNull MaterialButton actionButton,
                               @NonNull TextView footerText,
                               @NonNull TextView footerSubtitle,
                               @NonNull ConstraintLayout headerLayout,
                               @NonNull ConstraintLayout bodyLayout,
                               @NonNull ConstraintLayout summaryLayout,
                               @NonNull ListScreenBinding includeFooter,
                               @NonNull LinearLayout actionRow,
                               @NonNull View separator,
                               @NonNull ConstraintLayout detailsLayout,
                               @NonNull ConstraintLayout extrasLayout,
                               @NonNull LinearLayout leftColumn,
                               @NonNull LinearLayout centerColumn,
                               @NonNull LinearLayout rightColumn,
                               @NonNull ConstraintLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoText = infoText;
        this.contentFrame = contentFrame;
        this.scrollContainer = scrollContainer;
        this.priceText = priceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.stockText = stockText;
        this.brandText = brandText;
        this.categoryText = categoryText;
        this.tagText = tagText;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.footerSubtitle = footerSubtitle;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.summaryLayout = summaryLayout;
        this.includeFooter = includeFooter;
        this.actionRow = actionRow;
        this.separator = separator;
        this.detailsLayout = detailsLayout;
        this.extrasLayout = extrasLayout;
        this.leftColumn = leftColumn;
        this.centerColumn = centerColumn;
        this.rightColumn = rightColumn;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the concrete LinearLayout, so callers can use root-specific methods without
        // casting.
        return rootLayout;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, because an attached inflate returns the parent instead
        // of the new root, and bind would then run on the wrong view. parent only contributes
        // layout params here.
        View view = inflater.inflate(LayoutIds.detailScreen, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View view) {
        // Holds the id currently being looked up. If, say, the title id is missing, the three
        // button lookups succeed, id equals detailTitleText when the break runs, the message names
        // it, and none of the later views are searched.
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById searches only the root's descendants and returns null
            // when nothing matches. Every null leads to the single throw after the block instead
            // of an exception at each site.
            id = ResourceIds.detailFirstButton;
            Button firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.detailThirdButton;
            Button thirdButton = ViewBindings.findChildViewById(view, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.detailTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.detailSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TextView infoText = ViewBindings.findChildViewById(view, id);
            if (infoText == null) {
                break missingId;
            }

            id = ResourceIds.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ResourceIds.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(view, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.discountText;
            TextView discountText = ViewBindings.findChildViewById(view, id);
            if (discountText == null) {
                break missingId;
            }

            id = ResourceIds.ratingText;
            TextView ratingText = ViewBindings.findChildViewById(view, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ResourceIds.reviewCountText;
            TextView reviewCountText = ViewBindings.findChildViewById(view, id);
            if (reviewCountText == null) {
                break missingId;
            }

            id = ResourceIds.stockText;
            TextView stockText = ViewBindings.findChildViewById(view, id);
            if (stockText == null) {
                break missingId;
            }

            id = ResourceIds.brandText;
            TextView brandText = ViewBindings.findChildViewById(view, id);
            if (brandText == null) {
                break missingId;
            }

            id = ResourceIds.categoryText;
            TextView categoryText = ViewBindings.findChildViewById(view, id);
            if (categoryText == null) {
                break missingId;
            }

            id = ResourceIds.tagText;
            TextView tagText = ViewBindings.findChildViewById(view, id);
            if (tagText == null) {
                break missingId;
            }

            id = ResourceIds.detailActionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            // footerText takes the view with the statusText id. A layout whose footer text carries
            // another id fails here, and the message names statusText.
            id = ResourceIds.statusText;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.footerSubtitle;
            TextView footerSubtitle = ViewBindings.findChildViewById(view, id);
            if (footerSubtitle == null) {
                break missingId;
            }

            id = ResourceIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(view, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ResourceIds.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(view, id);
            if (summaryLayout == null) {
                break missingId;
            }

            // The include is first checked as a plain View, so a missing include is reported under
            // includeFooter.
            id = ResourceIds.includeFooter;
            View includeSortRootView = ViewBindings.findChildViewById(view, id);
            if (includeSortRootView == null) {
                break missingId;
            }
            // Any failure inside ListScreenBinding.bind surfaces from that call, not from the
            // throw below.
            ListScreenBinding includeFooter = ListScreenBinding.bind(includeSortRootView);

            id = ResourceIds.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(view, id);
            if (actionRow == null) {
                break missingId;
            }

            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.extrasLayout;
            ConstraintLayout extrasLayout = ViewBindings.findChildViewById(view, id);
            if (extrasLayout == null) {
                break missingId;
            }

            id = ResourceIds.leftColumn;
            LinearLayout leftColumn = ViewBindings.findChildViewById(view, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = ResourceIds.centerColumn;
            LinearLayout centerColumn = ViewBindings.findChildViewById(view, id);
            if (centerColumn == null) {
                break missingId;
            }

            id = ResourceIds.rightColumn;
            LinearLayout rightColumn = ViewBindings.findChildViewById(view, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = ResourceIds.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // Built only after all thirty-five required lookups pass. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            DetailScreenBinding binding = new DetailScreenBinding((LinearLayout) view, firstButton, secondButton, thirdButton, titleText, closeButton, subtitleText, divider, avatarImage, nameText, infoText, contentFrame, scrollContainer, priceText, discountText, ratingText, reviewCountText, stockText, brandText, categoryText, tagText, actionButton, footerText, footerSubtitle, headerLayout, bodyLayout, summaryLayout, includeFooter, actionRow, separator, detailsLayout, extrasLayout, leftColumn, centerColumn, rightColumn, bottomLayout);
            // Unlike the checks above, these lookups use the generated R class ids and
            // view.findViewById. That method can also match the root itself and returns null
            // instead of breaking to the throw, so any absent view leaves its field null and the
            // binding is still returned.
            binding.vCard = view.findViewById(com.dordenix.garvelor.R.id.vCard);
            binding.vNoVip = view.findViewById(com.dordenix.garvelor.R.id.vNoVip);
            binding.vVip = view.findViewById(com.dordenix.garvelor.R.id.vVip);
            binding.vLogin = view.findViewById(com.dordenix.garvelor.R.id.vLogin);
            binding.vActivation = view.findViewById(com.dordenix.garvelor.R.id.vActivation);
            binding.tvTip = view.findViewById(com.dordenix.garvelor.R.id.tvTip);
            binding.tvBindWechatStatus = view.findViewById(com.dordenix.garvelor.R.id.tvBindWechatStatus);
            binding.tvRealName = view.findViewById(com.dordenix.garvelor.R.id.tvRealName);
            binding.tvVipContent = view.findViewById(com.dordenix.garvelor.R.id.tvVipContent);
            binding.tvNoVipContent = view.findViewById(com.dordenix.garvelor.R.id.tvNoVipContent);
            // Callers reading the ten extra fields must handle null, since nothing above checks
            // them.
            return binding;
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // it into the full resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
