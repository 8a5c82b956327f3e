/*
 * Binds the imageButton layout: a ConstraintLayout root with an ImageButton and an ImageView.
 * inflate builds the tree and bind resolves the two children in order, throwing with the resource
 * name of whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageButtonBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final ImageButton button;
	
	@NonNull
	public final ImageView texture;
	
	public ImageButtonBinding(@NonNull ConstraintLayout rootView,
	                          @NonNull ImageButton button,
	                          @NonNull ImageView texture) {
		this.rootView = rootView;
		this.button = button;
		this.texture = texture;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable ViewGroup parent,
	                                         boolean attachToParent) {
		// The parent only provides layout params; a true attachToParent then adds the root and
		// needs a non-null parent.
		View root = inflater.inflate(LayoutIds.imageButton, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ImageButtonBinding bind(@NonNull View rootView) {
		// primaryButton is looked up first. If it is missing, id is never reassigned and the
		// message names primaryButton; if only mainView is missing, the message names mainView.
		int id = ViewIds.primaryButton;
		ImageButton button = ViewBindings.findChildViewById(rootView, id);
		if (button != null) {
			id = ViewIds.mainView;
			ImageView texture = ViewBindings.findChildViewById(rootView, id);
			if (texture != null) {
				// Needs a ConstraintLayout root, or the cast throws ClassCastException.
				return new ImageButtonBinding((ConstraintLayout) rootView, button, texture);
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
