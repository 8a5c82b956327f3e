/*
 * Binds a row layout with one icon and four texts under a LinearLayout root. inflate builds the
 * row from LayoutIds.rowImageText and calls bind. bind looks up the icon, title, subtitle, detail
 * and status ids in that order and throws on the first one not found. The result simply holds
 * those views with the root, so each inflated row gets its own binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RowImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    public RowImageTextBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull TextView detailText,
                               @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RowImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because an attached inflate returns the parent, not this
        // row's root, and bind would then search and cast the wrong view. parent only supplies
        // layout params.
        View view = inflater.inflate(LayoutIds.rowImageText, parent, false);
        // attachToParent set with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RowImageTextBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ResourceIds.rowIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.rowTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // subtitleText and statusText are ids shared with other bindings. Because the search
            // stays under this row's root, rows inflated side by side in one parent each find
            // their own views.
            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new RowImageTextBinding((LinearLayout) view, iconImage, titleText, subtitleText, detailText, statusText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
