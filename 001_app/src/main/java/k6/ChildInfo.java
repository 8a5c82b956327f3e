package k6;

import com.dordenix.garvelor.ui.wx.WxBindActivity;

/**
 * WxBindActivity's injector: Hilt_WxBindActivity casts its component to this type.
 */
public interface ChildInfo {
  void injectWxBindActivity(WxBindActivity wxBindActivity);
}
