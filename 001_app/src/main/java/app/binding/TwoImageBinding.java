/*
 * Binds the twoImage layout: a ConstraintLayout root with two ImageViews and two TextViews.
 * inflate creates the tree and bind looks up the four children in order. bind either builds the
 * binding or throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TwoImageBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final ImageView inviteEndButton;
	
	@NonNull
	public final ImageView inviteStartButton;
	
	@NonNull
	public final TextView itemCaption;
	
	@NonNull
	public final TextView itemSender;
	
	/**
	 * The order here (start image, end image, sender, caption) differs from the field order, and
	 * bind passes arguments this way.
	 */
	public TwoImageBinding(@NonNull ConstraintLayout rootView,
	                       @NonNull ImageView inviteStartButton,
	                       @NonNull ImageView inviteEndButton,
	                       @NonNull TextView itemSender,
	                       @NonNull TextView itemCaption) {
		this.rootView = rootView;
		this.inviteStartButton = inviteStartButton;
		this.inviteEndButton = inviteEndButton;
		this.itemSender = itemSender;
		this.itemCaption = itemCaption;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup parent,
	                                      boolean attachToParent) {
		// With attachToRoot false, the parent only provides layout params; a true attachToParent
		// then needs a non-null parent.
		View root = inflater.inflate(LayoutIds.twoImage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static TwoImageBinding bind(@NonNull View rootView) {
		// Order is startButtonImage, endButtonImage, secondaryText, then mainText. If
		// secondaryText is missing, the message names it and mainText is not searched.
		int id = ViewIds.startButtonImage;
		ImageView inviteStartButton = ViewBindings.findChildViewById(rootView, id);
		if (inviteStartButton != null) {
			id = ViewIds.endButtonImage;
			ImageView inviteEndButton = ViewBindings.findChildViewById(rootView, id);
			if (inviteEndButton != null) {
				id = ViewIds.secondaryText;
				TextView itemSender = ViewBindings.findChildViewById(rootView, id);
				if (itemSender != null) {
					id = ViewIds.mainText;
					TextView itemCaption = ViewBindings.findChildViewById(rootView, id);
					if (itemCaption != null) {
						// A root that is not a ConstraintLayout fails this cast with
						// ClassCastException.
						return new TwoImageBinding((ConstraintLayout) rootView, inviteStartButton,
								inviteEndButton, itemSender, itemCaption);
					}
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
