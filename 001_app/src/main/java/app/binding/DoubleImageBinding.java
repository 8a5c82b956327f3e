/*
 * Binds a layout whose root is a ConstraintLayout and exposes two ImageViews, a TextView and an
 * included footer wrapped in its own IncludedFooterBinding. inflate creates the view from
 * ResourceIds2.double_image and passes it to bind. bind looks up left_image, right_image, footer
 * and title in that order, and only a view found by the footer id is handed to
 * IncludedFooterBinding.bind. It returns a binding when all four are present, otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout with two ImageViews, an included
 * footer layout and a TextView. The footer is bound through its own
 * binding class.
 */
public final class DoubleImageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ImageView leftImage;

    @NonNull public final ImageView rightImage;

    /**
     * Unlike the other fields this holds a nested binding, so the footer's own views are reached
     * through it.
     */
    @NonNull public final IncludedFooterBinding footer;

    @NonNull public final TextView title;

    public DoubleImageBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ImageView leftImage,
                              @NonNull ImageView rightImage,
                              @NonNull IncludedFooterBinding footer,
                              @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.footer = footer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DoubleImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Inflating without attaching returns the new view itself; attachToRoot true then adds it
        // to root, which must be non-null in that case.
        View view = inflater.inflate(ResourceIds2.double_image, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static DoubleImageBinding bind(@NonNull View rootView) {
        // i always holds the id that was looked up last, so when control reaches the throw it
        // names the missing view.
        int i = ResourceIds.left_image;
        ImageView left =
                (ImageView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (left != null) {
            int j = ResourceIds.right_image;
            ImageView right =
                    (ImageView) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (right != null) {
                int l = ResourceIds.footer;
                // The footer is fetched as a plain View with no cast, because its type is handled
                // by the nested binding.
                View footerRaw =
                        androidx.viewbinding.ViewBindings
                                .findChildViewById(rootView, l);
                if (footerRaw != null) {
                    // The nested bind runs before title is looked up, so an exception thrown there
                    // propagates out of this method before a missing title could be reported.
                    IncludedFooterBinding footerStub =
                            IncludedFooterBinding.bind(footerRaw);
                    int n = ResourceIds.title;
                    TextView title =
                            (TextView) androidx.viewbinding.ViewBindings
                                    .findChildViewById(rootView, n);
                    if (title != null) {
                        return new DoubleImageBinding(
                                (ConstraintLayout) rootView,
                                left, right, footerStub, title);
                    }
                    // Example: both images and the footer are found but title is not, so i becomes
                    // ResourceIds.title and the message names it.
                    i = n;
                } else {
                    // No view has the footer id, so the nested bind is never called and i names
                    // the footer.
                    i = l;
                }
            } else {
                i = j;
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
