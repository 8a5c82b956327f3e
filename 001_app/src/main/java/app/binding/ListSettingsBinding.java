/*
 * Wraps an already inflated NestedScrollView tree and exposes its nine required children as final
 * fields: two buttons, a check box, two RecyclerViews, two TextViews and two LinearLayouts. Only
 * bind is offered, so the caller inflates the layout itself and passes its root. bind resolves the
 * children in declaration order and throws on the first absent one, so it never returns a partial
 * result.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ListSettingsBinding implements ViewBinding {

    /**
     * This is the same object getRoot returns; the other fields are descendants of it found by
     * bind.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    public ListSettingsBinding(@NonNull NestedScrollView rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull CheckBox checkBox,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView so callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSettingsBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so its last value survives the break.
        int id;
        missingId:
        {
            id = ResourceIds.listSettingsFirstButton;
            // findChildViewById is generic, so the result is cast to Button at this assignment. A
            // view of another type under this id throws ClassCastException rather than yielding
            // null.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsCheckBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // Each RecyclerView is only located here; no adapter or layout manager is attached.
            id = ResourceIds.listSettingsFirstList;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsSecondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.listSettingsLeftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            // This is the last check; passing it means all nine lookups succeeded.
            id = ResourceIds.listSettingsRightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after every child is found, so a missing
            // child is reported before a wrong root type would be.
            return new ListSettingsBinding((NestedScrollView) rootView, firstButton, secondButton,
                    checkBox, firstList, secondList, titleText, subtitleText, leftLayout, rightLayout);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Worked case: if the check box is missing, both buttons are found first. id then equals
        // ResourceIds.listSettingsCheckBox, and the message ends with that id's full resource name
        // in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
