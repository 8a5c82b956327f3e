/*
 * Binds the detailPanel layout: two Buttons, a ShapeableImageView, three TextViews and an included
 * sub-layout that gets its own ItemActionBinding. inflate produces the tree and delegates to bind.
 * bind searches for each required child in a fixed order, builds the nested binding for the
 * included view, and then creates this binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailPanelBinding2 implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final Button confirmButton;
	
	@NonNull
	public final Button cancelButton;
	
	@NonNull
	public final TextView descriptionText;
	
	@NonNull
	public final ShapeableImageView itemImage;
	
	@NonNull
	public final ItemActionBinding layoutItemAction;
	
	@NonNull
	public final TextView nameText;
	
	@NonNull
	public final TextView titleText;
	
	/**
	 * The constructor order (itemImage and layoutItemAction before the text views) differs from
	 * the field order, and bind passes arguments in constructor order.
	 */
	public DetailPanelBinding2(@NonNull ConstraintLayout rootView,
	                           @NonNull Button confirmButton,
	                           @NonNull Button cancelButton,
	                           @NonNull ShapeableImageView itemImage,
	                           @NonNull ItemActionBinding layoutItemAction,
	                           @NonNull TextView nameText,
	                           @NonNull TextView titleText,
	                           @NonNull TextView descriptionText) {
		this.rootView = rootView;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.itemImage = itemImage;
		this.layoutItemAction = layoutItemAction;
		this.nameText = nameText;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
	                                          @Nullable ViewGroup parent,
	                                          boolean attachToParent) {
		// The parent only shapes layout params; attaching is done explicitly below and needs a
		// non-null parent.
		View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static DetailPanelBinding2 bind(@NonNull View rootView) {
		// Field and id names differ: confirmButton comes from ViewIds.primaryButton and
		// descriptionText from ViewIds.detailText, so go by the id when editing the layout.
		int id = ViewIds.primaryButton;
		Button confirmButton = ViewBindings.findChildViewById(rootView, id);
		if (confirmButton != null) {
			id = ViewIds.cancelButton;
			Button cancelButton = ViewBindings.findChildViewById(rootView, id);
			if (cancelButton != null) {
				id = ViewIds.itemImage;
				ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
				if (itemImage != null) {
					id = ViewIds.itemActionLayout;
					// The included layout is found as a plain View and only then wrapped by its
					// own binding class.
					View layoutItemAction = ViewBindings.findChildViewById(rootView, id);
					if (layoutItemAction != null) {
						// An exception thrown inside ItemActionBinding.bind comes straight out of
						// this method, before nameText, titleText or descriptionText are looked
						// up.
						ItemActionBinding binding_layoutItemAction = ItemActionBinding.bind(layoutItemAction);
						id = ViewIds.nameText;
						TextView nameText = ViewBindings.findChildViewById(rootView, id);
						if (nameText != null) {
							id = ViewIds.titleText;
							TextView titleText = ViewBindings.findChildViewById(rootView, id);
							if (titleText != null) {
								id = ViewIds.detailText;
								TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
								if (descriptionText != null) {
									// Reached only after all seven lookups succeed; the root must
									// be a ConstraintLayout or the cast throws.
									return new DetailPanelBinding2((ConstraintLayout) rootView, confirmButton,
											cancelButton, itemImage, binding_layoutItemAction, nameText, titleText,
											descriptionText);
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
