/*
 * Groups the sixteen views of a profile card into one holder. These are the ConstraintLayout root,
 * an inner ConstraintLayout container, a Flow helper, a plain image, a shapeable avatar, a
 * VipImage, a GradientTextView, and nine text views for name, level, score, rank, age, city,
 * height, weight and sign. There is no inflate method: bind is given an already-inflated root, as
 * ProfileDetailBinding does with the view it finds under profileCard. bind resolves the fifteen
 * children in declaration order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordenix.garvelor.ui.widget.GradientTextView;
import com.dordenix.garvelor.ui.widget.VipImage;

/**
 * The root and container are separate ConstraintLayouts: root is the view passed to bind, and
 * container is a child found by profileContainer.
 */
public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references; here it is found
     * and held like any other child.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final VipImage vipImage;

    @NonNull
    public final GradientTextView gradientText;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final TextView scoreView;

    @NonNull
    public final TextView rankView;

    @NonNull
    public final TextView ageView;

    @NonNull
    public final TextView cityView;

    @NonNull
    public final TextView heightView;

    @NonNull
    public final TextView weightView;

    @NonNull
    public final TextView signView;

    /**
     * Arguments are stored as given and the constructor does no checking, so the non-null
     * guarantee comes from bind.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull Flow flow, @NonNull ImageView imageView, @NonNull ShapeableImageView avatar,
            @NonNull VipImage vipImage, @NonNull GradientTextView gradientText,
            @NonNull TextView nameView, @NonNull TextView levelView, @NonNull TextView scoreView,
            @NonNull TextView rankView, @NonNull TextView ageView, @NonNull TextView cityView,
            @NonNull TextView heightView, @NonNull TextView weightView, @NonNull TextView signView) {
        this.root = root;
        this.container = container;
        this.flow = flow;
        this.imageView = imageView;
        this.avatar = avatar;
        this.vipImage = vipImage;
        this.gradientText = gradientText;
        this.nameView = nameView;
        this.levelView = levelView;
        this.scoreView = scoreView;
        this.rankView = rankView;
        this.ageView = ageView;
        this.cityView = cityView;
        this.heightView = heightView;
        this.weightView = weightView;
        this.signView = signView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so the break lands with the name of the first
        // missing view. For example, if vipImage is absent, gradientText and the nine text views
        // are never searched, and the message names vipImage.
        int id;
        missingId: {
            id = ResourceIds.profileContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.profileFlow;
            // The generic lookup takes its type from the assignment target. A view of another type
            // under this id fails with ClassCastException rather than returning null.
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = ResourceIds.profileImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.profileAvatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.vipImage;
            VipImage vipImage = ViewBindings.findChildViewById(rootView, id);
            if (vipImage == null) {
                break missingId;
            }

            id = ResourceIds.gradientText;
            GradientTextView gradientText = ViewBindings.findChildViewById(rootView, id);
            if (gradientText == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = ResourceIds.levelText;
            TextView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = ResourceIds.scoreText;
            TextView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = ResourceIds.rankText;
            TextView rankView = ViewBindings.findChildViewById(rootView, id);
            if (rankView == null) {
                break missingId;
            }

            id = ResourceIds.ageText;
            TextView ageView = ViewBindings.findChildViewById(rootView, id);
            if (ageView == null) {
                break missingId;
            }

            id = ResourceIds.cityText;
            TextView cityView = ViewBindings.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = ResourceIds.heightText;
            TextView heightView = ViewBindings.findChildViewById(rootView, id);
            if (heightView == null) {
                break missingId;
            }

            id = ResourceIds.weightText;
            TextView weightView = ViewBindings.findChildViewById(rootView, id);
            if (weightView == null) {
                break missingId;
            }

            id = ResourceIds.signText;
            TextView signView = ViewBindings.findChildViewById(rootView, id);
            if (signView == null) {
                break missingId;
            }

            // The cast requires the card's root to be a ConstraintLayout; the fifteen children
            // follow in the same order as the lookups and the constructor.
            return new ProfileCardBinding((ConstraintLayout) rootView, container, flow, imageView,
                    avatar, vipImage, gradientText, nameView, levelView, scoreView, rankView,
                    ageView, cityView, heightView, weightView, signView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // ProfileDetailBinding.bind does not catch this, so a missing view inside the card
        // surfaces from there with this message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
