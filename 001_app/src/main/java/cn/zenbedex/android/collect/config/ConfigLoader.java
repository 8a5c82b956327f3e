package cn.zenbedex.android.collect.config;

import android.text.TextUtils;

import cn.zenbedex.android.collect.Supplier;
import cn.zenbedex.android.common.ResultCallback;
import cn.zenbedex.android.collect.provider.SettingsStore;

import java.util.List;
import java.util.Map;

final class ConfigLoader implements ResultCallback {
    @Override
    public void onResult(Map map) {
        // A null result leaves the store unchanged.
        if (map == null) {
            return;
        }

        try {
            List<String> values = (List) map.get(Supplier.decode("5f3942602c4c2c482e44", 63));
            if (values == null || values.size() <= 0) {
                return;
            }

            int size = values.size();
            for (int i = 0; i < size; i++) {
                String entry = values.get(i);
                if (entry.contains(Supplier.decode("544b494630", 123))) {
                    String[] parts = entry.split(Supplier.decode("37", 88));
                    for (String part : parts) {
                        if (part.startsWith(Supplier.decode("543d4930", 13))) {
                            // Drops the first five characters of the matching part.
                            String value = part.substring(5, part.length());
                            if (!TextUtils.isEmpty(value)) {
                                SettingsStore.getInstance().store(value);
                                // Leaves only the inner loop. Later matching entries still store,
                                // each replacing the last.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public ConfigLoader() {}
}
