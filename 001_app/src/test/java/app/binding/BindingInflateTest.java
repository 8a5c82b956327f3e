/*
 * Finds every compiled binding class in app.binding by listing the package's class directories. It
 * then inflates each one through its static inflate(LayoutInflater, ViewGroup, boolean), using a
 * themed context. Failures are collected instead of thrown, so a single run reports every broken
 * layout, each with the cause unwrapped from reflection.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.dordenix.garvelor.R;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each view binding of app.binding inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  private static List<String> bindingClasses() throws Exception {
    List<String> names = new ArrayList<>();
    // Returns each classpath location of app/binding; the loop below lists each one as a directory
    // on disk.
    Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources("app/binding");
    while (dirs.hasMoreElements()) {
      for (String file : new File(dirs.nextElement().getPath()).list()) {
        // Matches top-level names such as FooBinding.class or FooBinding2.class; nested classes
        // contain $ and do not match.
        if (file.matches("[A-Za-z0-9]*Binding\\d*\\.class")) {
          names.add("app.binding." + file.substring(0, file.length() - ".class".length()));
        }
      }
    }
    return names;
  }

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Themed so that layouts which resolve theme attributes inflate the way they do in the app.
    Context context = new ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    List<String> names = bindingClasses();
    for (String name : names) {
      Class<?> type = Class.forName(name);
      // Other classes whose names end in Binding are skipped.
      if (!ViewBinding.class.isAssignableFrom(type)) {
        continue;
      }
      try {
        Method inflate = type.getMethod("inflate", LayoutInflater.class,
            android.view.ViewGroup.class, boolean.class);
        // The method is static, so the receiver is null; a null parent with attach false inflates
        // the layout on its own.
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
        assertTrue(name, binding.getRoot() != null);
      } catch (NoSuchMethodException e) {
        // A merge-root binding inflates into a given parent only.
      } catch (Exception e) {
        // Reflection wraps the layout's own exception in an InvocationTargetException; its cause
        // names the real error.
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(name + ": " + cause);
      }
    }
    // Prevents a pass with nothing checked when the directory scan finds no classes.
    assertTrue("no binding classes found", !names.isEmpty());
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
