package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertFalse;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * The chat header offers "复制号码" only when the server's child carries sendImLimit 1
 * (UserInfoContent). The stubs/ backend's child sets no such state, so an unpaid parent is held
 * back: the header shows the unlock button instead of the call and copy buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyPhoneHeldBackTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void unpaidParentSeesUnlockInsteadOfCopyPhone() throws Exception {
    long other = signIn("13800000071", Map.of("gender", "1", "nickname", "n13800000071")).getParent().getId();
    signIn("13800000072", Map.of("gender", "2", "nickname", "n13800000072"));

    IMFragment chat = ChatTestSupport.openChat(other);
    View header = chat.requireView();
    waitFor("the chat header", () -> texts(header).contains("解锁联系方式"));
    assertFalse(texts(header).contains("复制号码"));
  }

  /** The texts the chat's compose trees show (laid out here: the test host runs no draw pass). */
  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof ViewRootForTest) {
      view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
      view.layout(0, 0, 1080, view.getMeasuredHeight());
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out;
  }

  private static void collect(SemanticsNode node, List<String> out) {
    List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    for (int i = 0; text != null && i < text.size(); i++) {
      out.add(text.get(i).getText());
    }
    for (SemanticsNode child : node.getChildren()) {
      collect(child, out);
    }
  }
}
