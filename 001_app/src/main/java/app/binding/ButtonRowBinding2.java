/*
 * Binds the buttonRow layout: a ConstraintLayout root with an ImageButton, a LinearLayout
 * container and a TextView. Both inflate forms end in bind, which finds the three children in
 * order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonRowBinding2 implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final ImageButton iconRightButton;
	
	@NonNull
	public final LinearLayout contentContainer;
	
	@NonNull
	public final TextView valueText;
	
	public ButtonRowBinding2(@NonNull ConstraintLayout rootView,
	                         @NonNull ImageButton iconRightButton,
	                         @NonNull LinearLayout contentContainer,
	                         @NonNull TextView valueText) {
		this.rootView = rootView;
		this.iconRightButton = iconRightButton;
		this.contentContainer = contentContainer;
		this.valueText = valueText;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	/**
	 * Passes no parent and no attach, so the root gets no layout params from a parent and the
	 * caller must add it to a hierarchy.
	 */
	@NonNull
	public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater,
	                                        @Nullable ViewGroup parent,
	                                        boolean attachToParent) {
		// The parent is used only to build layout params; attaching is done below, and it needs
		// parent to be non-null.
		View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ButtonRowBinding2 bind(@NonNull View rootView) {
		// Lookup order is iconButton, contentContainer, then mainText. If contentContainer is
		// absent, id still holds its value and the message ends with that resource name.
		int id = ViewIds.iconButton;
		ImageButton iconRightButton = ViewBindings.findChildViewById(rootView, id);
		if (iconRightButton != null) {
			id = ViewIds.contentContainer;
			LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
			if (contentContainer != null) {
				id = ViewIds.mainText;
				TextView valueText = ViewBindings.findChildViewById(rootView, id);
				if (valueText != null) {
					// The cast fails with ClassCastException unless the root is a
					// ConstraintLayout.
					return new ButtonRowBinding2((ConstraintLayout) rootView, iconRightButton, contentContainer, valueText);
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
