/*
 * Inflates or wraps a dialog layout whose root is a LinearLayout and keeps typed references to its
 * confirm button, second button and message text. inflate builds the view tree and hands it to
 * bind, which looks each child up by id and constructs the binding only once all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DialogButtonsBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final TextView messageText;

	public DialogButtonsBinding(@NonNull LinearLayout root, @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView messageText) {
		this.root = root;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.messageText = messageText;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false lets parent supply layout params without adding the
		// view; the add happens just below, so parent must be non-null whenever attachToParent is
		// true.
		View root = inflater.inflate(ResourceIds2.dialogButtonsLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogButtonsBinding bind(@NonNull View rootView) {
		int missingId;
		missingId = ResourceIds.confirmButton;
		Button confirmButton = ViewBindings.findChildViewById(rootView, missingId);
		if (confirmButton != null) {
			missingId = ResourceIds.actionButton;
			// cancelButton is looked up by the actionButton id.
			Button cancelButton = ViewBindings.findChildViewById(rootView, missingId);
			if (cancelButton != null) {
				missingId = ResourceIds.messageText;
				TextView messageText = ViewBindings.findChildViewById(rootView, missingId);
				if (messageText != null) {
					return new DialogButtonsBinding((LinearLayout) rootView, confirmButton, cancelButton, messageText);
				}
			}
		}
		// missingId holds the last id tried, so the message names the first absent view; e.g. a
		// found confirm button with no actionButton child reports actionButton's resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
