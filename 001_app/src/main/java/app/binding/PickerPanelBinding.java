/*
 * Binds a ConstraintLayout panel with two buttons, an image button, an inner picker layout, two
 * PickRecycleVew views and three text views. inflate builds the picker panel layout and hands it
 * to bind, which searches nine children in a fixed nested order and stops at the first null,
 * throwing with that child's resource name. No included layouts are involved, so every field is a
 * view found under the root rather than a nested binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.looper.PickRecycleVew;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PickerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final ImageButton toggleButton;

    /**
     * Looked up under ResourceIds.pickerButton.
     */
    @NonNull
    public final Button secondButton;

    /**
     * The two pickers are also searched from the root, not from this layout, so finding them does
     * not depend on which layout contains them.
     */
    @NonNull
    public final ConstraintLayout pickerLayout;

    @NonNull
    public final PickRecycleVew firstPicker;

    @NonNull
    public final PickRecycleVew secondPicker;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Looked up under ResourceIds.detailText, an ID that StatsBinding and ToolbarBinding also
     * read.
     */
    @NonNull
    public final TextView valueText;

    public PickerPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button firstButton,
                              @NonNull ImageButton toggleButton, @NonNull Button secondButton,
                              @NonNull ConstraintLayout pickerLayout, @NonNull PickRecycleVew firstPicker,
                              @NonNull PickRecycleVew secondPicker, @NonNull TextView titleText,
                              @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.toggleButton = toggleButton;
        this.secondButton = secondButton;
        this.pickerLayout = pickerLayout;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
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
    public static PickerPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params during inflation; with attachToParent true it
        // must be non-null, because addView is called on it.
        View view = inflater.inflate(ResourceIds2.pickerPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PickerPanelBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; if the toggle button is absent, for instance, the
        // exception names ResourceIds.toggleButton and no later child is searched.
        int idCandidate;

        idCandidate = ResourceIds.firstButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, idCandidate);
        if (firstButton != null) {
            idCandidate = ResourceIds.toggleButton;
            ImageButton toggleButton = ViewBindings.findChildViewById(rootView, idCandidate);
            if (toggleButton != null) {
                idCandidate = ResourceIds.pickerButton;
                Button secondButton = ViewBindings.findChildViewById(rootView, idCandidate);
                if (secondButton != null) {
                    idCandidate = ResourceIds.pickerLayout;
                    ConstraintLayout pickerLayout = ViewBindings.findChildViewById(rootView, idCandidate);
                    if (pickerLayout != null) {
                        idCandidate = ResourceIds.firstPicker;
                        // The generic return of findChildViewById is assigned to PickRecycleVew,
                        // so a view of an unrelated class at that ID throws ClassCastException
                        // here instead of yielding null.
                        PickRecycleVew firstPicker = ViewBindings.findChildViewById(rootView, idCandidate);
                        if (firstPicker != null) {
                            idCandidate = ResourceIds.secondPicker;
                            PickRecycleVew secondPicker = ViewBindings.findChildViewById(rootView, idCandidate);
                            if (secondPicker != null) {
                                // The text views are checked only after both pickers are found, so
                                // a missing picker is the one reported even when text views are
                                // also absent.
                                idCandidate = ResourceIds.pickerTitle;
                                TextView titleText = ViewBindings.findChildViewById(rootView, idCandidate);
                                if (titleText != null) {
                                    idCandidate = ResourceIds.pickerSubtitle;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, idCandidate);
                                    if (subtitleText != null) {
                                        idCandidate = ResourceIds.detailText;
                                        TextView valueText = ViewBindings.findChildViewById(rootView, idCandidate);
                                        if (valueText != null) {
                                            // Only reached when all nine lookups succeed; the root
                                            // cast throws ClassCastException if the view is not a
                                            // ConstraintLayout.
                                            return new PickerPanelBinding((ConstraintLayout) rootView,
                                                                          firstButton,
                                                                          toggleButton,
                                                                          secondButton,
                                                                          pickerLayout,
                                                                          firstPicker,
                                                                          secondPicker,
                                                                          titleText,
                                                                          subtitleText,
                                                                          valueText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each null branch ends here, and getResourceName converts the stored integer ID into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
