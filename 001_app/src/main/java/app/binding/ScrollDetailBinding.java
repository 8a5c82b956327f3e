/*
 * Binds a ConstraintLayout-rooted detail layout containing a NestedScrollView, a title TextView,
 * an action Button and a body TextView. inflate creates the views from
 * ResourceIds2.layoutScrollDetail, and bind resolves the four children by id. If any is missing,
 * it throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView bodyText;

    /**
     * Found by searching every descendant of the root, so the text views may sit inside the scroll
     * view or beside it without changing bind.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor parameters follow the lookup order in bind, not the field declaration order.
     */
    public ScrollDetailBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
            @NonNull Button actionButton, @NonNull TextView bodyText) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, the inflater returns the layout's own root. addView then
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(ResourceIds2.layoutScrollDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resIdScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = ResourceIds.resIdText;
            // A view with this id that is not a TextView causes ClassCastException at this
            // assignment, before the null check.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.resIdActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdBodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a ConstraintLayout
            // fails the cast here.
            return new ScrollDetailBinding((ConstraintLayout) rootView, scrollView, titleText,
                    actionButton, bodyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
