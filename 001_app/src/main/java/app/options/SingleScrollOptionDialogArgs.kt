/*
 * Holds the three required arguments of a single-scroll option dialog and rebuilds them from a
 * Bundle. fromBundle reads optionType, then viewFrom, then the boolean under the key is_auto. It
 * throws IllegalArgumentException at the first one that is missing, or at a string that is present
 * but null. Equality and hashing cover all three fields.
 */
package app.options

import android.os.Bundle
import androidx.navigation.NavArgs

public class SingleScrollOptionDialogArgs  public constructor(
  public val optionType: String,
  public val viewFrom: String,
  public val isAuto: Boolean
) : NavArgs  {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleScrollOptionDialogArgs) return false
    if (this.optionType != other.optionType) return false
    if (this.viewFrom != other.viewFrom) return false
    if (this.isAuto != other.isAuto) return false
    return true
  }

  /**
   * Combines the fields with the multiplier 31 in the same order that equals compares them, so
   * equal args always hash alike.
   */
  public override fun hashCode(): Int {
    var result = this.optionType.hashCode()
    result = 31 * result + (this.viewFrom.hashCode())
    result = 31 * result + (this.isAuto.hashCode())
    return result
  }

  public override fun toString(): String = "SingleScrollOptionDialogArgs(optionType=" + this.optionType + ", viewFrom=" +
      this.viewFrom + ", isAuto=" + this.isAuto + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SingleScrollOptionDialogArgs {
      // The class loader is set first, so unparcelling uses this app's loader.
      bundle.setClassLoader(SingleScrollOptionDialogArgs::class.java.getClassLoader())
      val __optionType : String?
      if (bundle.containsKey("optionType")) {
          // getString returns null for a stored null or a non-string value, and the check below
          // rejects that.
          __optionType = bundle.getString("optionType")
          if (__optionType == null) {
              throw (IllegalArgumentException("Argument \"optionType\" is marked as non-null but was passed a null value."))
          }
      } else {
          throw (IllegalArgumentException("Required argument \"optionType\" is missing and does not have an android:defaultValue"))
      }
      val __viewFrom : String?
      if (bundle.containsKey("viewFrom")) {
          __viewFrom = bundle.getString("viewFrom")
          if (__viewFrom == null) {
              throw (IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value."))
          }
      } else {
          throw (IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue"))
      }
      val __isAuto : Boolean
      // The key is is_auto, not the property name isAuto, so whoever fills the bundle must use
      // this key.
      if (bundle.containsKey("is_auto")) {
          // A key that is present but holds a non-boolean value reads as false instead of failing.
          __isAuto = bundle.getBoolean("is_auto")
      } else {
          throw (IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue"))
      }
      return SingleScrollOptionDialogArgs(__optionType, __viewFrom, __isAuto)
    }
  }
}
