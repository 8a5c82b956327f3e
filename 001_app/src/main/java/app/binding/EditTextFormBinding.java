/*
 * Wraps a form layout rooted in a ConstraintLayout and exposes its back button, submit button,
 * input field, inner LinearLayout and three text views as final fields. inflate creates the tree
 * from the form layout resource and passes it to bind. bind finds the seven children one after
 * another by id and throws on the first absent one, so a binding it returns never holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class EditTextFormBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final Button submitButton;
	@NonNull
	public final EditText inputField;
	@NonNull
	public final LinearLayout formLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView hintText;

	/**
	 * Stores the given views as they are, with no lookups or null checks; bind is the path that
	 * verifies them against one tree.
	 */
	public EditTextFormBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton, @NonNull Button submitButton, @NonNull EditText inputField, @NonNull LinearLayout formLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView hintText) {
		this.root = root;
		this.backButton = backButton;
		this.submitButton = submitButton;
		this.inputField = inputField;
		this.formLayout = formLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.hintText = hintText;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToParent false the inflater only borrows parent's layout params; attaching
		// happens on the next lines, which call parent.addView directly, so parent must be
		// non-null when attachToParent is true.
		View root = inflater.inflate(ResourceIds2.editTextFormLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EditTextFormBinding bind(@NonNull View rootView) {
		// Lookups run in field order, and missingId is overwritten before each one, so when the
		// nesting falls through it still holds the id of the lookup that returned null.
		int missingId;
		missingId = ResourceIds.backButton;
		ImageButton backButton = ViewBindings.findChildViewById(rootView, missingId);
		if (backButton != null) {
			missingId = ResourceIds.actionButton;
			// submitButton is found by the actionButton id, and titleText further down by the
			// formTitleText id.
			Button submitButton = ViewBindings.findChildViewById(rootView, missingId);
			if (submitButton != null) {
				missingId = ResourceIds.inputField;
				EditText inputField = ViewBindings.findChildViewById(rootView, missingId);
				if (inputField != null) {
					missingId = ResourceIds.formLayout;
					LinearLayout formLayout = ViewBindings.findChildViewById(rootView, missingId);
					if (formLayout != null) {
						missingId = ResourceIds.formTitleText;
						TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
						if (titleText != null) {
							missingId = ResourceIds.subtitleText;
							TextView subtitleText = ViewBindings.findChildViewById(rootView, missingId);
							if (subtitleText != null) {
								missingId = ResourceIds.hintText;
								TextView hintText = ViewBindings.findChildViewById(rootView, missingId);
								if (hintText != null) {
									// The root is cast only after every child is found, so a root
									// that is not a ConstraintLayout fails with ClassCastException
									// rather than the missing-view error.
									return new EditTextFormBinding((ConstraintLayout) rootView, backButton, submitButton, inputField, formLayout, titleText, subtitleText, hintText);
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
