/*
 * Carries one required string argument, form, between navigation destinations. toBundle writes it
 * under the key form, and fromBundle reads it back and rejects a bundle where it is missing or
 * null. Equality and hashing depend only on form.
 */
package app.contact.messagetab

import android.os.Bundle
import androidx.navigation.NavArgs

public class VisitFragmentArgs  public constructor(
  public val form: String
) : NavArgs  {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("form", this.form)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VisitFragmentArgs) return false
    if (this.form != other.form) return false
    return true
  }

  public override fun hashCode(): Int = this.form.hashCode()

  public override fun toString(): String = "VisitFragmentArgs(form=" + this.form + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VisitFragmentArgs {
      // The class loader is set before any read, so the bundle's contents are unparcelled with
      // this app's classes.
      bundle.setClassLoader(VisitFragmentArgs::class.java.classLoader)
      val __form : String?
      if (bundle.containsKey("form")) {
          __form = bundle.getString("form")
          // getString gives null both for a stored null and for a value of another type, and this
          // check rejects both.
          if (__form == null) {
              throw (IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value."))
          }
      } else {
          throw (IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue"))
      }
      return VisitFragmentArgs(__form)
    }
  }
}
