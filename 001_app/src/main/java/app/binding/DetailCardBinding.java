/*
 * Binds a card layout whose root is a ConstraintLayout and exposes nine child views: an
 * ImageButton, a Button, two MaterialButtons, an inner ConstraintLayout, a ShapeableImageView and
 * three TextViews. inflate creates the view from ResourceIds2.detail_card and passes it to bind.
 * bind looks the children up one by one in a fixed order, from close_button through to label, and
 * moves to the next lookup only if the current one succeeded. It returns a binding when all nine
 * are present; otherwise it throws a single NullPointerException that names the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout card with an ImageButton, a Button,
 * two MaterialButtons, an inner ConstraintLayout, a ShapeableImageView
 * and three TextViews.
 */
public final class DetailCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ImageButton closeButton;

    @NonNull public final Button confirmButton;

    @NonNull public final MaterialButton primaryButton;

    @NonNull public final MaterialButton secondaryButton;

    @NonNull public final ConstraintLayout content;

    @NonNull public final ShapeableImageView avatar;

    @NonNull public final TextView name;

    @NonNull public final TextView email;

    @NonNull public final TextView label;

    /**
     * Stores each view as given; the order of parameters matches the order bind looks them up and
     * passes them.
     */
    public DetailCardBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull ImageButton closeButton,
                             @NonNull Button confirmButton,
                             @NonNull MaterialButton primaryButton,
                             @NonNull MaterialButton secondaryButton,
                             @NonNull ConstraintLayout content,
                             @NonNull ShapeableImageView avatar,
                             @NonNull TextView name,
                             @NonNull TextView email,
                             @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.content = content;
        this.avatar = avatar;
        this.name = name;
        this.email = email;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // The layout is inflated without attaching so that the inflated view itself comes back;
        // when attachToRoot is true it is added to root afterwards, which then must be non-null.
        View view = inflater.inflate(ResourceIds2.detail_card, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // i holds the id to report if the chain stops here; each later failure branch overwrites
        // it with its own id, so only the first missing view is ever reported.
        int i = ResourceIds.close_button;
        ImageButton close =
                (ImageButton) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // Each nested check runs only when every earlier view was found, so views after the first
        // missing one are never looked up.
        if (close != null) {
            int j = ResourceIds.confirm_button;
            Button confirmBtn =
                    (Button) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (confirmBtn != null) {
                int l = ResourceIds.primary_button;
                MaterialButton primary =
                        (MaterialButton) androidx.viewbinding.ViewBindings
                                .findChildViewById(rootView, l);
                if (primary != null) {
                    int n = ResourceIds.secondary_button;
                    MaterialButton secondary =
                            (MaterialButton) androidx.viewbinding.ViewBindings
                                    .findChildViewById(rootView, n);
                    if (secondary != null) {
                        int p = ResourceIds.content;
                        ConstraintLayout content =
                                (ConstraintLayout) androidx.viewbinding.ViewBindings
                                        .findChildViewById(rootView, p);
                        if (content != null) {
                            int r = ResourceIds.avatar;
                            ShapeableImageView avatar =
                                    (ShapeableImageView) androidx.viewbinding.ViewBindings
                                            .findChildViewById(rootView, r);
                            if (avatar != null) {
                                int t = ResourceIds.name;
                                TextView name =
                                        (TextView) androidx.viewbinding.ViewBindings
                                                .findChildViewById(rootView, t);
                                if (name != null) {
                                    int v = ResourceIds.email;
                                    TextView email =
                                            (TextView) androidx.viewbinding.ViewBindings
                                                    .findChildViewById(rootView, v);
                                    if (email != null) {
                                        int x = ResourceIds.label;
                                        TextView label =
                                                (TextView) androidx.viewbinding.ViewBindings
                                                        .findChildViewById(rootView, x);
                                        if (label != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root cast expects a ConstraintLayout
                                            // and throws ClassCastException for any other root
                                            // type.
                                            return new DetailCardBinding(
                                                    (ConstraintLayout) rootView, close,
                                                    confirmBtn, primary, secondary,
                                                    content, avatar, name, email, label);
                                        }
                                        // Example: the first eight views are found and label is
                                        // not, so i becomes ResourceIds.label and the message
                                        // names label.
                                        i = x;
                                    } else {
                                        // email is the first missing view, so label is never
                                        // looked up and i names email.
                                        i = v;
                                    }
                                } else {
                                    i = t;
                                }
                            } else {
                                i = r;
                            }
                        } else {
                            // A missing inner ConstraintLayout stops the chain here; avatar, name,
                            // email and label are not checked.
                            i = p;
                        }
                    } else {
                        i = n;
                    }
                } else {
                    i = l;
                }
            } else {
                // Only close_button was found, so i becomes the confirm button id; a missing
                // close_button falls through with i still set to ResourceIds.close_button.
                i = j;
            }
        }
        // Every failure branch joins here; getResourceName converts the recorded id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
