/*
 * Builds the navigation requests for the profile screens: each nested class pairs one action id
 * with the arguments that action carries, and the Factory companion is where callers construct
 * them. NavDirections is the Navigation component's interface for such a request, exposing an
 * action id and an argument Bundle. Every arguments getter builds a new Bundle from the stored
 * fields at read time, under fixed string keys that the receiving screen must read by the same
 * spelling. Equality and hash codes cover every stored argument, so two requests built from the
 * same values compare equal. The objects hold no shared state and need no call order beyond
 * construction.
 */
package com.dordenix.garvelor.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.data.sys.AlertCoupon
import java.io.Serializable

@StabilityInferred(parameters = 1)
class ProfileDirections {
  /**
   * Carries only the two strings optionType and viewFrom, with no is_auto flag, unlike most
   * requests below; both parameters are non-null types, so neither Bundle entry can hold null.
   */
  public class ActionOneStep(
    optionType: String,
    viewFrom: String,
  ) : NavDirections {
    /**
     * The id comes from ResourceIds and has to name an action the current navigation destination
     * can resolve; the navigation library rejects an id it cannot find there.
     */
    public override val actionId: Int = ResourceIds.actionOneStep

    /**
     * A getter, not a stored Bundle: it runs on every read and returns a fresh Bundle each time,
     * so a caller that edits the returned Bundle changes nothing here. Because it reads the fields
     * only when called, after init has run, it can sit above their declarations.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These key strings are the contract with the destination, which looks its arguments up by
        // exactly these names; renaming one here without the reader leaves that argument missing
        // on the other side.
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    /**
     * The constructor takes plain parameters, not properties, so this block copies each one into
     * its public val; every val is assigned exactly once here.
     */
    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
    }

