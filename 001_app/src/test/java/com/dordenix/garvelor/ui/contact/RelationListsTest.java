package com.dordenix.garvelor.ui.contact;

import static testsupport.AppTestSupport.call;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.singleton;
import static testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.child.Child;
import app.childdetail.ChildDetailFragment;
import app.contact.messagetab.MessageTabFragment;
import app.data.repository.ChildRepository;
import app.viewholder.ChildCardItemViewHolder;
import app.viewholder.ChildCardViewHolder;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.Map;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * Another parent views and favourites the signed-in parent's child, and the signed-in parent
 * favourites theirs, all through the app's repository at the stubs/ backend. From the message tab's
 * visitor counter the relation lists show that child under "who viewed me", "my favourites" and
 * "who favourited me", without the hidden-card overlay (the child is not hidden), and a tap on the
 * card opens the child's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationListsTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void listsFillFromTheServerAndOpenTheChild() throws Exception {
    ChildRepository children = (ChildRepository) singleton("childRepository");
    long mine = signIn("13800000081", Map.of("gender", "2", "nickname", "n13800000081")).getChildList().get(0).getId();
    long theirs = signIn("13800000082", Map.of("gender", "1", "nickname", "n13800000082")).getChildList().get(0).getId();
    favourite(children, mine);
    signIn("13800000081", Map.of("gender", "2", "nickname", "n13800000081"));
    favourite(children, theirs);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MessageTabFragment tab = openTab(activity, 2, MessageTabFragment.class);
    waitFor("the counters", () -> tab.requireView().findViewById(R.id.idItemCircle2) != null);
    tab.requireView().findViewById(R.id.idItemCircle2).performClick();

    FragmentManager fm = activity.getSupportFragmentManager();
    shows(fm, VisitFragment.class, theirs);
    // The only visit is new: the history header follows it and tells that there is no older visit.
    waitFor("the empty history tip", () -> AppTestSupport.text(
        fragment(fm, VisitFragment.class).requireView(), "暂无历史来访信息") != null);
    TabLayout tabs = find(fragment(fm, MessageRootListFragment.class).requireView(), TabLayout.class, t -> true);
    tabs.getTabAt(1).select();
    shows(fm, FavoriteChildFragment.class, theirs);
    tabs.getTabAt(2).select();
    View card = shows(fm, BeFavoriteChildFragment.class, theirs);

    card.performClick();
    waitFor("the child's detail", () -> fragment(fm, ChildDetailFragment.class) != null);
  }

  /** Views the child's detail and favourites it, as the signed-in parent, through the app's repository. */
  private static void favourite(ChildRepository children, long childId) throws Exception {
    call((s, c) -> children.getChildDetail(childId, c));
    Child child = call((s, c) -> FlowKt.first(children.getChildFlow(childId), c));
    call((s, c) -> children.doFavorites(child, 0, null, null, null, c));
  }

  /** Waits for the list of that type to show a card bound to the child; answers the card's view. */
  private static View shows(FragmentManager fm, Class<? extends Fragment> list, long childId) throws Exception {
    View[] card = new View[1];
    waitFor(list.getSimpleName() + " showing child " + childId, () -> {
      Fragment f = fragment(fm, list);
      RecyclerView rv = f == null || f.getView() == null ? null : find(f.requireView(), RecyclerView.class, v -> true);
      for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
        RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
        if ((h instanceof ChildCardViewHolder || h instanceof ChildCardItemViewHolder)
            && String.valueOf(((PagingDataAdapter<?, ?>) h.getBindingAdapter()).peek(h.getBindingAdapterPosition()))
                .contains("Child(childId=" + childId + ",")) {
          card[0] = h.itemView;
          return true;
        }
      }
      return false;
    });
    assertNull("hidden-card overlay on an unhidden child", find(card[0], TextView.class,
        t -> t.isShown() && "对方已经隐藏了相亲卡".contentEquals(t.getText())));
    return card[0];
  }
}
