/*
 * Builds two navigation actions, one to choose a contact user type and one to the first recommend
 * dialog. Each packs its fields into a fresh Bundle under fixed keys whenever arguments is read.
 * Callers get them only through the companion factories, typed as NavDirections.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import java.io.Serializable

public class RecommendDialogDirections private constructor() {
  /**
   * Because selectList is an array, the generated equals compares it by reference, so two actions
   * with equal list contents are not equal.
   */
  private data class ActionChooseContactUserType(
    public val selectPosition: Int,
    public val selectList: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.action_choose_contact_user_type

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectPosition", this.selectPosition)
        result.putStringArray("selectList", this.selectList)
        return result
      }
  }

  private data class ActionFirstRecommendDialog(
    public val danmu: Array<SupremeDanMu>,
    public val info: SkuListV2
  ) : NavDirections {
    public override val actionId: Int = R.id.action_first_recommend_dialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("danmu", this.danmu)
        // The branch is chosen from SkuListV2's class, not the instance, and Parcelable is checked
        // first, so a type that implements both is parcelled. A type that implements neither
        // throws here on every read of arguments.
        if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          throw UnsupportedOperationException(SkuListV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionChooseContactUserType(selectPosition: Int, selectList: Array<String>):
        NavDirections = ActionChooseContactUserType(selectPosition, selectList)

    @CheckResult
    public fun actionFirstRecommendDialog(danmu: Array<SupremeDanMu>, info: SkuListV2):
        NavDirections = ActionFirstRecommendDialog(danmu, info)
  }
}
