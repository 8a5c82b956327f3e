/*
 * Checks that tapping a moment's video opens the player on that video's address. The test writes a
 * 30-second silent WAV into the backend's files directory, adds a video record with its URL, and
 * adds a moment pointing at that video. It opens the moments tab and taps the first
 * ShapeableImageView in the VideoHolder row. It then builds MomentVideoPlayActivity from the
 * recorded intent and checks the player's media URI and the total time the screen shows.
 */
package com.dordenix.garvelor.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.server;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import app.moments.holder.VideoHolder;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * Another family's moment on the stubs/ backend carries a video; on the moments tab the parent taps
 * it: the app asks the backend for the video's play address and opens MomentVideoPlayActivity,
 * whose player is given that address and shows the video's length as its total time.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentVideoPlayTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void tappingAMomentsVideoPlaysIt() throws Exception {
    signIn("13800003301", Map.of("gender", "1", "nickname", "n13800003301"));
    signIn("13800003302", Map.of("gender", "2", "nickname", "n13800003302"));
    JsonObject other = store.first("users", u -> "13800003301".equals(u.get("mobile").getAsString()));
    JsonObject child = store.first("children", c -> c.get("parentId").getAsLong() == other.get("id").getAsLong());
    // The file goes where the stub server serves /files, so the URL built below reaches it.
    Files.write(new File(store.filesDir(), "moment-video.wav").toPath(), silence(30));
    String url = "http://127.0.0.1:" + server.port() + "/files/moment-video.wav";
    JsonObject video = new JsonObject();
    video.addProperty("videoId", "v1");
    video.addProperty("url", url);
    // The moment carries only videoId "v1"; its address is the one the app must ask the backend
    // for, from this momentVideos record.
    store.insert("momentVideos", video);
    JsonObject moment = new JsonObject();
    moment.addProperty("userId", other.get("id").getAsLong());
    moment.addProperty("childId", child.get("id").getAsLong());
    moment.addProperty("text", "看看视频");
    moment.addProperty("time", System.currentTimeMillis());
    moment.addProperty("videoId", "v1");
    store.insert("moments", moment);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MomentFragment moments = openTab(activity, 1, MomentFragment.class);
    VideoHolder[] holder = new VideoHolder[1];
    // Searches every RecyclerView in the tab for a child row held by a VideoHolder. The last such
    // row found is kept, and the search is repeated until one is laid out.
    waitFor("the moment's video", () -> find(moments.requireView(), RecyclerView.class, rv -> {
      for (int i = 0; i < rv.getChildCount(); i++) {
        if (rv.getChildViewHolder(rv.getChildAt(i)) instanceof VideoHolder) {
          holder[0] = (VideoHolder) rv.getChildViewHolder(rv.getChildAt(i));
        }
      }
      return holder[0] != null;
    }) != null);

    // The tap goes to the first ShapeableImageView inside the video row.
    find(holder[0].itemView, ShapeableImageView.class, v -> true).performClick();

    Intent[] started = new Intent[1];
    // Taking the next started activity removes it from the recorded queue, so it is read once and
    // kept.
    waitFor("the video screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
    assertEquals(MomentVideoPlayActivity.class.getName(), started[0].getComponent().getClassName());
    // Robolectric only records the start, so the player screen is built here from that intent.
    MomentVideoPlayActivity play = Robolectric.buildActivity(MomentVideoPlayActivity.class, started[0]).setup().get();
    PlayerView view = find(play.getWindow().getDecorView(), PlayerView.class, v -> true);
    assertNotNull(view);
    assertEquals(url, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    TextView total = play.findViewById(R.id.idTotalAudioTime);
    // The total time is filled in later, so the test waits until the text is no longer empty.
    waitFor("the video's times", () -> total.getText().length() > 0);
    // 30 seconds of 8000 bytes a second gives a length that is shown as "00:30".
    assertEquals("00:30", total.getText().toString());
  }

  /**
   * A WAV file of that many seconds of silence in G.711 μ-law (8 kHz mono): no decoder plays it
   * here, so its position runs with the clock instead of racing to the end.
   */
  private static byte[] silence(int seconds) {
    // 44 header bytes plus one byte per sample at 8000 samples a second: 30 seconds gives 240044
    // bytes.
    byte[] wav = new byte[44 + seconds * 8000];
    // In G.711 μ-law, 0xFF is a zero sample, so the filled data is silence; the header then
    // overwrites the first 44 bytes.
    Arrays.fill(wav, (byte) 0xFF);
    // RIFF size is the file length less 8, and the fmt chunk is 16 bytes. That chunk sets format
    // 7, one channel, 8000 Hz, 8000 bytes a second, 1-byte blocks and 8 bits a sample. The data
    // size is the file length less 44, which is 240000 bytes for 30 seconds.
    ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".getBytes()).putInt(wav.length - 8).put("WAVEfmt ".getBytes()).putInt(16)
        .putShort((short) 7).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
        .put("data".getBytes()).putInt(wav.length - 44);
    return wav;
  }
}
