/*
 * Lets Room store several object types as JSON text columns by giving each type one pair of
 * converters, one reading text and one writing it. Every converter maps null to null in both
 * directions and otherwise delegates to a single shared Gson instance. That Gson is built from
 * CommonUtils.buildGson() on first use, not when Room constructs the class. Room matches
 * converters by parameter and return types, not by method name, so the names need not describe the
 * types they handle.
 */
package app.child.dao

import androidx.room.TypeConverter
import app.child.DemandMatch
import app.child.SearchDemandConditionV2
import app.child.SpouseMatch
import app.child.UserFeedPhoto
import app.child.UserFeedPhotoGroup
import app.child.UserPhoto
import com.google.gson.reflect.TypeToken as TypeTokenBase
import app.net.CommonUtils
import app.profile.QuireTagGroup
import com.google.gson.Gson
import com.dordenix.garvelor.data.sys.RemoteNavigation
import im.message.FilterValue

internal class Converters {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first conversions still build only one
   * Gson instance.
   */
  private val gsonLazy: kotlin.Lazy<Gson> = lazy { CommonUtils.buildGson().create() }

  val gson: Gson by gsonLazy

  @TypeConverter
  public fun fromJsonSize(value: String?): UserPhoto? {
    if (value != null) {
      // Gson throws on malformed JSON instead of returning null, so a corrupt stored value
      // surfaces as an exception from the query that reads it.
      return gson.fromJson(value, UserPhoto::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonSize(entity: UserPhoto?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonSizeList(value: String?): List<UserPhoto>? {
    // The anonymous TypeToken subclass keeps the List element type, which erasure would otherwise
    // drop; without it Gson would fill the list with generic maps instead of UserPhoto objects.
    val type = object : TypeTokenBase<List<UserPhoto>>() {
    }.type
    if (value != null) {
      return gson.fromJson<List<UserPhoto>?>(value, type)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonSizeList(entity: List<UserPhoto>?): String? {
    // An empty list is written as a JSON array and reads back as an empty list, while null stays
    // null, so the two remain distinguishable in the column.
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonTheme(value: String?): UserFeedPhoto? {
    if (value != null) {
      return gson.fromJson(value, UserFeedPhoto::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonTheme(entity: UserFeedPhoto?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonColor(value: String?): UserFeedPhotoGroup? {
    if (value != null) {
      return gson.fromJson(value, UserFeedPhotoGroup::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonColor(entity: UserFeedPhotoGroup?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonStyle(value: String?): QuireTagGroup? {
    if (value != null) {
      return gson.fromJson(value, QuireTagGroup::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonStyle(entity: QuireTagGroup?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonBadge(value: String?): SpouseMatch? {
    if (value != null) {
      return gson.fromJson(value, SpouseMatch::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonBadge(entity: SpouseMatch?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonFilter(value: String?): FilterValue? {
    if (value != null) {
      return gson.fromJson(value, FilterValue::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonFilter(entity: FilterValue?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonInfo(value: String?): DemandMatch? {
    if (value != null) {
      return gson.fromJson(value, DemandMatch::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonInfo(entity: DemandMatch?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonNavigation(value: String?): RemoteNavigation? {
    if (value != null) {
      return gson.fromJson(value, RemoteNavigation::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonNavigation(entity: RemoteNavigation?): String? {
    // Every to-converter writes whatever Gson serializes for the object under the shared builder's
    // settings, so changing those settings or the class's fields changes the text stored for new
    // rows.
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun fromJsonSettings(value: String?): SearchDemandConditionV2? {
    if (value != null) {
      return gson.fromJson(value, SearchDemandConditionV2::class.java)
    } else {
      return null
    }
  }

  @TypeConverter
  public fun toJsonSettings(entity: SearchDemandConditionV2?): String? {
    if (entity != null) {
      return gson.toJson(entity)
    } else {
      return null
    }
  }
}
