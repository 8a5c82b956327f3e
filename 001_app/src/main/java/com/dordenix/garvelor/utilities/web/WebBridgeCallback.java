package com.dordenix.garvelor.utilities.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 与视图层通信的回调函数
 */
public interface WebBridgeCallback {
    /**
     * 页面标题更新
     */
    void onPageTitle(String title);

    /**
     * 跳转文件的选择器
     */
    boolean onShowFileChooser(
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams
    );

    /**
     * 更新进度
     */
    void onProgressUpdate(int progress);
}
