package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.trackParam;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import java.io.File;
import java.nio.file.Files;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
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
    JsonObject m = new JsonObject();
    m.addProperty("fromId", other);
    m.addProperty("toId", me);
    m.addProperty("msgType", 2);
    JsonObject extra = new JsonObject();
    extra.addProperty("videoId", "a1");
    extra.addProperty("playLength", 3);
    m.add("extra", extra);
    m.addProperty("msgTime", System.currentTimeMillis());
    m.addProperty("read", false);
    synchronized (store) {
      store.insert("messages", m);
      m.addProperty("msgSeq", "s" + m.get("id").getAsLong());
    }
    long msgId = m.get("id").getAsLong();

    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    activity.getNavController().navigate(app.res.NavActions.NavDirectionsFactory.im(other, trackParam("test"), 1, ""));
    ShadowLooper.idleMainLooper();
    Fragment chat = shown(activity);
    assertTrue(String.valueOf(chat), chat instanceof IMFragment);
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("their message", () -> row(list, msgId) != null);

    row(list, msgId).itemView.findViewById(R.id.tvContent).performClick();

    waitFor("the voice to play", () -> playing(list, msgId));
    assertTrue(new File(activity.getExternalCacheDir(), "im_voice/a1").exists());
  }

  private static boolean playing(RecyclerView list, long msgId) {
    for (IMViewModel.IMUIItem item : ((ImAdapter) list.getAdapter()).getCurrentList()) {
      if (item instanceof IMViewModel.IMUIItem.VoiceOther && item.getId() == msgId) {
        return ((IMViewModel.IMUIItem.VoiceOther) item).isPlaying();
      }
    }
    return false;
  }

  /** The shown row of the message with this id. */
  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    ImAdapter adapter = (ImAdapter) list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      IMViewModel.IMUIItem item = adapter.getCurrentList().get(i);
      if (item instanceof IMViewModel.IMUIItem.VoiceOther && ((IMViewModel.IMUIItem.VoiceOther) item).getMessage().getMsgId() == msgId) {
        list.scrollToPosition(i);
        // Lays the list out at a phone's size (the placeholder layout may leave it unmeasured).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i);
      }
    }
    return null;
  }
}
