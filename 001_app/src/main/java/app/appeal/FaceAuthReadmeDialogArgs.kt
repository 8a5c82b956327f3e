/*
 * Reads viewFrom and pageName from a navigation Bundle. Both keys must be present, but only
 * viewFrom must also hold a non-null value.
 */
package app.appeal

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FaceAuthReadmeDialogArgs(
  public val viewFrom: String,
  public val pageName: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FaceAuthReadmeDialogArgs {
      bundle.setClassLoader(FaceAuthReadmeDialogArgs::class.java.classLoader)
      val __viewFrom : String?
      if (bundle.containsKey("viewFrom")) {
        __viewFrom = bundle.getString("viewFrom")
        // getString returns null when the key exists but holds an explicit null, so viewFrom needs
        // this second check to fit its non-null type.
        if (__viewFrom == null) {
          throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
      }
      val __pageName : String?
      if (bundle.containsKey("pageName")) {
        // A stored null is accepted because pageName is nullable. For example, pageName=null gives
        // args whose pageName is null; only a missing key throws.
        __pageName = bundle.getString("pageName")
      } else {
        throw IllegalArgumentException("Required argument \"pageName\" is missing and does not have an android:defaultValue")
      }
      return FaceAuthReadmeDialogArgs(__viewFrom, __pageName)
    }
  }
}
