/*
 * Binds the itemCard layout: eight required children under a ConstraintLayout root, two of them
 * found by platform ids rather than app ids. inflate creates the tree and bind resolves the
 * children in a fixed order. It builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemCardBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final ImageView end;
	
	@NonNull
	public final ShapeableImageView icon;
	
	@NonNull
	public final ImageView imageView17;
	
	@NonNull
	public final FrameLayout main;
	
	@NonNull
	public final ImageView start;
	
	@NonNull
	public final AppCompatTextView text2;
	
	@NonNull
	public final ImageView upper;
	
	@NonNull
	public final TextView text1;
	
	/**
	 * The constructor takes end, upper, icon, imageView17, main, text1, text2, start. This differs
	 * from the field order, and bind passes arguments in exactly this order.
	 */
	public ItemCardBinding(@NonNull ConstraintLayout rootView,
	                       @NonNull ImageView end,
	                       @NonNull ImageView upper,
	                       @NonNull ShapeableImageView icon,
	                       @NonNull ImageView imageView17,
	                       @NonNull FrameLayout main,
	                       @NonNull TextView text1,
	                       @NonNull AppCompatTextView text2,
	                       @NonNull ImageView start) {
		this.rootView = rootView;
		this.end = end;
		this.upper = upper;
		this.icon = icon;
		this.imageView17 = imageView17;
		this.main = main;
		this.text1 = text1;
		this.text2 = text2;
		this.start = start;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup parent,
	                                      boolean attachToParent) {
		// The parent only supplies layout params; attaching happens below and needs parent to be
		// non-null.
		View root = inflater.inflate(LayoutIds.itemCard, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ItemCardBinding bind(@NonNull View rootView) {
		// Order is endImage, android.R.id.icon, itemImage, extraImage, mainView,
		// android.R.id.text1, labelText, startImage; id stays at the first one that fails.
		int id = ViewIds.endImage;
		ImageView end = ViewBindings.findChildViewById(rootView, id);
		if (end != null) {
			// A platform id resolves in the android package, so a miss here reports a name of the
			// form android:id/icon, not an app resource.
			id = android.R.id.icon;
			ImageView upper = ViewBindings.findChildViewById(rootView, id);
			if (upper != null) {
				id = ViewIds.itemImage;
				ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
				if (icon != null) {
					id = ViewIds.extraImage;
					ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
					if (imageView17 != null) {
						id = ViewIds.mainView;
						FrameLayout main = ViewBindings.findChildViewById(rootView, id);
						if (main != null) {
							id = android.R.id.text1;
							TextView text1 = ViewBindings.findChildViewById(rootView, id);
							if (text1 != null) {
								id = ViewIds.labelText;
								// findChildViewById is generic, so the cast to AppCompatTextView
								// happens at this assignment; a labelText view of another type
								// throws ClassCastException instead of returning null.
								AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
								if (text2 != null) {
									id = ViewIds.startImage;
									ImageView start = ViewBindings.findChildViewById(rootView, id);
									if (start != null) {
										// Requires a ConstraintLayout root, or the cast throws.
										return new ItemCardBinding((ConstraintLayout) rootView, end, upper,
												icon, imageView17, main, text1, text2, start);
									}
								}
							}
						}
					}
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
