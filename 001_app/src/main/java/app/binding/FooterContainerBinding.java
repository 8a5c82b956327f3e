/*
 * Binds an existing FrameLayout whose single required child is an included layout, and exposes
 * that child as a ProfileCardBinding. Only bind is offered, so the caller inflates the layout, and
 * the root must be a FrameLayout or the cast throws.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FooterContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProfileCardBinding includedFooter;

    public FooterContainerBinding(@NonNull FrameLayout rootLayout,
                                  @NonNull ProfileCardBinding includedFooter) {
        this.rootLayout = rootLayout;
        this.includedFooter = includedFooter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FooterContainerBinding bind(@NonNull View rootView) {
        int idCandidate = ResourceIds.footer;
        View footerView = ViewBindings.findChildViewById(rootView, idCandidate);
        if (footerView == null) {
            String missingId = rootView.getResources().getResourceName(idCandidate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ProfileCardBinding.bind runs only after the footer child is found, and anything it
        // throws passes straight to the caller.
        return new FooterContainerBinding((FrameLayout) rootView,
                                          ProfileCardBinding.bind(footerView));
    }
}
