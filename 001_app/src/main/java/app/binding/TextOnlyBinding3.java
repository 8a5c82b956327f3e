/*
 * Binds a ConstraintLayout-rooted layout from ResourceIds2.layoutTextOnly whose single required
 * child is a TextView under ResourceIds.resIdBodyText, stored as titleText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TextOnlyBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    public TextOnlyBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextOnlyBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. The root is attached separately, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds2.layoutTextOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding3 bind(@NonNull View rootView) {
        int id;
        // If the text view is missing, the break leaves id at ResourceIds.resIdBodyText, and the
        // code after the block reports that name.
        missingId: {
            id = ResourceIds.resIdBodyText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TextOnlyBinding3((ConstraintLayout) rootView, titleText);
        }
        // getResourceName needs an id known to rootView's resources; otherwise it throws
        // Resources.NotFoundException instead of this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
