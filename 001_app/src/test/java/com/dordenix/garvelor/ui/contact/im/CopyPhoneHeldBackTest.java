package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertNull;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.res.ResourceIds;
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
 * back: the header shows the unlock button instead of the call and copy buttons, and unlocking
 * offers the goods to buy.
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
    long other = signIn("13800000391", Map.of("gender", "1", "nickname", "n13800000391")).getParent().getId();
    signIn("13800000392", Map.of("gender", "2", "nickname", "n13800000392"));

    IMFragment chat = ChatTestSupport.openChat(other);
    View view = chat.requireView();
    waitFor("the chat header", () -> ChatTestSupport.node(view, "解锁联系方式") != null);
    assertNull(ChatTestSupport.node(view, "复制号码"));

    // The unlock button runs the contact check, which offers an unpaid parent the goods, not the phone.
    NavController nav = NavHostFragment.findNavController(chat);
    int goods = nav.getGraph().getAction(ResourceIds.monthCardGoodAction).getDestinationId();
    SemanticsConfigurationKt.getOrNull(ChatTestSupport.node(view, "解锁联系方式").getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    waitFor("the goods", () -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == goods);
  }
}
