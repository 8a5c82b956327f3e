/*
 * Binds a tall detail screen whose LinearLayout root holds a scroll view, a shaped image, a list,
 * an included header bar, twenty-seven text views and twenty-six row layouts. inflate builds the
 * layout from LayoutIds.scrollable_detail and hands it to bind. bind fetches every child by its ID
 * in one fixed sequence and passes them all to the constructor. The first view that cannot be
 * found ends the sequence with a NullPointerException naming its resource, so the returned binding
 * is only ever complete. The only state is the set of final view references, fixed at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import res.LayoutIds;
import app.res.ResourceIds;

/**
 * Each instance holds one view tree; every field points into the tree under root and keeps the
 * reference the object got at construction.
 */
public final class ScrollableDetailBinding implements ViewBinding {
  /**
   * The view that inflate or bind received, cast to LinearLayout in bind, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up first, so a layout without it fails before any other child is searched for.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView shapeImage;

  /**
   * Found through ResourceIds.recyclerView, an ID separate from the listRecyclerView that
   * ListRefreshBinding uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; its own children are resolved by IncludeBarBinding.bind
   * when this binding is built.
   */
  @NonNull
  public final IncludeBarBinding header;

  /**
   * textView1 through textView27 are looked up one after another in numeric order, after the
   * header; the number in each name matches the ResourceIds constant used to find it.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * The last text view checked; only after it is found does the search move on to the row layouts.
   */
  @NonNull
  public final TextView textView27;

  /**
   * rowLayout1 through rowLayout26 are found after every text view and are typed as LinearLayout,
   * so an ID that points at another view type fails at the generic lookup's cast.
   */
  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout11;

  @NonNull
  public final LinearLayout rowLayout12;

  @NonNull
  public final LinearLayout rowLayout13;

  @NonNull
  public final LinearLayout rowLayout14;

  @NonNull
  public final LinearLayout rowLayout15;

  @NonNull
  public final LinearLayout rowLayout16;

  @NonNull
  public final LinearLayout rowLayout17;

  @NonNull
  public final LinearLayout rowLayout18;

  @NonNull
  public final LinearLayout rowLayout19;

  @NonNull
  public final LinearLayout rowLayout20;

  @NonNull
  public final LinearLayout rowLayout21;

  @NonNull
  public final LinearLayout rowLayout22;

  @NonNull
  public final LinearLayout rowLayout23;

  @NonNull
  public final LinearLayout rowLayout24;

  @NonNull
  public final LinearLayout rowLayout25;

  /**
   * The final lookup in bind; reaching it means every earlier view was present.
   */
  @NonNull
  public final LinearLayout rowLayout26;

  public ScrollableDetailBinding(@NonNull LinearLayout root, @NonNull NestedScrollView scrollView,
      @NonNull ShapeableImageView shapeImage, @NonNull RecyclerView recyclerView,
      @NonNull IncludeBarBinding header, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
      @NonNull LinearLayout rowLayout4, @NonNull LinearLayout rowLayout5,
      @NonNull LinearLayout rowLayout6, @NonNull LinearLayout rowLayout7,
      @NonNull LinearLayout rowLayout8, @NonNull LinearLayout rowLayout9,
      @NonNull LinearLayout rowLayout10, @NonNull LinearLayout rowLayout11,
      @NonNull LinearLayout rowLayout12, @NonNull LinearLayout rowLayout13,
      @NonNull LinearLayout rowLayout14, @NonNull LinearLayout rowLayout15,
      @NonNull LinearLayout rowLayout16, @NonNull LinearLayout rowLayout17,
      @NonNull LinearLayout rowLayout18, @NonNull LinearLayout rowLayout19,
      @NonNull LinearLayout rowLayout20, @NonNull LinearLayout rowLayout21,
      @NonNull LinearLayout rowLayout22, @NonNull LinearLayout rowLayout23,
      @NonNull LinearLayout rowLayout24, @NonNull LinearLayout rowLayout25,
      @NonNull LinearLayout rowLayout26) {
    // Plain field assignments; the parameter order here matches the argument order in bind's
    // constructor call, and the two must change together.
    this.root = root;
    this.scrollView = scrollView;
    this.shapeImage = shapeImage;
    this.recyclerView = recyclerView;
    this.header = header;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.rowLayout13 = rowLayout13;
    this.rowLayout14 = rowLayout14;
    this.rowLayout15 = rowLayout15;
    this.rowLayout16 = rowLayout16;
    this.rowLayout17 = rowLayout17;
    this.rowLayout18 = rowLayout18;
    this.rowLayout19 = rowLayout19;
    this.rowLayout20 = rowLayout20;
    this.rowLayout21 = rowLayout21;
    this.rowLayout22 = rowLayout22;
    this.rowLayout23 = rowLayout23;
    this.rowLayout24 = rowLayout24;
    this.rowLayout25 = rowLayout25;
    this.rowLayout26 = rowLayout26;
  }

