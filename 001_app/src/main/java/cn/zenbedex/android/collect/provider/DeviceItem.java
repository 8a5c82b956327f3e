/*
 * Holds one entry as an int id plus name, value and extra strings, set in the constructor and read
 * through getters.
 */
package cn.zenbedex.android.collect.provider;

public class DeviceItem {
  /**
   * Fields are package-private, so classes in this package can also write them directly.
   */
  int id;
  String name;
  String value;
  String extra;

  public DeviceItem(int id, String name, String value, String extra) {
    this.id = id;
    this.name = name;
    this.value = value;
    this.extra = extra;
  }

  public String getValue() {
    return value;
  }

  public String getExtra() {
    return extra;
  }

  public String getName() {
    return name;
  }

  public int getId() {
    return id;
  }
}
