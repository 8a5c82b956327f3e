/*
 * Binds a layout whose root is a CardView and exposes a title TextView, a ConstraintLayout body
 * and two included layouts, each wrapped in its own binding: FramedButtonsBinding for the header
 * and ConstraintContainerBinding for the footer. inflate creates the view from
 * ResourceIds2.header_card and passes it to bind. bind looks up card_title, body, card_header and
 * card_footer in that order, binding each included layout as soon as its view is found. It returns
 * a binding only when all four ids resolve, otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a CardView with a TextView, a ConstraintLayout body and
 * two included layouts, each bound through its own binding class.
 */
public final class HeaderCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final CardView rootCard;

    @NonNull public final TextView cardTitle;

    @NonNull public final ConstraintLayout body;

    /**
     * A nested binding, so the header's inner views are reached through it and not through fields
     * here.
     */
    @NonNull public final FramedButtonsBinding cardHeader;

    @NonNull public final ConstraintContainerBinding cardFooter;

    public HeaderCardBinding(@NonNull CardView rootCard,
                             @NonNull TextView cardTitle,
                             @NonNull ConstraintLayout body,
                             @NonNull FramedButtonsBinding cardHeader,
                             @NonNull ConstraintContainerBinding cardFooter) {
        this.rootCard = rootCard;
        this.cardTitle = cardTitle;
        this.body = body;
        this.cardHeader = cardHeader;
        this.cardFooter = cardFooter;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static HeaderCardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // The false flag makes inflate return the card view rather than root; it is attached by
        // hand afterwards, so attachToRoot true needs a non-null root.
        View view = inflater.inflate(ResourceIds2.header_card, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static HeaderCardBinding bind(@NonNull View rootView) {
        // i is replaced by each later id only when that lookup fails, so at the throw it names the
        // first view not found.
        int i = ResourceIds.card_title;
        TextView title =
                (TextView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (title != null) {
            int j = ResourceIds.body;
            ConstraintLayout content =
                    (ConstraintLayout) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (content != null) {
                int l = ResourceIds.card_header;
                View headerRaw =
                        androidx.viewbinding.ViewBindings
                                .findChildViewById(rootView, l);
                if (headerRaw != null) {
                    // The header is bound before the footer is looked up, so an exception thrown
                    // by FramedButtonsBinding.bind propagates before a missing footer could be
                    // reported.
                    FramedButtonsBinding header =
                            FramedButtonsBinding.bind(headerRaw);
                    int n = ResourceIds.card_footer;
                    View footerRaw =
                            androidx.viewbinding.ViewBindings
                                    .findChildViewById(rootView, n);
                    if (footerRaw != null) {
                        ConstraintContainerBinding footer =
                                ConstraintContainerBinding.bind(footerRaw);
                        // The root cast expects a CardView; a different root type throws
                        // ClassCastException here even after every child was found.
                        return new HeaderCardBinding(
                                (CardView) rootView,
                                title, content, header, footer);
                    }
                    // Example: title, body and header are found but no view has card_footer, so i
                    // becomes ResourceIds.card_footer and the message names it.
                    i = n;
                } else {
                    i = l;
                }
            } else {
                i = j;
            }
        }
        // Every failure branch ends here with i set to the missing id, which getResourceName turns
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