  /**
   * Returns the same root on every call, typed as LinearLayout so callers get the narrower type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds it in one step; it fails the same way bind does if the inflated
   * tree lacks a required view.
   */
  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which bind needs; parent still supplies layout params when it is non-null.
    View root = inflater.inflate(LayoutIds.scrollable_detail, parent, false);
    // Attaching is done here by hand, after inflation, so attachToParent being true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached, if asked, before binding, so a bind failure leaves the new view
    // already inside parent.
    return bind(root);
  }

  /**
   * Resolves each required child under rootView in a fixed order, wraps the header in its own
   * binding, and either returns a full binding or throws once for the first absent ID.
   */
  @NonNull
  public static ScrollableDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the last ID tried when a
    // break leaves the block.
    int id;
    // Any break skips the constructor call entirely, so no partly filled binding is ever returned.
    missingId: {
      // Each step sets id before searching, which keeps id in step with the view that is about to
      // be reported missing.
      id = ResourceIds.scrollView;
      // ViewBindings.findChildViewById searches the views below rootView, so a match can sit at
      // any depth, for example inside scrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.shapeImage;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The header is checked for presence as a plain View first, then bound; the bound result is
      // what the constructor receives.
      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before any text view is searched for, so an exception thrown from
      // IncludeBarBinding.bind comes out ahead of a missing textView1.
      IncludeBarBinding headerBinding = IncludeBarBinding.bind(header);

      // From here the checks follow the numbering; if textView1 and textView9 were both absent,
      // only textView1 would be reported, since the first break ends the search.
      id = ResourceIds.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Worked case: with textView6 absent, id becomes ResourceIds.textView6, the null check
      // breaks, and the message is "Missing required view with ID: " followed by that resource's
      // full name.
      id = ResourceIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ResourceIds.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ResourceIds.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = ResourceIds.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = ResourceIds.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = ResourceIds.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = ResourceIds.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = ResourceIds.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = ResourceIds.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = ResourceIds.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = ResourceIds.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = ResourceIds.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = ResourceIds.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = ResourceIds.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = ResourceIds.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = ResourceIds.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = ResourceIds.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = ResourceIds.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = ResourceIds.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = ResourceIds.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The twenty-seventh and last text view; there is one more text view than there are row
      // layouts.
      id = ResourceIds.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // Row layouts start only after all the text views are found, so one missing row never hides
      // a missing text view.
      id = ResourceIds.rowLayout1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout4;
      LinearLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout5;
      LinearLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout6;
      LinearLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout7;
      LinearLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout8;
      LinearLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout9;
      LinearLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout10;
      LinearLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout11;
      LinearLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout11 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout12;
      LinearLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout12 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout13;
      LinearLayout rowLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout13 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout14;
      LinearLayout rowLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout14 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout15;
      LinearLayout rowLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout15 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout16;
      LinearLayout rowLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout16 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout17;
      LinearLayout rowLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout17 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout18;
      LinearLayout rowLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout18 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout19;
      LinearLayout rowLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout19 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout20;
      LinearLayout rowLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout20 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout21;
      LinearLayout rowLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout21 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout22;
      LinearLayout rowLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout22 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout23;
      LinearLayout rowLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout23 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout24;
      LinearLayout rowLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout24 == null) {
        break missingId;
      }

      id = ResourceIds.rowLayout25;
      LinearLayout rowLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout25 == null) {
        break missingId;
      }

      // If this last lookup succeeds, control falls out of the checks and into the return below.
      id = ResourceIds.rowLayout26;
      LinearLayout rowLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout26 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the arguments follow the constructor's
      // parameter order exactly, so swapping two views of the same type here would go unnoticed at
      // compile time.
      return new ScrollableDetailBinding((LinearLayout) rootView, scrollView, shapeImage,
          recyclerView, headerBinding, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, textView18, textView19, textView20, textView21,
          textView22, textView23, textView24, textView25, textView26, textView27, rowLayout1,
          rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8,
          rowLayout9, rowLayout10, rowLayout11, rowLayout12, rowLayout13, rowLayout14, rowLayout15,
          rowLayout16, rowLayout17, rowLayout18, rowLayout19, rowLayout20, rowLayout21, rowLayout22,
          rowLayout23, rowLayout24, rowLayout25, rowLayout26);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers of bind and inflate are not
    // forced to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
