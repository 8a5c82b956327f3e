/*
 * Binds the imageOnly layout, whose ConstraintLayout root holds a single ImageView under
 * ViewIds.image. bind looks up that one child and throws at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageOnlyBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final ImageView imageView14;
	
	public ImageOnlyBinding(@NonNull ConstraintLayout rootView,
	                        @NonNull ImageView imageView14) {
		this.rootView = rootView;
		this.imageView14 = imageView14;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent,
	                                       boolean attachToParent) {
		// attachToParent true needs a non-null parent; the parent otherwise only supplies layout
		// params.
		View root = inflater.inflate(LayoutIds.imageOnly, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ImageOnlyBinding bind(@NonNull View rootView) {
		int id = ViewIds.image;
		ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
		// With only one lookup there is no nesting: a miss reports ViewIds.image through its
		// resource name.
		if (imageView14 == null) {
			String missingView = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingView));
		}
		// The root must be a ConstraintLayout or this cast throws ClassCastException.
		return new ImageOnlyBinding((ConstraintLayout) rootView, imageView14);
	}
}
