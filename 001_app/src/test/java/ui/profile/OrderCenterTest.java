/*
 * Drives the app against the test backend: a signed-in parent creates an order through
 * PaymentRepository, then the test opens tab index 3, clicks through to the order center and reads
 * the texts its Compose screen exposes. The class hooks start the backend once before the tests
 * and stop it afterwards, so all tests share one backend store. The texts helper walks the view
 * tree down to any Compose root and flattens its semantics text. The assertions search that list
 * for the order number, the product label and the formatted trade time.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.data.repository.PaymentRepository;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.setting.OrderCenterFragment;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * The parent has started buying a month card (the order stays unpaid); from the "mine" tab the
 * order center lists that order as the backend keeps it, with its trade time as a date and time.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void orderCenterListsTheBackendsOrders() throws Exception {
    // The parent id is what picks this user's order out of the shared store below.
    long parentId = AppTestSupport.signIn("13800000812", Map.of("gender", "1", "nickname", "n13800000812"))
        .getParent().getId();
    PaymentRepository payments = (PaymentRepository) AppTestSupport.singleton("paymentRepository");
    // AppTestSupport.call runs the callback-style purchase with a callback c; the resulting order
    // is then read straight from the backend store rather than from the callback.
    AppTestSupport.call((s, c) -> payments.buyVipSku("vip_month", 1, null, null, c));
    JsonObject order = AppTestSupport.store.first("orders", o -> o.get("userId").getAsLong() == parentId);
    // Precondition for the screen check: the order the list must show is still at status 0.
    assertEquals(0, order.get("status").getAsInt());

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);
    // The order center fragment appears asynchronously after this click, hence the wait that
    // follows.
    mine.requireView().findViewById(ResourceIds.leftColumn).performClick();
    // A one-element array lets the lambda below hand back the fragment it found, since a lambda
    // can only capture effectively final locals.
    OrderCenterFragment[] orders = new OrderCenterFragment[1];
    AppTestSupport.waitFor("the order center", () -> (orders[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), OrderCenterFragment.class)) != null);

    String orderNo = order.get("orderNo").getAsString();
    // The list loads from the backend, so the texts are read again on every poll until the order
    // number shows up.
    AppTestSupport.waitFor("the order listed", () -> texts(orders[0].requireView()).contains(orderNo));
    List<String> shown = texts(orders[0].requireView());
    assertTrue(shown.contains("月度会员"));
    // The trade time reads as the app's other date-times do, not as epoch milliseconds.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    // ctime holds epoch milliseconds; formatting them in the Asia/Shanghai zone gives the string
    // the screen should show, e.g. 0 ms becomes 1970-01-01 08:00:00. The full text list is the
    // failure message.
    assertTrue(shown.toString(), shown.contains(format.format(order.get("ctime").getAsLong())));
  }

  /** The texts the screen's compose tree shows. */
  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    // A Compose host is read through its semantics tree, not its child views; other view groups
    // are searched recursively, and plain views add nothing.
    if (view instanceof ViewRootForTest) {
      // Compose lays out on the draw pass, which the test host does not run: lay it out here.
      view.forceLayout();
      // Exact specs with the view's current width and height keep its bounds unchanged while the
      // Compose content is laid out again.
      view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
      view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
      // The unmerged tree keeps each text node separate, so every text is its own entry rather
      // than being joined with its siblings.
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }

  private static void collect(SemanticsNode node, List<String> out) {
    // getOrNull gives null for nodes without a Text property; one node can carry several strings,
    // and each is added separately.
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (text != null) {
      for (AnnotatedString t : text) {
        out.add(t.getText());
      }
    }
    // Depth-first, a node's texts before its children's, so the list follows the tree order.
    for (SemanticsNode child : node.getChildren()) {
      collect(child, out);
    }
  }
}
