/*
 * Binds a layout whose root is a ConstraintLayout and exposes a ShapeableImageView, an ImageView,
 * a LinearLayout and a TextView. inflate creates the view from ResourceIds2.user_info and passes
 * it to bind. bind looks up avatar, badge, info and name in that order, going to the next lookup
 * only when the current one succeeds. It returns a binding when all four exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout with a ShapeableImageView, an
 * ImageView, a LinearLayout and a TextView.
 */
public final class UserInfoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ShapeableImageView avatar;

    @NonNull public final ImageView badge;

    @NonNull public final LinearLayout info;

    @NonNull public final TextView name;

    public UserInfoBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ShapeableImageView avatar,
                           @NonNull ImageView badge,
                           @NonNull LinearLayout info,
                           @NonNull TextView name) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.badge = badge;
        this.info = info;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // Passing false makes inflate return the new view rather than root; attachToRoot true then
        // adds it to root, which must not be null in that case.
        View view = inflater.inflate(ResourceIds2.user_info, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        // i holds the id to report if the chain stops at avatar; each later failure branch
        // overwrites it, so only the first missing view is reported.
        int i = ResourceIds.avatar;
        ShapeableImageView avatar =
                (ShapeableImageView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (avatar != null) {
            int j = ResourceIds.badge;
            ImageView badge =
                    (ImageView) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (badge != null) {
                int l = ResourceIds.info;
                LinearLayout info =
                        (LinearLayout) androidx.viewbinding.ViewBindings
                                .findChildViewById(rootView, l);
                if (info != null) {
                    int n = ResourceIds.name;
                    TextView name =
                            (TextView) androidx.viewbinding.ViewBindings
                                    .findChildViewById(rootView, n);
                    if (name != null) {
                        // Reached only when all four lookups succeed; the root cast expects a
                        // ConstraintLayout and throws ClassCastException for any other type.
                        return new UserInfoBinding(
                                (ConstraintLayout) rootView,
                                avatar, badge, info, name);
                    }
                    // Example: avatar, badge and info are found but name is not, so i becomes
                    // ResourceIds.name and the message names it.
                    i = n;
                } else {
                    i = l;
                }
            } else {
                // The badge is missing, so info and name are never looked up and i names the
                // badge.
                i = j;
            }
        }
        // Every failure branch ends here; getResourceName converts the recorded id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
