/*
 * Binds the dialogButtons layout: a LinearLayout root holding two Buttons and two TextViews.
 * inflate creates the tree and bind resolves each child by id in turn. It builds the binding only
 * when all four are present; otherwise it throws, naming the first absent id.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DialogButtonsBinding3 implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;
	
	@NonNull
	public final Button cancelButton;
	
	@NonNull
	public final TextView inputLabel;
	
	@NonNull
	public final Button okButton;
	
	@NonNull
	public final TextView titleText;
	
	/**
	 * Parameter order (okButton before titleText, inputLabel last) differs from the field order,
	 * and bind follows this order.
	 */
	public DialogButtonsBinding3(@NonNull LinearLayout rootView,
	                             @NonNull Button cancelButton,
	                             @NonNull Button okButton,
	                             @NonNull TextView titleText,
	                             @NonNull TextView inputLabel) {
		this.rootView = rootView;
		this.cancelButton = cancelButton;
		this.okButton = okButton;
		this.titleText = titleText;
		this.inputLabel = inputLabel;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	/**
	 * No parent and no attach, so the caller places the returned root itself.
	 */
	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
	                                            @Nullable ViewGroup parent,
	                                            boolean attachToParent) {
		// attachToParent true with a null parent throws NullPointerException at addView.
		View root = inflater.inflate(LayoutIds.dialogButtons, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static DialogButtonsBinding3 bind(@NonNull View rootView) {
		// The ids map to fields this way: primaryButton to cancelButton, secondaryAction to
		// okButton, messageText to titleText and mainText to inputLabel. The names do not match,
		// so go by the id.
		int id = ViewIds.primaryButton;
		Button cancelButton = ViewBindings.findChildViewById(rootView, id);
		if (cancelButton != null) {
			id = ViewIds.secondaryAction;
			Button okButton = ViewBindings.findChildViewById(rootView, id);
			if (okButton != null) {
				id = ViewIds.messageText;
				TextView titleText = ViewBindings.findChildViewById(rootView, id);
				if (titleText != null) {
					id = ViewIds.mainText;
					TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
					if (inputLabel != null) {
						// A root that is not a LinearLayout fails this cast with
						// ClassCastException.
						return new DialogButtonsBinding3((LinearLayout) rootView, cancelButton, okButton,
								titleText, inputLabel);
					}
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
