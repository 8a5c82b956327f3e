/*
 * Binds a card layout whose CardView root holds an image, a title and a ConstraintLayout
 * container. It also holds two included sub-layouts, a stats bar and a footer, each wrapped in its
 * own binding object. bind checks the plain children first, then each included view, passing it to
 * the nested binding's bind so the whole tree is checked in one call.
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

public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Nested binding built from the view found under the footer id.
     */
    @NonNull
    public final ProfileCardBinding footer;

    @NonNull
    public final FramedButtonsBinding statsBar;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The parameter order (image, title, container, statsBar, footer) differs from the field
     * declaration order. Calls must follow the parameters, as bind does.
     */
    public CardDetailBinding(@NonNull CardView rootView,
            @NonNull ImageView image, @NonNull TextView title, @NonNull ConstraintLayout container,
            @NonNull FramedButtonsBinding statsBar, @NonNull ProfileCardBinding footer) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.footer = footer;
        this.statsBar = statsBar;
        this.container = container;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id =  ResourceIds.cardImage;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id =  ResourceIds.cardTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id =  ResourceIds.cardContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            // The included stats bar is first found as a plain View and only passed to
            // FramedButtonsBinding.bind after its null check. Anything that call throws leaves
            // this method uncaught, since the labeled block only handles null lookups.
            id =  ResourceIds.cardStatsBar;
            View _statsBar = ViewBindings.findChildViewById(view, id);
            if (_statsBar == null) {
                break missingId;
            }
            FramedButtonsBinding statsBar = FramedButtonsBinding.bind(_statsBar);

            id =  ResourceIds.cardFooter;
            View _footer = ViewBindings.findChildViewById(view, id);
            if (_footer == null) {
                break missingId;
            }
            ProfileCardBinding footer = ProfileCardBinding.bind(_footer);

            return new CardDetailBinding((CardView) view, image, title, container, statsBar,
                    footer);
        }
        // This is reached only through a break, with id holding the first id whose lookup came
        // back null. For example, if the image and title are found but the container is not, the
        // message names the container id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutCardDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
