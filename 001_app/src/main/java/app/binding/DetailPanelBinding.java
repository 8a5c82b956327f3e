/*
 * Holds typed references to the identified children of a panel layout whose root is a
 * ConstraintLayout. These are three buttons, two side ConstraintLayouts with two images, four
 * nested SkuItemBinding rows, an info LinearLayout, a title, three icons, nine texts and a footer
 * ConstraintLayout. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * resolves 26 child ids one after another in a fixed order and calls the constructor only when all
 * of them were found. The first missing id stops the chain and is reported by resource name in a
 * NullPointerException. Every field is final, so a binding never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DetailPanelBinding implements ViewBinding {
    /**
     * Root of the panel; bind fills it by casting the view it was given rather than by an id
     * lookup, and getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ConstraintLayout leftLayout;
    @NonNull
    public final ConstraintLayout rightLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    /**
     * Unlike the plain view fields, the four item fields hold nested bindings. Each is built by
     * SkuItemBinding.bind from the child view found under its own id, so the row's inner views are
     * reached through these objects rather than from this class.
     */
    @NonNull
    public final SkuItemBinding itemOne;
    @NonNull
    public final SkuItemBinding itemTwo;
    @NonNull
    public final SkuItemBinding itemThree;
    @NonNull
    public final SkuItemBinding itemFour;

    /**
     * Looked up right after the four item rows and before the title; like the other containers, it
     * is exposed as its concrete layout type so callers can change children or layout params
     * without casting.
     */
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    /**
     * The nine text fields are bound from ids textOne through textNine in that numeric order.
     * Which text each one shows is decided by the layout resource, not by this class.
     */
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;

    /**
     * Last id resolved by bind, so this field is reached only when all 25 earlier lookups
     * succeeded.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
                              @NonNull ImageButton iconButton, @NonNull Button secondaryButton,
                              @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
                              @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                              @NonNull SkuItemBinding itemOne, @NonNull SkuItemBinding itemTwo,
                              @NonNull SkuItemBinding itemThree, @NonNull SkuItemBinding itemFour,
                              @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
                              @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
                              @NonNull ImageView iconThree, @NonNull TextView textOne,
                              @NonNull TextView textTwo, @NonNull TextView textThree,
                              @NonNull TextView textFour, @NonNull TextView textFive,
                              @NonNull TextView textSix, @NonNull TextView textSeven,
                              @NonNull TextView textEight, @NonNull TextView textNine,
                              @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.iconButton = iconButton;
        this.secondaryButton = secondaryButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the covariant ConstraintLayout type required by the ViewBinding contract, so
        // callers get the concrete root without a cast.
        return rootView;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params that suit
        // that parent; attachment, if requested, is done explicitly on the next lines.
        View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
        // A true attachToParent with a null parent throws at addView, so callers that ask for
        // attachment must pass the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment. If a child id is missing, bind throws while the root
        // is already added to the parent.
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is the only value that survives leaving the
        // missingId block, and it supplies the name used in the exception.
        int id;
        // Any null check that fails leaves this block through its end and reaches the throw below,
        // so no branch needs its own error handling.
        missingId:
        {
            // The lookups run in a fixed order. For example, if primaryButton and iconButton exist
            // but secondaryButton does not, id was last set to ResourceIds.secondaryButton. The
            // exception names that id whether or not later views are also missing.
            id = ResourceIds.primaryButton;
            // ViewBindings.findChildViewById searches only beneath the root and returns null when
            // nothing matches. The root itself is therefore never a lookup result.
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = ResourceIds.iconButton;
                ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
                if (iconButton != null) {
                    id = ResourceIds.secondaryButton;
                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = ResourceIds.leftLayout;
                        // The two side containers are checked before their images, so a layout
                        // missing both leftLayout and leftImage is reported as missing leftLayout.
                        ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                        if (leftLayout != null) {
                            id = ResourceIds.rightLayout;
                            ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                            if (rightLayout != null) {
                                id = ResourceIds.leftImage;
                                ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                                if (leftImage != null) {
                                    id = ResourceIds.rightImage;
                                    ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                                    if (rightImage != null) {
                                        id = ResourceIds.itemOne;
                                        // For the item rows the child is fetched as a plain View
                                        // and converted by SkuItemBinding.bind. The same local
                                        // variable is reused for all four rows, because each value
                                        // is consumed right after its null check.
                                        View view = ViewBindings.findChildViewById(rootView, id);
                                        if (view != null) {
                                            // If SkuItemBinding.bind itself throws, that exception
                                            // propagates from here and the id-based message below
                                            // is never built.
                                            SkuItemBinding itemOne = SkuItemBinding.bind(view);
                                            id = ResourceIds.itemTwo;
                                            view = ViewBindings.findChildViewById(rootView, id);
                                            if (view != null) {
                                                SkuItemBinding itemTwo = SkuItemBinding.bind(view);
                                                id = ResourceIds.itemThree;
                                                view = ViewBindings.findChildViewById(rootView, id);
                                                if (view != null) {
                                                    SkuItemBinding itemThree = SkuItemBinding.bind(view);
                                                    id = ResourceIds.itemFour;
                                                    view = ViewBindings.findChildViewById(rootView, id);
                                                    if (view != null) {
                                                        SkuItemBinding itemFour = SkuItemBinding.bind(view);
                                                        // Reached only after all four item bindings were
                                                        // created, so a missing info layout discards those
                                                        // nested bindings along with everything found before
                                                        // it.
                                                        id = ResourceIds.infoLayout;
                                                        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoLayout != null) {
                                                            id = ResourceIds.titleText;
                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleText != null) {
                                                                // The three icons are checked in numeric order
                                                                // before any text; a layout lacking iconTwo is
                                                                // reported as iconTwo even when all nine texts are
                                                                // absent.
                                                                id = ResourceIds.iconOne;
                                                                ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
                                                                if (iconOne != null) {
                                                                    id = ResourceIds.iconTwo;
                                                                    ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconTwo != null) {
                                                                        id = ResourceIds.iconThree;
                                                                        ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                                                                        if (iconThree != null) {
                                                                            // A gap at, say, textFive means textOne to textFour
                                                                            // were found; id then holds ResourceIds.textFive,
                                                                            // and the message carries that resource name.
                                                                            id = ResourceIds.textOne;
                                                                            TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textOne != null) {
                                                                                id = ResourceIds.textTwo;
                                                                                TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textTwo != null) {
                                                                                    id = ResourceIds.textThree;
                                                                                    TextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textThree != null) {
                                                                                        id = ResourceIds.textFour;
                                                                                        TextView textFour = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textFour != null) {
                                                                                            id = ResourceIds.textFive;
                                                                                            TextView textFive = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textFive != null) {
                                                                                                id = ResourceIds.textSix;
                                                                                                TextView textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textSix != null) {
                                                                                                    id = ResourceIds.textSeven;
                                                                                                    TextView textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textSeven != null) {
                                                                                                        id = ResourceIds.textEight;
                                                                                                        TextView textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textEight != null) {
                                                                                                            id = ResourceIds.textNine;
                                                                                                            TextView textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textNine != null) {
                                                                                                                // Final lookup. Because each earlier result is an
                                                                                                                // effectively final local, every reference is still
                                                                                                                // in scope for the constructor call inside this
                                                                                                                // innermost if.
                                                                                                                id = ResourceIds.footerLayout;
                                                                                                                ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (footerLayout != null) {
                                                                                                                    // The root cast is the last step. A root of another
                                                                                                                    // type throws ClassCastException here, and only
                                                                                                                    // after all 26 children were found.
                                                                                                                    return new DetailPanelBinding((ConstraintLayout) rootView,
                                                                                                                            primaryButton,
                                                                                                                            iconButton,
                                                                                                                            secondaryButton,
                                                                                                                            leftLayout,
                                                                                                                            rightLayout,
                                                                                                                            leftImage,
                                                                                                                            rightImage,
                                                                                                                            itemOne,
                                                                                                                            itemTwo,
                                                                                                                            itemThree,
                                                                                                                            itemFour,
                                                                                                                            infoLayout,
                                                                                                                            titleText,
                                                                                                                            iconOne,
                                                                                                                            iconTwo,
                                                                                                                            iconThree,
                                                                                                                            textOne,
                                                                                                                            textTwo,
                                                                                                                            textThree,
                                                                                                                            textFour,
                                                                                                                            textFive,
                                                                                                                            textSix,
                                                                                                                            textSeven,
                                                                                                                            textEight,
                                                                                                                            textNine,
                                                                                                                            footerLayout);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is not a known resource.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
