/*
 * Marker interface that extends IInterface and adds no members.
 */
package cn.zenbedex.android.devicebind.connection.provider;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
