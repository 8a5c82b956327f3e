/*
 * Holds direct references to the six views of one inflated layout whose root is a
 * ConstraintLayout, so callers reach them as fields instead of repeated lookups. inflate builds
 * the view tree from ResourceIds2.headerBodyFooter and hands its root to bind. bind finds each
 * required child by its id and either returns a filled binding or throws, naming the first id it
 * could not find. The fields are final and set once in the constructor, so a binding keeps
 * pointing at the tree it was bound to, and a new tree needs a new call to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class HeaderBodyFooterBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; every other field is a descendant found by
     * searching beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView titleText;

    public HeaderBodyFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
            @NonNull LinearLayout itemsLayout, @NonNull TextView descriptionText, @NonNull TextView bodyText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.itemsLayout = itemsLayout;
        this.descriptionText = descriptionText;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBodyFooterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the error message below reads.
        int id;
        // Each lookup breaks out of this block on the first null and skips the rest; for example,
        // if actionText is found but itemsLayout is not, id still equals ResourceIds.itemsLayout
        // when control reaches the throw.
        missingId: {
            id = ResourceIds.actionText;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.itemsLayout;
            LinearLayout itemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemsLayout == null) {
                break missingId;
            }

            id = ResourceIds.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.bodyText;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout, even when every child was found.
            return new HeaderBodyFooterBinding((ConstraintLayout) rootView, actionText, itemsLayout,
                    descriptionText, bodyText, titleText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static HeaderBodyFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view; the add is done by hand below, so parent may be null only when
        // attachToRoot is false, otherwise addView is called on null.
        View root = inflater.inflate(ResourceIds2.headerBodyFooter, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
