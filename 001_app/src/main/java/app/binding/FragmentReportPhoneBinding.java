/*
 * Binds the report-phone fragment layout. inflate creates the layout, and bind collects five
 * buttons, an image button and a title text view from under a ConstraintLayout root into final
 * fields. bind checks the children in a fixed order and stops at the first one missing, throwing
 * with that view's resource name. A holder is therefore only built when all seven children are
 * present.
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

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FragmentReportPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final TextView titleText;

    public FragmentReportPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull ImageButton iconButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.iconButton = iconButton;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // parameters. Attachment, when requested, is done by addView, and a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragmentReportPhone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportPhoneBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failure it holds the ID that was not
        // found. If the first two buttons exist and the third does not, id is thirdButtonId when
        // control leaves the block.
        int id;
        missingId: {
            id = ResourceIds.firstButtonId;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ResourceIds.secondButtonId;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = ResourceIds.thirdButtonId;
                    Button thirdButton = ViewBindings.findChildViewById(rootView, id);
                    if (thirdButton != null) {
                        id = ResourceIds.fourthButtonId;
                        Button fourthButton = ViewBindings.findChildViewById(rootView, id);
                        if (fourthButton != null) {
                            id = ResourceIds.fifthButtonId;
                            Button fifthButton = ViewBindings.findChildViewById(rootView, id);
                            if (fifthButton != null) {
                                id = ResourceIds.iconButtonId;
                                ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
                                if (iconButton != null) {
                                    id = ResourceIds.titleTextId;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // The root is cast to ConstraintLayout, so binding a root
                                        // of any other type throws ClassCastException even when
                                        // all children were found.
                                        return new FragmentReportPhoneBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, fifthButton, iconButton, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since every successful path returned
            // above.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // identifies the layout child rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
