/*
 * Gathers candidate result items and picks one to turn into JSON, with items flagged as priority
 * moved ahead of the rest.
 */
package cn.zenbedex.android.devicebind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResultCollector {
    private List items = new ArrayList();
    private boolean priority = false;

    public boolean hasPriority() {
        return priority;
    }

    public void addItem(ResultItem item) {
        //为null或者无效，直接忽略
        if (item == null || item.isInvalid())
            return;
        // Priority items go to the front, so the later scan meets them first, and among them the
        // newest comes first. Once any item sets the priority flag, it stays set.
        if (item.isPriority()) {
            items.add(0, item);//优先
        } else {
            items.add(item);
        }
        priority |= item.isPriority();
    }

    public JSONObject getResult() {
        if (items.isEmpty()) return null;
        ResultItem found = null;
        for (Object obj: items){
            ResultItem item = (ResultItem) obj;
            // When the priority flag is set, only priorityValue counts; otherwise only value
            // counts. For example, after adding plain A and then priority B, the list is [B, A],
            // and both are judged by priorityValue alone.
            if (item != null && ((hasPriority() && item.priorityValue != null)
                    || (!hasPriority() && item.value != null))){
                found = item;
                break;
            }
        }
        // Null means nothing valid was added. An empty object means items exist but none has the
        // needed value.
        return found != null ? found.toJson() : new JSONObject();
    }
}