    /**
     * Value equality: two requests match when every argument matches, so requests built from the
     * same values are interchangeable wherever they are compared.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The is check also smart-casts other, which lets the comparisons below read its properties;
      // these classes are final by Kotlin default, so no subclass can slip through.
      if (other !is ActionOneStep) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false

      return true
    }

    /**
     * Combines field hashes in the same order equals compares them, with multiplier 31, so equal
     * objects always share a hash. Example: optionType "a" (hash 97) and viewFrom "b" (hash 98)
     * give 31*97+98 = 3105.
     */
    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      return result
    }

    public override fun toString(): String = "ActionOneStep(optionType=$optionType, viewFrom=$viewFrom)"
  }

  /**
   * Shares the optionType, viewFrom and isAuto triple with many classes below; only actionId
   * differs between them, and since equals checks the class first, equal fields in two different
   * request classes still compare unequal.
   */
  public class ActionEditRelationship(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditRelationship

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        // The flag travels under the snake_case key is_auto while the property is isAuto; the
        // destination must read the key, not the property name.
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    /**
     * Compares all three arguments; a change to the argument list has to reach the Bundle getter,
     * equals and hashCode together, or equal-looking requests would compare or hash differently.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditRelationship) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      // On the JVM a Boolean hashes to 1231 for true and 1237 for false. Example: optionType "a",
      // viewFrom "b", isAuto true gives 3105, then 31*3105+1231 = 96255+1231 = 97486.
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditRelationship(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Takes no optionType, so its Bundle has only viewFrom and is_auto; ActionEditName,
   * ActionEditSchool and ActionWork use the same two-argument shape with their own action ids.
   */
  public class ActionEditSummary(
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditSummary

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditSummary) return false

      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      // Starts from viewFrom because there is no optionType. Example: viewFrom "a" with isAuto
      // false gives 31*97+1237 = 3007+1237 = 4244.
      var result = viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditSummary(viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Arguments and Bundle keys are the same as ActionEditRelationship's; only actionEditReligion
   * tells the two requests apart, both to the navigation library and to equals.
   */
  public class ActionEditReligion(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditReligion

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    /**
     * Exact type match comes first, so an ActionEditNation with the same three values is never
     * equal to this request.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditReligion) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditReligion(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Same argument set as ActionEditReligion; the three values are written to the Bundle as two
   * strings and one boolean, none of them null.
   */
  public class ActionEditNation(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditNation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditNation) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    /**
     * Int arithmetic here wraps on overflow, so long strings can drive the result negative without
     * any error; only equality of hashes for equal objects matters.
     */
    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditNation(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Two-argument request for the name editor; Factory.editName is the only method that builds it.
   */
  public class ActionEditName(
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditName

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditName) return false

      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditName(viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Carries optionType, viewFrom and is_auto exactly like ActionEditMarriage below; the two differ
   * only in actionId and in the class check inside equals.
   */
  public class ActionEditMarriageWill(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditMarriageWill

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditMarriageWill) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditMarriageWill(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument shape shared with its neighbours; its Bundle keys are optionType, viewFrom and
   * is_auto.
   */
  public class ActionEditMarriage(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditMarriage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    /**
     * The string comparisons use != , which in Kotlin calls equals, so content rather than object
     * identity decides whether two requests match.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditMarriage) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditMarriage(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument request for the income editor; all three parameters are non-null types, so
   * every key it writes always maps to a real value.
   */
  public class ActionEditIncome(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditIncome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditIncome) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditIncome(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Carries only viewFrom and is_auto; Factory.editSchool is its only builder.
   */
  public class ActionEditSchool(
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditSchool

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditSchool) return false

      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    /**
     * Two-field hash: viewFrom "b" (hash 98) with isAuto true gives 31*98+1231 = 3038+1231 = 4269.
     */
    public override fun hashCode(): Int {
      var result = viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditSchool(viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Same three arguments as the other option-based editors; only actionEditHeight distinguishes
   * it.
   */
  public class ActionEditHeight(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditHeight

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditHeight) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditHeight(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument request for the house editor; its Bundle is rebuilt from the stored fields on
   * every read of arguments.
   */
  public class ActionEditHouse(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditHouse

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditHouse) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditHouse(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument request for the diploma editor, built only through Factory.editDiploma.
   */
  public class ActionEditDiploma(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditDiploma

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditDiploma) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditDiploma(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * The only request here with an Int city_type argument; Factory.editCity gives it no default, so
   * every caller must supply one.
   */
  public class ActionEditCity(
    viewFrom: String,
    isAuto: Boolean,
    cityType: Int,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditCity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        // The Int goes in under the snake_case key city_type, matching the is_auto style rather
        // than viewFrom's camelCase.
        result.putInt("city_type", this.cityType)
        return result
      }

    public val viewFrom: String

    public val isAuto: Boolean

    public val cityType: Int

    init {
      this.viewFrom = viewFrom
      this.isAuto = isAuto
      this.cityType = cityType
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditCity) return false

      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false
      if (cityType != other.cityType) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      // An Int is its own hash, so cityType is added as is. Example: viewFrom "a", isAuto false,
      // cityType 2 gives 97, then 31*97+1237 = 4244, then 31*4244+2 = 131566.
      result = 31 * result + cityType
      return result
    }

    public override fun toString(): String = "ActionEditCity(viewFrom=$viewFrom, isAuto=$isAuto, cityType=$cityType)"
  }

  /**
   * Three-argument request for the car editor, same keys as its neighbours.
   */
  public class ActionEditCar(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditCar

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditCar) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditCar(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument request for the body-type editor, same keys as its neighbours.
   */
  public class ActionEditBodyType(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditBodyType

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditBodyType) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditBodyType(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Its actionId is ResourceIds.actionEditWork, and both Factory.editWork and Factory.work build
   * it, so their results with the same arguments compare equal.
   */
  public class ActionWork(
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditWork

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionWork) return false

      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionEditWork(viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Three-argument request whose optionType presumably selects which option list the destination
   * shows; only actionSelectOptions separates it from the editor requests.
   */
  public class ActionSelectOptions(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionSelectOptions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSelectOptions) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      return result
    }

    public override fun toString(): String = "ActionSelectOptions(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  /**
   * Extends the triple with minValue and maxValue; through Factory.selectLimitOptions both default
   * to -1 when omitted, and nothing here checks that minValue is at most maxValue.
   */
  public class ActionSelectLimitOptions(
    optionType: String,
    viewFrom: String,
    isAuto: Boolean,
    minValue: Int,
    maxValue: Int,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionSelectLimitOptions

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionType", this.optionType)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("is_auto", this.isAuto)
        // Both bounds are always written, even at -1, so the destination cannot tell an omitted
        // bound from an explicit -1 passed by the caller.
        result.putInt("minValue", this.minValue)
        result.putInt("maxValue", this.maxValue)
        return result
      }

    public val optionType: String

    public val viewFrom: String

    public val isAuto: Boolean

    public val minValue: Int

    public val maxValue: Int

    init {
      this.optionType = optionType
      this.viewFrom = viewFrom
      this.isAuto = isAuto
      this.minValue = minValue
      this.maxValue = maxValue
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSelectLimitOptions) return false

      if (optionType != other.optionType) return false
      if (viewFrom != other.viewFrom) return false
      if (isAuto != other.isAuto) return false
      if (minValue != other.minValue) return false
      if (maxValue != other.maxValue) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = optionType.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isAuto.hashCode()
      // Each bound is added as its own Int hash, so the -1 defaults contribute 31*result-1 at each
      // of these two steps.
      result = 31 * result + minValue
      result = 31 * result + maxValue
      return result
    }

    public override fun toString(): String =
        "ActionSelectLimitOptions(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto, minValue=$minValue, maxValue=$maxValue)"
  }

  /**
   * Passes one AlertCoupon object rather than primitive values, so how it enters the Bundle
   * depends on which serialization interface AlertCoupon implements.
   */
  public class ActionCouponInfo(
    info: AlertCoupon,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionCouponInfo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checks the AlertCoupon class, not the instance, on every read of arguments; Parcelable
        // takes priority when the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
          result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlertCoupon::class.java)) {
          result.putSerializable("info", this.info as Serializable)
        } else {
          // Thrown only when arguments is read, not at construction, so building this request
          // always succeeds and any failure surfaces later, when the request is used.
          throw UnsupportedOperationException(AlertCoupon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public val info: AlertCoupon

    init {
      this.info = info
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCouponInfo) return false

      // Relies on AlertCoupon's own equals; if that class keeps identity equality, two requests
      // for separately built coupons never compare equal.
      if (info != other.info) return false

      return true
    }

    public override fun hashCode(): Int {
      // The hash is simply the coupon's hash, which keeps it consistent with equals above.
      var result = info.hashCode()
      return result
    }

    public override fun toString(): String = "ActionCouponInfo(info=$info)"
  }

  /**
   * Mixes a Boolean, a Long, a String and a Boolean under the keys is_front_photo, replace_id,
   * viewFrom and isShowCouponTip; the last key is camelCase while the first two are snake_case, so
   * each must be copied exactly.
   */
  public class ActionUploadPhotoDemo(
    isFrontPhoto: Boolean,
    replaceId: Long,
    viewFrom: String,
    isShowCouponTip: Boolean,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionUploadPhotoDemo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is_front_photo", this.isFrontPhoto)
        // replaceId is stored as a Long and must be read back with a Long getter, not an Int one.
        result.putLong("replace_id", this.replaceId)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isShowCouponTip", this.isShowCouponTip)
        return result
      }

    public val isFrontPhoto: Boolean

    public val replaceId: Long

    public val viewFrom: String

    public val isShowCouponTip: Boolean

    init {
      this.isFrontPhoto = isFrontPhoto
      this.replaceId = replaceId
      this.viewFrom = viewFrom
      this.isShowCouponTip = isShowCouponTip
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionUploadPhotoDemo) return false

      if (isFrontPhoto != other.isFrontPhoto) return false
      if (replaceId != other.replaceId) return false
      if (viewFrom != other.viewFrom) return false
      if (isShowCouponTip != other.isShowCouponTip) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = isFrontPhoto.hashCode()
      // A Long hashes by xor-folding its high 32 bits into the low 32, so replaceId 5 hashes to 5.
      // Example: isFrontPhoto true, replaceId 5 gives 1231, then 31*1231+5 = 38161+5 = 38166.
      result = 31 * result + replaceId.hashCode()
      result = 31 * result + viewFrom.hashCode()
      result = 31 * result + isShowCouponTip.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionUploadPhotoDemo(isFrontPhoto=$isFrontPhoto, replaceId=$replaceId, viewFrom=$viewFrom, isShowCouponTip=$isShowCouponTip)"
  }

  /**
   * Directions to the face-auth protocol page (the readme dialog), from the face-auth confirm
   * dialog: its source as the page's "viewFrom" and its user under "uid".
   */
  public data class ActionToFaceAuthProtocol(
    public val source: String?,
    public val uid: String?,
  ) : NavDirections {
    /**
     * Unlike every other request here, its id comes from the app's R.id rather than ResourceIds.
     */
    public override val actionId: Int = com.dordenix.garvelor.R.id.actionToFaceAuthProtocol

    /**
     * As a data class its equals, hashCode and toString are derived from source and uid only; the
     * getter below is not part of that and also adds pageName.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both source and uid are nullable and putString accepts null, so either key can be
        // present with a null value.
        result.putString("viewFrom", this.source)
        // pageName is always put with a null value, so the key exists in the Bundle but a reader
        // calling getString on it gets null.
        result.putString("pageName", null)
        result.putString("uid", this.uid)
        return result
      }
  }

  /**
   * Each method wraps exactly one constructor and returns the NavDirections interface, so callers
   * cannot read the concrete request's fields without a cast.
   */
  public companion object Factory {
    /**
     * CheckResult lets lint flag a call whose result is dropped, since building a request by
     * itself navigates nowhere.
     */
    @CheckResult
    public fun oneStep(optionType: String, viewFrom: String): NavDirections = ActionOneStep(optionType, viewFrom)

    @CheckResult
    public fun editRelationship(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditRelationship(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editSummary(viewFrom: String, isAuto: Boolean): NavDirections = ActionEditSummary(viewFrom,
        isAuto)

    @CheckResult
    public fun editReligion(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditReligion(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editNation(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditNation(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editName(viewFrom: String, isAuto: Boolean): NavDirections = ActionEditName(viewFrom,
        isAuto)

    /**
     * Builds ActionWork, the same class that work below builds from the same two arguments.
     */
    @CheckResult
    public fun editWork(viewFrom: String, isAuto: Boolean): NavDirections = ActionWork(viewFrom, isAuto)

    @CheckResult
    public fun editMarriageWill(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditMarriageWill(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editMarriage(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditMarriage(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editIncome(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditIncome(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editSchool(viewFrom: String, isAuto: Boolean): NavDirections = ActionEditSchool(viewFrom,
        isAuto)

    @CheckResult
    public fun editHeight(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditHeight(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editHouse(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditHouse(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editDiploma(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditDiploma(optionType, viewFrom, isAuto)

    /**
     * cityType has no default here, unlike the bounds of selectLimitOptions.
     */
    @CheckResult
    public fun editCity(
      viewFrom: String,
      isAuto: Boolean,
      cityType: Int,
    ): NavDirections = ActionEditCity(viewFrom, isAuto, cityType)

    @CheckResult
    public fun editCar(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditCar(optionType, viewFrom, isAuto)

    @CheckResult
    public fun editBodyType(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionEditBodyType(optionType, viewFrom, isAuto)

    @CheckResult
    public fun work(viewFrom: String, isAuto: Boolean): NavDirections = ActionWork(viewFrom, isAuto)

    @CheckResult
    public fun selectOptions(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
    ): NavDirections = ActionSelectOptions(optionType, viewFrom, isAuto)

    /**
     * Omitted bounds default to -1, and that value is written to the Bundle like any other.
     */
    @CheckResult
    public fun selectLimitOptions(
      optionType: String,
      viewFrom: String,
      isAuto: Boolean,
      minValue: Int = -1,
      maxValue: Int = -1,
    ): NavDirections = ActionSelectLimitOptions(optionType, viewFrom, isAuto, minValue, maxValue)

    /**
     * Accepts null for either argument and passes it straight through to the Bundle.
     */
    @CheckResult
    public fun toFaceAuthProtocol(source: String?, uid: String?): NavDirections =
        ActionToFaceAuthProtocol(source, uid)

    /**
     * Construction cannot fail here; a coupon class implementing neither Parcelable nor
     * Serializable fails only when the request's arguments are read.
     */
    @CheckResult
    public fun couponInfo(info: AlertCoupon): NavDirections = ActionCouponInfo(info)

    /**
     * isShowCouponTip defaults to false, so callers that omit it send false under the
     * isShowCouponTip key.
     */
    @CheckResult
    public fun uploadPhotoDemo(
      isFrontPhoto: Boolean,
      replaceId: Long,
      viewFrom: String,
      isShowCouponTip: Boolean = false,
    ): NavDirections = ActionUploadPhotoDemo(isFrontPhoto, replaceId, viewFrom, isShowCouponTip)
  }
}
