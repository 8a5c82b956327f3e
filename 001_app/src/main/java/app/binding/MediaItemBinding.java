/*
 * Binds a media item layout. It has two cards, two shaped images, an access decorator image and
 * five text views for author, description, issue time, picture count and title. inflate builds the
 * tree from the item layout and forwards its root to bind. bind looks up the ten children in a
 * fixed order and builds the binding only when every one is found. The first absent child ends
 * binding with a NullPointerException naming its id, so a layout without any of these ids cannot
 * be bound at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBottom;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final ImageView ivAccessDecorator;

    @NonNull
    public final ShapeableImageView ivImg1;

    @NonNull
    public final ShapeableImageView ivImg2;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvIssueTime;

    @NonNull
    public final TextView tvPicCount;

    /**
     * Filled from the tvItemTitle id, not from an id named tvTitle.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments follow bind's lookup order: the cards, the decorator, the two images, then the
     * five texts. Swapping two views of the same type compiles but mixes them up.
     */
    public MediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBottom,
            @NonNull CardView cardTop, @NonNull ImageView ivAccessDecorator,
            @NonNull ShapeableImageView ivImg1, @NonNull ShapeableImageView ivImg2,
            @NonNull TextView tvAuthor, @NonNull TextView tvDesc, @NonNull TextView tvIssueTime,
            @NonNull TextView tvPicCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardBottom = cardBottom;
        this.cardTop = cardTop;
        this.ivAccessDecorator = ivAccessDecorator;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvIssueTime = tvIssueTime;
        this.tvPicCount = tvPicCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item's own root, with layout parameters taken from
        // parent. This matters when the item goes into a list parent that attaches it later.
        View root = inflater.inflate(ResourceIds2.layoutMediaItem, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Each lookup overwrites id before its null check. A break therefore always leaves id
        // naming the view that was missing, and later views are never searched.
        missingId: {
            id = ResourceIds.cardBottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = ResourceIds.cardTop;
            CardView cardTop = ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            id = ResourceIds.ivAccessDecorator;
            ImageView ivAccessDecorator = ViewBindings.findChildViewById(rootView, id);
            if (ivAccessDecorator == null) {
                break missingId;
            }

            id = ResourceIds.ivImg1;
            ShapeableImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 == null) {
                break missingId;
            }

            id = ResourceIds.ivImg2;
            ShapeableImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = ResourceIds.tvAuthor;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = ResourceIds.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = ResourceIds.tvIssueTime;
            TextView tvIssueTime = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueTime == null) {
                break missingId;
            }

            id = ResourceIds.tvPicCount;
            TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPicCount == null) {
                break missingId;
            }

            // The title uses tvItemTitle, so this is the id named in the error when the title view
            // is absent.
            id = ResourceIds.tvItemTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the item root to be a ConstraintLayout. It is checked only after
            // all ten children are found.
            return new MediaItemBinding((ConstraintLayout) rootView, cardBottom, cardTop,
                    ivAccessDecorator, ivImg1, ivImg2, tvAuthor, tvDesc, tvIssueTime, tvPicCount,
                    tvTitle);
        }
        // Reached only through a break. getResourceName turns the stored id into the name shown in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
