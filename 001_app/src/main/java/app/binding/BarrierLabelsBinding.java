/*
 * Gives typed access to the views of the barrierLabels layout: a ConstraintLayout root holding one
 * Barrier and four TextViews. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order and then either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BarrierLabelsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;
	
	@NonNull
	public final Barrier barrier3;
	
	@NonNull
	public final TextView descriptionLabel;
	
	@NonNull
	public final TextView discardLabel;
	
	@NonNull
	public final TextView inputLabel;
	
	@NonNull
	public final TextView resultLabel;
	
	/**
	 * Arguments come in a different order from the field declarations (inputLabel before
	 * descriptionLabel), and bind passes them in this order, so both sides must change together.
	 */
	public BarrierLabelsBinding(@NonNull ConstraintLayout rootView,
	                            @NonNull Barrier barrier3,
	                            @NonNull TextView inputLabel,
	                            @NonNull TextView descriptionLabel,
	                            @NonNull TextView discardLabel,
	                            @NonNull TextView resultLabel) {
		this.rootView = rootView;
		this.barrier3 = barrier3;
		this.inputLabel = inputLabel;
		this.descriptionLabel = descriptionLabel;
		this.discardLabel = discardLabel;
		this.resultLabel = resultLabel;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static BarrierLabelsBinding inflate(@NonNull LayoutInflater inflater,
	                                           @Nullable ViewGroup parent,
	                                           boolean attachToParent) {
		// With attachToRoot false, the parent only supplies layout params, and attaching happens
		// explicitly below.
		View root = inflater.inflate(LayoutIds.barrierLabels, parent, false);
		// A true attachToParent needs a non-null parent, or addView throws NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static BarrierLabelsBinding bind(@NonNull View rootView) {
		// id always holds the most recent lookup. If the barrier is found but
		// ViewIds.secondaryAction is not, the exception names secondaryAction.
		int id = ViewIds.barrier;
		Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
		if (barrier3 != null) {
			id = ViewIds.secondaryAction;
			TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
			if (inputLabel != null) {
				id = ViewIds.messageText;
				TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
				if (descriptionLabel != null) {
					id = ViewIds.discardText;
					TextView discardLabel = ViewBindings.findChildViewById(rootView, id);
					if (discardLabel != null) {
						id = ViewIds.mainText;
						TextView resultLabel = ViewBindings.findChildViewById(rootView, id);
						if (resultLabel != null) {
							// Requires a ConstraintLayout root, otherwise ClassCastException.
							return new BarrierLabelsBinding((ConstraintLayout) rootView, barrier3, inputLabel,
									descriptionLabel, discardLabel, resultLabel);
						}
					}
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
