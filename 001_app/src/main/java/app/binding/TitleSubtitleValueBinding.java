/*
 * Binds a three-text row under a ConstraintLayout root. inflate creates the view from
 * LayoutIds.titleSubtitleValue and passes it to bind. bind finds the title, subtitle and status
 * ids in that order and stores them, with the status view exposed as valueText. The first id not
 * found ends the lookups and is named in a NullPointerException.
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

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class TitleSubtitleValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    public TitleSubtitleValueBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
                                     @NonNull TextView subtitleText,
                                     @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleSubtitleValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as this row's root. With attachToParent
        // false, parent may be null, and the root then gets no layout params from a container.
        View view = inflater.inflate(LayoutIds.titleSubtitleValue, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleSubtitleValueBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // valueText is filled from the statusText id, so a layout whose value view carries any
            // other id fails here with statusText named in the message.
            id = ResourceIds.statusText;
            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            return new TitleSubtitleValueBinding((ConstraintLayout) view, titleText, subtitleText, valueText);
        }
        // Reached only by a break. getResourceName gives the full name of whichever id failed
        // first.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
