package ui.profile;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.setting.ProfileCollectItemReasonFragment;
import com.dordenix.garvelor.ui.profile.setting.ProfileCollectListFragment;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the settings' list of collected data the parent taps "联系电话": its reason page shows what
 * was collected, the parent's own number; "现居地" shows the child's present city.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectReasonTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void phoneRowOpensItsReason() throws Exception {
    AppTestSupport.signIn("13800000841", Map.of("gender", "1", "nickname", "n13800000841"));
    assertTrue(reasonTexts("联系电话").contains("13800000841"));
  }

  /** The "现居地" row's reason page shows the child's present city, not its education. */
  @Test
  public void presentCityRowShowsTheCity() throws Exception {
    AppTestSupport.signIn("13800000842", Map.of("gender", "1", "nickname", "n13800000842", "diploma", "4",
        "presentProvinceName", "广东省", "presentCityName", "深圳市"));
    assertTrue(reasonTexts("现居地").contains("广东省深圳市"));
  }

  /** From the mine tab through the settings to the collected-data list, taps the row; answers its reason page's texts. */
  private static List<String> reasonTexts(String row) throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class).requireView().findViewById(ResourceIds.closeButton).performClick();
    SettingFragment[] settings = new SettingFragment[1];
    AppTestSupport.waitFor("the settings", () -> (settings[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SettingFragment.class)) != null);
    settings[0].requireView().findViewById(R.id.label15).performClick();
    ProfileCollectListFragment[] list = new ProfileCollectListFragment[1];
    AppTestSupport.waitFor("the row " + row, () -> (list[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileCollectListFragment.class)) != null
        && texts(list[0].requireView(), null).contains(row));
    texts(list[0].requireView(), row);

    ProfileCollectItemReasonFragment[] reason = new ProfileCollectItemReasonFragment[1];
    AppTestSupport.waitFor("the reason of " + row, () -> (reason[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileCollectItemReasonFragment.class)) != null
        && texts(reason[0].requireView(), null).contains(row + "收集情况"));
    return texts(reason[0].requireView(), null);
  }

  /** The texts the compose tree shows; with click set, taps the innermost clickable holding that text. */
  private static List<String> texts(View view, String click) {
    List<String> out = new ArrayList<>();
    if (view instanceof ViewRootForTest) {
      // Compose lays out on the draw pass, which the test host does not run: lay it out here.
      view.forceLayout();
      view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
      view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out, click);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i), click));
      }
    }
    return out;
  }

  /** Collects the node's texts; answers true once it has tapped the click text's row. */
  private static boolean collect(SemanticsNode node, List<String> out, String click) {
    List<String> mine = new ArrayList<>();
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    if (text != null) {
      for (AnnotatedString t : text) {
        mine.add(t.getText());
      }
    }
    boolean tapped = false;
    for (SemanticsNode child : node.getChildren()) {
      tapped |= collect(child, mine, tapped ? null : click);
    }
    out.addAll(mine);
    AccessibilityAction<Function0<Boolean>> onClick =
        SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
    if (!tapped && click != null && onClick != null && mine.contains(click)) {
      onClick.getAction().invoke();
      return true;
    }
    return tapped;
  }
}
