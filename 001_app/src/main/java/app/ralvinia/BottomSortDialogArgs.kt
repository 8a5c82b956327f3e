package app.ralvinia

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the bottom choice sheets: the row labels and the row selected at start. */
public class BottomSortDialogArgs public constructor(
  public val selectPosition: Int,
  public val selectList: Array<String>
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("selectPosition", this.selectPosition)
    result.putStringArray("selectList", this.selectList)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BottomSortDialogArgs {
      bundle.setClassLoader(BottomSortDialogArgs::class.java.getClassLoader())
      val __selectPosition : Int
      if (bundle.containsKey("selectPosition")) {
        __selectPosition = bundle.getInt("selectPosition")
      } else {
        throw IllegalArgumentException("Required argument \"selectPosition\" is missing and does not have an android:defaultValue")
      }
      val __selectList : Array<String>?
      if (bundle.containsKey("selectList")) {
        __selectList = bundle.getStringArray("selectList")
      } else {
        throw IllegalArgumentException("Required argument \"selectList\" is missing and does not have an android:defaultValue")
      }
      return BottomSortDialogArgs(__selectPosition, __selectList ?: emptyArray())
    }
  }
}
