/*
 * Binds a LinearLayout-rooted form with two Buttons, four RadioButtons and a RadioGroup. Besides
 * the usual three-argument inflate, a one-argument overload inflates without a parent and without
 * attaching. bind looks up all seven children in sequence and throws an exception naming the first
 * missing id, so a binding exists only when the layout supplies every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RadioGroupBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RadioButton option1;

    @NonNull
    public final RadioButton option2;

    @NonNull
    public final RadioButton option3;

    @NonNull
    public final RadioButton option4;

    /**
     * Looked up last. Each lookup starts from the root, so the order of lookups only decides which
     * missing id is reported first.
     */
    @NonNull
    public final RadioGroup optionGroup;

    public RadioGroupBinding2(@NonNull LinearLayout rootLayout, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull RadioButton option1,
            @NonNull RadioButton option2, @NonNull RadioButton option3,
            @NonNull RadioButton option4, @NonNull RadioGroup optionGroup) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.optionGroup = optionGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and false, so the root gets no parent-derived layout parameters
     * and is not added to any view. Fixing the flag at false also keeps the call away from
     * parent.addView, which would fail on the null parent.
     */
    @NonNull
    public static RadioGroupBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflate returning the inflated root; attaching through addView
        // afterwards gives the same tree while bind still receives the root.
        View root = inflater.inflate(ResourceIds2.layoutRadioGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioGroupBinding2 bind(@NonNull View rootView) {
        // Each lookup overwrites id just before searching, so the value left after a break
        // identifies the failing view. For example, if option1 and option2 exist but option3 is
        // absent, the sequence stops at resIdOption3, and option4 and the group are never
        // searched.
        int id;
        missingId: {
            id = ResourceIds.resIdFirstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdOption1;
            RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }
            id = ResourceIds.resIdOption2;
            RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }
            id = ResourceIds.resIdOption3;
            RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }
            id = ResourceIds.resIdOption4;
            RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }
            id = ResourceIds.resIdOptionGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            // Every local here has passed its null check, so the @NonNull fields hold real views.
            return new RadioGroupBinding2((LinearLayout) rootView, firstButton, secondButton,
                    option1, option2, option3, option4, optionGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
