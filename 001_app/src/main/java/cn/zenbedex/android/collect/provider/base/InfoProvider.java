package cn.zenbedex.android.collect.provider.base;

/**
 * One piece of device information, read when the payload is filled.
 */
public interface InfoProvider {

  Object get() throws Throwable;
}
