/*
 * Binds a row layout whose root is a ConstraintLayout and exposes a Button, an ImageView, a
 * CheckBox and a TextView. inflate creates the view from ResourceIds2.option_row and passes it to
 * bind. bind looks up arrow_button, option_icon, check_box and option_text in that order, stopping
 * at the first one not found. It returns a binding only when all four exist; otherwise it throws a
 * NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a ConstraintLayout row with a Button, an ImageView,
 * a CheckBox and a TextView.
 */
public final class OptionRowBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final Button arrowButton;

    @NonNull public final ImageView optionIcon;

    @NonNull public final CheckBox checkBox;

    @NonNull public final TextView optionText;

    public OptionRowBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull Button arrowButton,
                            @NonNull ImageView optionIcon,
                            @NonNull CheckBox checkBox,
                            @NonNull TextView optionText) {
        this.rootLayout = rootLayout;
        this.arrowButton = arrowButton;
        this.optionIcon = optionIcon;
        this.checkBox = checkBox;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OptionRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // Passing false makes inflate return the row view rather than root; attachToRoot true then
        // adds it to root, which must not be null in that case.
        View view = inflater.inflate(ResourceIds2.option_row, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static OptionRowBinding bind(@NonNull View rootView) {
        // i is overwritten by a later id only when that lookup fails, so when control reaches the
        // throw it names the first missing view.
        int i = ResourceIds.arrow_button;
        Button arrow =
                (Button) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // Each nested check runs only after every earlier view was found, so views after the first
        // missing one are never looked up.
        if (arrow != null) {
            int j = ResourceIds.option_icon;
            ImageView icon =
                    (ImageView) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (icon != null) {
                int l = ResourceIds.check_box;
                CheckBox check =
                        (CheckBox) androidx.viewbinding.ViewBindings
                                .findChildViewById(rootView, l);
                if (check != null) {
                    int n = ResourceIds.option_text;
                    TextView label =
                            (TextView) androidx.viewbinding.ViewBindings
                                    .findChildViewById(rootView, n);
                    if (label != null) {
                        // Reached only when all four lookups succeed; the root cast expects a
                        // ConstraintLayout and throws ClassCastException otherwise.
                        return new OptionRowBinding(
                                (ConstraintLayout) rootView, arrow, icon, check, label);
                    }
                    // Example: the button, icon and check box are found but option_text is not, so
                    // i becomes ResourceIds.option_text and the message names it.
                    i = n;
                } else {
                    i = l;
                }
            } else {
                // The icon is missing, so the check box and text are never looked up and i names
                // option_icon.
                i = j;
            }
        }
        // getResourceName turns the recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
