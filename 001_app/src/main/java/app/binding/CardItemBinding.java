/*
 * Binds a card with an image, a title, a container, a stats bar and a footer, the last two wrapped
 * as nested bindings. It also keeps the CardView root under two fields. bind casts the root first,
 * then looks up each child in turn, and inflate creates the card and passes it to bind.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Holds the same CardView instance as rootView, because bind passes root for both parameters.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ProfileCardBinding footer;

    @NonNull
    public final FramedButtonsBinding statsBar;

    @NonNull
    public final ConstraintLayout container;

    public CardItemBinding(@NonNull CardView rootView, @NonNull CardView root,
            @NonNull ImageView imageView, @NonNull TextView titleView,
            @NonNull ConstraintLayout container, @NonNull FramedButtonsBinding statsBar,
            @NonNull ProfileCardBinding footer) {
        this.rootView = rootView;
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.footer = footer;
        this.statsBar = statsBar;
        this.container = container;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any missing child can be reported.
        CardView root = (CardView) view;
        int id;
        missingId: {
            id =   ResourceIds.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id =   ResourceIds.cardTitle;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id =   ResourceIds.cardContainer;
            ConstraintLayout container;
            container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id =   ResourceIds.cardStatsBar;
            View statsBar = ViewBindings.findChildViewById(view, id);
            if (statsBar == null) {
                break missingId;
            }
            // The nested binding is built right after its null check and before the footer lookup.
            // An exception from FramedButtonsBinding.bind therefore stops the method before the
            // footer is checked.
            FramedButtonsBinding statsBarBinding = FramedButtonsBinding.bind(statsBar);

            id =   ResourceIds.cardFooter;
            View footerBar = ViewBindings.findChildViewById(view, id);
            if (footerBar == null) {
                break missingId;
            }
            ProfileCardBinding footerBinding = ProfileCardBinding.bind(footerBar);

            return new CardItemBinding(root, root, imageView, titleView, container,
                    statsBarBinding, footerBinding
            );
        }
        // id holds the id of the first null lookup, and getResourceName gives it in
        // package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutCardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
