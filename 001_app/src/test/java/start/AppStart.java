/*
 * Boots the app from the activity its launch intent names. It then idles the main looper in steps
 * until start.seconds elapse, and opens each activity that the app asks to start, destroying the
 * previous one only if it is finishing. At the end it prints each window's visible texts and draws
 * all windows into one PNG. rootViews reads WindowManagerGlobal's private window list through
 * reflection, so dialogs are included along with the activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: boots the app from its launcher activity under Robolectric, follows the
 * activities it starts, then prints the texts on screen and writes a PNG screenshot
 * (system properties start.seconds, default 10, and start.png, default target/screen.png).
 * Run by build/start.sh, which starts the stubs/ backend first; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

  @Test
  public void start() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    ActivityController<? extends Activity> current = open(launch);
    // With the default of 10, the loop runs for 10 000 ms of wall-clock time.
    long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
    while (System.currentTimeMillis() < end) {
      // This advances up to 100 ms of looper time, and the sleep lets background threads make
      // progress in real time.
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      // Robolectric records started activities instead of launching them, so each recorded intent
      // has to be opened by hand. One intent is taken per pass.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) {
        System.out.println("start: " + next.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        current = open(next);
        // An activity that has not finished stays created underneath the new one.
        if (previous.get().isFinishing()) {
          previous.pause().stop().destroy();
        }
      }
    }
    // Runs whatever is still queued so the screen is settled before it is read.
    ShadowLooper.idleMainLooper();
    List<View> windows = rootViews();
    System.out.println("screen: " + current.get().getClass().getName());
    for (View root : windows) {
      List<String> texts = new ArrayList<>();
      collectTexts(root, texts);
      System.out.println("window " + root.getClass().getSimpleName() + ": " + texts);
    }
    screenshot(windows, System.getProperty("start.png", "target/screen.png"));
  }

  @SuppressWarnings("unchecked")
  private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
    // open requires the intent to carry an explicit component, because the class is loaded from
    // that component's name.
    Class<? extends Activity> type =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    System.out.println("open: " + type.getName());
    // The intent is passed through so the activity's getIntent() sees its extras.
    return Robolectric.buildActivity(type, intent).setup();
  }

  @SuppressWarnings("unchecked")
  private static List<View> rootViews() throws Exception {
    Class<?> global = Class.forName("android.view.WindowManagerGlobal");
    Object instance = global.getMethod("getInstance").invoke(null);
    Field views = global.getDeclaredField("mViews");
    views.setAccessible(true);
    // The list is copied so that windows added or removed later do not change what the caller
    // iterates.
    return new ArrayList<>((List<View>) views.get(instance));
  }

  private static void collectTexts(View view, List<String> out) {
    // A view that is invisible or gone is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), out);
      }
    }
  }

  private static void screenshot(List<View> windows, String path) throws Exception {
    if (windows.isEmpty()) {
      return;
    }
    View base = windows.get(0);
    // createBitmap rejects a zero size, so an unlaid-out base window still yields a 1×1 image.
    int width = Math.max(1, base.getWidth());
    int height = Math.max(1, base.getHeight());
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    for (View root : windows) {
      if (root != base) {
        // Each window after the base first darkens everything drawn so far with translucent black,
        // the way a dialog's backdrop does.
        canvas.drawColor(0x66000000);
      }
      int save = canvas.save();
      // Centres smaller windows. For example, a base 720 px wide and a window 600 px wide give an
      // offset of 60 px.
      canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
      root.draw(canvas);
      canvas.restoreToCount(save);
    }
    try (FileOutputStream out = new FileOutputStream(path)) {
      // PNG is lossless, so the quality value has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + path);
  }
}
