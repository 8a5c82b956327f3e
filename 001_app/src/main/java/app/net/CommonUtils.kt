/*
 * Groups stateless helpers for clipboard copy, Gson builder setup, price formatting, channel
 * lookup, loading the bundled city list, string joining, a persisted device UUID, opening
 * notification settings, and ID card and phone validation. getCityList reuses buildGson, and
 * isValidChinaPhone delegates to isValidPhoneNumber. getUuid keeps its only state in the system
 * DataStore, so the value survives restarts. The private MemberClassExclusion is applied only when
 * buildGson is called with excludeNoMember set.
 */
package app.net

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.channel.ChannelReader
import app.city.City
import app.db.migration.DataModel
import app.res.AppStores
import com.dordenix.garvelor.data.gson.ButtonStyleSerializer
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

object CommonUtils {
    
    /**
     * 复制到剪切板
     */
    @Throws(SecurityException::class)
    fun copyToClipboard(context: Context, content: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content))
    }

    /**
     * 构建Gson序列化
     */
    fun buildGson(excludeNoMember: Boolean = false): com.google.gson.GsonBuilder {
        val gsonBuilder = com.google.gson.GsonBuilder()
            .registerTypeAdapter(MomentItem.ButtonType.ButtonStyle::class.java, ButtonStyleSerializer())
            
        // The strategy never skips anything; its only effect is to throw when Gson meets a member
        // class that fails its checks, so enabling it turns such models into errors.
        if (excludeNoMember) {
            gsonBuilder.setExclusionStrategies(MemberClassExclusion())
        }
        return gsonBuilder
    }

    /**
     * 格式化价格
     */
    fun formatPrice(price: String): String {
        val validPrice = if (price.isEmpty()) "0" else price
        // Empty input becomes zero, while other non-numeric input makes BigDecimal throw
        // NumberFormatException. The value is rounded half up to two places and then trailing
        // zeros are dropped: 12.345 gives 12.35, 10.50 gives 10.5, and 10.00 gives 10 because
        // toPlainString avoids the 1E+1 form.
        return BigDecimal(validPrice).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
    }

    /**
     * 获取包渠道
     */
    fun getAppChannel(context: Context): String {
        val channel = ChannelReader.getChannel(context) ?: ""
        // A null channel and an empty channel both fall back to the fixed default.
        return channel.ifEmpty { "100000" }
    }

    /**
     * 获取城市列表
     */
    suspend fun getCityList(context: Context): List<City> {
        return withContext(Dispatchers.IO) {
            try {
                // Parsing runs on the IO dispatcher. Any exception while opening or reading the
                // asset is printed and becomes an empty list, so callers cannot tell a failed read
                // from an empty file.
                context.applicationContext.assets.open("country/cn_province.json").use { inputStream ->
                    com.google.gson.stream.JsonReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
                        val cityListType = object : com.google.gson.reflect.TypeToken<List<City>>() {}.type
                        buildGson().create().fromJson<List<City>>(reader, cityListType)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**
     * Puts split only between items, never at the ends: [a, b, c] with "," gives a,b,c, and an
     * empty list gives an empty builder. The mutable builder is returned rather than a String.
     */
    fun joinWithSeparator(textList: List<String>, split: String): StringBuilder {
        var flag = 0
        val joinedTextBuilder = StringBuilder()
        for (text in textList) {
            if (flag > 0) {
                joinedTextBuilder.append(split)
            }
            joinedTextBuilder.append(text)
            flag++
        }
        return joinedTextBuilder
    }

    suspend fun getUuid(context: Context): String {
        val dataStore = AppStores.getSystemStore(context)
        // Reads the stored value once. When it is absent, a random UUID is generated and written,
        // so later calls return that same value.
        val uuid = dataStore.data.map { it[AppStores.getUuidKey()] }.first()
        if (uuid != null) {
            return uuid
        } else {
            val newUuid = UUID.randomUUID().toString()
            dataStore.edit { data ->
                data[AppStores.getUuidKey()] = newUuid
            }
            return newUuid
        }
    }

    /**
     * 跳转到通知设置
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // 8.0以下
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // 无法打开通知设置时，改为跳转到应用详情页
            try {
                // Falls back to the app details page. A failure here is swallowed, so the method
                // never throws.
                context.startActivity(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, 
                    Uri.parse("package:${context.packageName}")
                ))
            } catch (e2: Exception) {
            }
        }
    }

    /**
     * Accepts 15-digit or 18-digit numbers that match the regex: the first digit is 1-9, the month
     * is 01-12, and the day field is checked. For 18 digits it also verifies the modulo-11 check
     * character. Null or empty input returns false.
     */
    fun isValidIdCard(idCard: String?): Boolean {
        if (idCard == null || "" == idCard) {
            return false
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        val regularExpression =
            "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                    "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)"
        // 断言身份证号码合法
        var flag = idCard.matches(regularExpression.toRegex())
        // 若满足身份证号格式规范，则进一步根据最后一位校验码判断其合法性
        if (flag && idCard.length == 18) {
            try {
                val chars = idCard.toCharArray()
                // 前十七位加权因子
                val idCardWi = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                // 这是除以11后，可能产生的11位余数对应的验证码
                val idCardY = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")
                var idCardWiSum = 0 // 用来保存前17位各自乘以加权因子后的总和
                for (i in 0 until 17) {
                    idCardWiSum += chars[i].toString().toInt() * idCardWi[i]
                }
                val idCardMod = idCardWiSum % 11 // 计算出前17位各自乘以加权因子后的总和除以11的余数
                val idCardLast = chars[17].toString()
                // The remainder indexes the check table: for a remainder of 2 the last character
                // must be X, matched case-insensitively so x also passes.
                flag = idCardY[idCardMod].equals(idCardLast, ignoreCase = true)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return flag
    }

    /**
     * 校验电话号码
     *
     * @param countryCodeStr 国家区号（+开头）
     * @param number 需要校验的电话号码
     * @return 校验结果
     */
    fun isValidPhoneNumber(countryCodeStr: String, number: String): Boolean {
        if (countryCodeStr.isEmpty() || number.isEmpty()) {
            return false
        }
        // The country code and national number are parsed as integers, so "+86" becomes 86 and
        // leading zeros in number are dropped. Any non-numeric input or libphonenumber error
        // returns false.
        return try {
            val countryCode = countryCodeStr.toInt()
            val parsedNumber = com.google.i18n.phonenumbers.Phonenumber.PhoneNumber()
            parsedNumber.setCountryCode(countryCode)
            parsedNumber.setNationalNumber(number.toLong())
            com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().isValidNumber(parsedNumber)
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 校验中国电话号码
     */
    fun isValidChinaPhone(phone: String): Boolean {
        return isValidPhoneNumber("+86", phone)
    }

    /**
     * Excludes nothing: shouldSkipClass always returns false, but it throws
     * IllegalArgumentException for a member class that neither has an interface DataModel is
     * assignable to nor has SerializedName on every declared field.
     */
    private class MemberClassExclusion : com.google.gson.ExclusionStrategy {
        override fun shouldSkipField(f: com.google.gson.FieldAttributes?): Boolean {
            // 不排除任何字段
            return false
        }

        override fun shouldSkipClass(c: Class<*>?): Boolean {
            if (c != null
                && c.isMemberClass
            ) {
                // 成员类必须实现 DataModel 接口，或者全部属性都带有指定注解
                val interfaces = c.interfaces
                var isImplement = false
                for (cla in interfaces) {
                    // isAssignableFrom is called on the interface, so it matches DataModel itself
                    // or any interface DataModel extends.
                    if (cla.isAssignableFrom(DataModel::class.java)) {
                        isImplement = true
                        break
                    }
                }
                // 未实现 DataModel 接口时，检查每个属性是否都带有指定注解
                if (!isImplement) {
                    val fields = c.declaredFields
                    var isSerialize = true
                    for (field in fields) {
                        val annotations = field.annotations
                        var expose: com.google.gson.annotations.SerializedName? = null
                        for (annotation in annotations) {
                            if (annotation is com.google.gson.annotations.SerializedName) {
                                expose = annotation
                                break
                            }
                        }
                        if (expose == null) {
                            isSerialize = false
                            break
                        }
                    }
                    // A single field without SerializedName makes the whole class fail, while a
                    // member class with no declared fields passes.
                    if (!isSerialize) throw IllegalArgumentException("the class ${c.name} not implements " + DataModel::class.java.name)
                }
            }
            return false
        }
    }
}
