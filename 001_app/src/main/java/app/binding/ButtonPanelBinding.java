/*
 * Gives typed access to a button panel. inflate builds the view tree from LayoutIds.buttonPanel
 * and hands it to bind, which finds nine required children and stores them with the root. One of
 * those children is an included row, which gets its own nested binding, so its views are reached
 * through includedRow rather than through this class. Lookups run in a fixed order and stop at the
 * first absent view, which is reported as a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds a nested binding built on the included row's root, not the included view itself.
     */
    @NonNull
    public final ItemActionBinding includedRow;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    public ButtonPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button firstButton,
                              @NonNull Button secondButton,
                              @NonNull Button thirdButton,
                              @NonNull TextView titleText,
                              @NonNull Button actionButton,
                              @NonNull ImageView iconImage,
                              @NonNull ItemActionBinding includedRow,
                              @NonNull TextView nameText,
                              @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.includedRow = includedRow;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attach set it would return the
        // parent, and bind would then search and cast the wrong view. parent still supplies layout
        // params, and the view is added by hand below.
        View view = inflater.inflate(LayoutIds.buttonPanel, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = ResourceIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdButton;
            Button thirdButton = ViewBindings.findChildViewById(view, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.panelTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.panelActionButton;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.panelIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            // The include is first found as a plain View, so its absence is reported under the
            // includedRow id. Only after that is ItemActionBinding.bind run on it, and any failure
            // there comes from that nested bind.
            id = ResourceIds.includedRow;
            View includeClockView = ViewBindings.findChildViewById(view, id);
            if (includeClockView == null) {
                break missingId;
            }
            ItemActionBinding includedRow = ItemActionBinding.bind(includeClockView);

            // nameText is filled from the subtitleText id, the same id that RowImageTextBinding
            // and TitleSubtitleValueBinding look up in their own layouts. The search is scoped to
            // this root, so matching ids elsewhere do not interfere.
            id = ResourceIds.subtitleText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.panelValueText;
            TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. A root that is not a ConstraintLayout
            // fails the cast with ClassCastException.
            return new ButtonPanelBinding((ConstraintLayout) view, firstButton, secondButton, thirdButton, titleText, actionButton, iconImage, includedRow, nameText, valueText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
