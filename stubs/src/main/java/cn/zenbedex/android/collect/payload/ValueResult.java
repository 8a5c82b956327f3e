/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.collect.payload;

import java.io.Serializable;

/** One collected value: the value, whether it was read, its type code and the error text. */
public class ValueResult implements Serializable {
    public Object value;
    public boolean ok;
    public int type;
    public String error;

    public static ValueResult copyOf(ValueResult source) {
        ValueResult copy = new ValueResult();
        copy.value = source.value;
        copy.ok = source.ok;
        copy.type = source.type;
        copy.error = source.error;
        return copy;
    }
}
