package com.dordenix.garvelor.ui.supreme

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * 自定义LoadControl
 * 增加预加载配置
 *
 */
class CustomLoadControl(allocator: DefaultAllocator) :
    DefaultLoadControl(allocator, 5000, 10000, 1000, 5000, -1, false, 0, false)
