/*
 * Callback contract handing a HomeAddButlerDialogFragment instance to its single method.
 */
package app.feed;

import com.dordenix.garvelor.ui.feed.HomeAddButlerDialogFragment;

public interface HomeAddButlerListener {
  void onHomeAddButler(HomeAddButlerDialogFragment fragment);
}
