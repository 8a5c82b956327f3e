/*
 * Verifies that tapping a received voice message downloads its audio into the app's cache and
 * starts playback. The test writes a small file into the store's files directory. It inserts an
 * audios record whose url points there through the garvelor.baseUrl property, linked by videoId a1
 * to the message extra. Robolectric's media player gets fixed media info. The test then clicks the
 * row's tvContent, waits until the adapter's VoiceOther item reports isPlaying, and checks the
 * cached file.
 */
package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import java.io.File;
import java.nio.file.Files;
import androidx.recyclerview.widget.RecyclerView;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import testsupport.AppTestSupport;

/**
 * The other parent's voice message in the chat: a tap on it fetches the audio from the backend
 * and plays it; the row shows it playing.
 */
@RunWith(RobolectricTestRunner.class)
public class IMVoiceTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void tappingAVoiceMessageDownloadsAndPlaysIt() throws Exception {
    long other = signIn("13800000101", Map.of("gender", "1", "nickname", "n13800000101")).getParent().getId();
    long me = signIn("13800000102", Map.of("gender", "2", "nickname", "n13800000102")).getParent().getId();
    // The other parent's recording on the backend, as its audio upload stores it.
    Files.write(new File(store.filesDir(), "1-voice.amr").toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n'});
    JsonObject audio = new JsonObject();
    audio.addProperty("url", System.getProperty("garvelor.baseUrl") + "/files/1-voice.amr");
    audio.addProperty("fileName", "voice.amr");
    audio.addProperty("videoId", "a1");
    store.insert("audios", audio);
    // Their voice message, stored as the backend's send stores it.
    JsonObject extra = new JsonObject();
    extra.addProperty("videoId", "a1");
    extra.addProperty("playLength", 3);
    long msgId = storeMessage(other, me, 2, null, extra);

    // Every data source is answered with a 3000 ms duration and no preparation delay, in line with
    // the extra's playLength of 3. Without it, the shadow player has no media info for the
    // downloaded file.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    IMFragment chat = ChatTestSupport.openChat(other);
    MainActivity activity = (MainActivity) chat.requireActivity();
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("their message", () -> row(list, msgId) != null);

    row(list, msgId).itemView.findViewById(R.id.tvContent).performClick();

    waitFor("the voice to play", () -> playing(list, msgId));
    // The cached copy is named by videoId, not by fileName, so im_voice/a1 under the external
    // cache dir is the expected path.
    assertTrue(new File(activity.getExternalCacheDir(), "im_voice/a1").exists());
  }

  /**
   * Reads isPlaying from the adapter's current list, so it reflects item state rather than a view.
   * It returns false while the item is absent.
   */
  private static boolean playing(RecyclerView list, long msgId) {
    for (IMViewModel.IMUIItem item : ((ImAdapter) list.getAdapter()).getCurrentList()) {
      if (item instanceof IMViewModel.IMUIItem.VoiceOther && item.getId() == msgId) {
        return ((IMViewModel.IMUIItem.VoiceOther) item).isPlaying();
      }
    }
    return false;
  }

  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    return ChatTestSupport.row(list, IMViewModel.IMUIItem.VoiceOther.class, msgId);
  }
}
