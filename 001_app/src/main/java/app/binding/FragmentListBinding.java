/*
 * Gives typed access to a list screen whose root is a custom animated LinearLayout. The screen
 * holds back and action buttons, a Flow helper for tags, a scroll view, a container, a loading
 * bar, two RecyclerViews, seventeen text views and ten row layouts. inflate and inflateWithParent
 * build the view tree and pass it to bind. bind finds the 35 children in a fixed order and either
 * returns the holder or throws a NullPointerException naming the first id not found. bind calls
 * the constructor only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimLinearLayout;

public final class FragmentListBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts the passed view to this type, so the
   * layout's root must be this widget.
   */
  @NonNull
  public final FragmentAnimLinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * listView and gridView are both RecyclerViews and differ only in the id each is found by.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  /**
   * text1 to text17 map in order to listText1 to listText17, and the number in each field name
   * matches the number in its id.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  /**
   * row1 to row10 map in the same way to listRow1 to listRow10. They are typed as LinearLayout, so
   * each of those ids must sit on a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final LinearLayout row10;

  /**
   * Stores all 36 references as given, with no checks. The parameter order must match the argument
   * list in bind: many neighbouring parameters share a type, so a swap would still compile.
   */
  public FragmentListBinding(@NonNull FragmentAnimLinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button actionButton,
      @NonNull Flow tagFlow, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout container, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView listView, @NonNull RecyclerView gridView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9, @NonNull TextView text10,
      @NonNull TextView text11, @NonNull TextView text12, @NonNull TextView text13,
      @NonNull TextView text14, @NonNull TextView text15, @NonNull TextView text16,
      @NonNull TextView text17, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7,
      @NonNull LinearLayout row8, @NonNull LinearLayout row9,
      @NonNull LinearLayout row10) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.tagFlow = tagFlow;
    this.scrollView = scrollView;
    this.container = container;
    this.progressBar = progressBar;
    this.listView = listView;
    this.gridView = gridView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
  }

  @Override
  @NonNull
  public FragmentAnimLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the short form, with no parent and no attaching. The root gets no layout params from
    // a parent, and the caller must add it to a hierarchy.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, so the inflater returns the layout root itself rather
    // than the parent. Attaching is then done explicitly, which throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.fragmentList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {

    // id is reassigned just before each lookup, so a break leaves it holding the id that failed.
    // For instance, if listText5 is the first absent view, the chain of checks stops at the
    // thirteenth lookup and the message below reports listText5's resource name.
    int id;
    missingId: {
      id = ResourceIds.backButton;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when none has the id. The result is cast to the declared type of the
      // variable.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The action button uses listActionButton. The back button above is found by the backButton
      // id, which DialogBinding2 also uses for its close button.
      id = ResourceIds.listActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.tagFlow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.listContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Found by the progressBar id. Like every child here it is required, so a layout without it
      // cannot be bound.
      id = ResourceIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The seventeen text views are checked next, in numeric order. A missing one is reported
      // only if every control above was found.
      id = ResourceIds.listText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.listText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIds.listText3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIds.listText4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = ResourceIds.listText5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ResourceIds.listText6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ResourceIds.listText7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ResourceIds.listText8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = ResourceIds.listText9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = ResourceIds.listText10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = ResourceIds.listText11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = ResourceIds.listText12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = ResourceIds.listText13;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = ResourceIds.listText14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = ResourceIds.listText15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = ResourceIds.listText16;
      TextView text16 = ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = ResourceIds.listText17;
      TextView text17 = ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      // The ten rows come last, so any earlier failure means these ids are never looked up.
      id = ResourceIds.listRow1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ResourceIds.listRow2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ResourceIds.listRow3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = ResourceIds.listRow4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = ResourceIds.listRow5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = ResourceIds.listRow6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = ResourceIds.listRow7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = ResourceIds.listRow8;
      LinearLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = ResourceIds.listRow9;
      LinearLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = ResourceIds.listRow10;
      LinearLayout row10 = ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast of rootView still throws
      // ClassCastException if the layout's root is not the custom LinearLayout, even when every
      // child was found.
      return new FragmentListBinding((FragmentAnimLinearLayout) rootView, backButton, actionButton,
          tagFlow, scrollView, container, progressBar, listView, gridView, text1, text2, text3,
          text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15,
          text16, text17, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message. This line is reached only through a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller handling a missing view must catch
    // that type; the message carries the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
