/*
 * Declares the app's on-disk key-value and typed-record stores as `Context` extension properties,
 * plus the typed keys used to read and write the key-value ones. Three Preferences files are
 * created by `preferencesDataStore` and nine proto-style files by `dataStore`, each paired with a
 * serializer. The delegates keep one store instance per file name in the process, so every caller
 * reaches the same store through any `Context`. Keys are plain typed names that are not bound to a
 * store; the store a caller reads through decides where a value lives.
 */
package app.res

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.billing.UserPurchaseCount
import app.billing.VipInfo
import app.butler.HistoryTipState
import app.child.ContactStatistics
import app.child.PasterBanner
import app.child.RecommendConfig
import app.child.SearchFilter
import app.profile.ButlerInfo
import app.register.RegisterInfo

/**
 * Holds its data in the Preferences file "sp_net_token". Reads and writes go through the returned
 * store's data flow and edit calls.
 */
val Context.netDataStore by preferencesDataStore(name = "sp_net_token")
/**
 * The string inside the key is the name persisted on disk. Renaming the Kotlin val is harmless,
 * but changing the string makes earlier values unreachable.
 */
val accessTokenKey = stringPreferencesKey("ACCESS_TOKEN")
/**
 * A typed key, which a caller can read from any store even though it is declared beside
 * `netDataStore`. A missing entry reads back as null.
 */
val refreshTokenKey = stringPreferencesKey("REFRESH_TOKEN")
/**
 * A string key, so a value stored under "UUID" by a key of another type cannot be read back
 * through it as a string.
 */
val uuidKey = stringPreferencesKey("UUID")

/**
 * A separate Preferences file from `netDataStore`. The same key used on both stores reads and
 * writes two independent values.
 */
val Context.sysDataStore by preferencesDataStore(name = "sp_system")
/**
 * A long key, so callers can store epoch-style timestamps and compare them against the current
 * time to throttle sends.
 */
val smsSendTimeKey = longPreferencesKey("SMS_SEND_TIME")

// 同意使用App的key
val isAgreeUseAppKey = booleanPreferencesKey("IS_AGREE_USE_APP")

// app启动首次收藏提示key
val firstFavoriteKey = intPreferencesKey("IS_FIRST_FAVORITE")

// 记录首次启动app
val firstLaunchAppKey = booleanPreferencesKey("KEY_FIRST_LAUNCH_APP")

// 首页查看绑定微信红点提示
val bindWechatRedPointHomeKey = booleanPreferencesKey("KEY_BIND_WECHAT_RED_POINT_HOME")

// 首页设置绑定微信红点提示
val bindWechatRedPointHomeSettingKey = booleanPreferencesKey("KEY_BIND_WECHAT_RED_POINT_HOME_SETTING")

// 首页红点提示：收藏提醒
val firstBeFavoriteTipKey = booleanPreferencesKey("FIRST_BE_FAVORITE_TIP")

// 完善信息弹窗关闭的时间戳
val improveUserInfoTimeKey = longPreferencesKey("KEY_IMPROVE_USER_INFO_TIME")

// 支付相关：支付方式
val paymentModeKey = intPreferencesKey("PAYMENT_MODE")

// 是否是试用用户
val trialStatusKey = intPreferencesKey("KEY_TRIAL_STATUS")
// 试用用户过期时间
val trialExpiredKey = longPreferencesKey("KEY_TRIAL_EXPIRED")

// 推荐探索过的用户数
val recommendHistoryCountKey = intPreferencesKey("KEY_RECOMMEND_HISTORY_COUNT")
// 推荐弹关注公众号弹窗的时间戳
val showFollowOfficialDialogTimeKey = longPreferencesKey("KEY_SHOW_FOLLOW_OFFICIAL_DIALOG_TIME")

// 新用户初始化时间
val initUserTimeKey = longPreferencesKey("KEY_INIT_USER_TIME")
// 记录春节活动弹窗弹出时间戳
val springFestivalActionTimeKey = longPreferencesKey("KEY_SPRING_FESTIVAL_ACTION_TIME")

// 是否开启个性化推荐
val personalizedRecommendationKey = booleanPreferencesKey("KEY_PERSONALIZED_RECOMMENDATION")

/**
 * A boolean flag key. A stored value can be true or false, and an unset entry reads back as null,
 * so callers choose their own default for the absent case.
 */
val loveForeverRedPointHomeKey = booleanPreferencesKey("KEY_LOVE_FOREVER_RED_POINT_HOME")

/**
 * A boolean key for whether a dialog was already shown. An unset entry reads back as null, so
 * callers decide what absence means.
 */
val showedLoveForeverDialogKey = booleanPreferencesKey("KEY_SHOWED_LOVE_FOREVER_DIALOG")

/**
 * Like the key above, it records a one-time dialog showing as a boolean, with an unset entry read
 * as null.
 */
val showedRiseInPriceDialogKey = booleanPreferencesKey("KEY_SHOWED_RISE_IN_PRICE_DIALOG")

// 记录上传头像弹窗弹出时间戳
val showDialogUploadImageTimeKey = longPreferencesKey("KEY_SHOW_DIALOG_UPLOAD_IMAGE_TIME")
// 我的页头像是否展示"新"标签
val showProfilePhotoTabNewTagKey = booleanPreferencesKey("KEY_SHOW_PROFILE_PHOTO_TAB_NEW_TAG")
// 查看头像示例图后展示弹窗的时间戳
val showPhotoDemoSaveDialogKey = longPreferencesKey("KEY_SHOW_PHOTO_DEMO_SAVE_DIALOG")
// 请求权限时的版本号
val requestPermissionVersionKey = intPreferencesKey("KEY_REQUEST_PERMISSION_VERSION")

// 后台返回状态是否是审核
val appIsAuditingKey = booleanPreferencesKey("KEY_APP_IS_AUDITING")
// 是否显示红娘功能
val showMatchmakerKey = booleanPreferencesKey("KEY_SHOW_MATCHMAKER")
// 是否显示日历说明
val shownCalenderTipKey = booleanPreferencesKey("KEY_SHOWN_CALENDER_TIP")
// 显示管家详情的时间戳
val shownButlerDetailTimeKey = longPreferencesKey("KEY_SHOWN_BUTLER_DETAIL_TIME")
// 显示升级弹窗的时间戳
val shownUpgradeDialogTimeKey = longPreferencesKey("KEY_SHOWN_UPGRADE_DIALOG_TIME")
// 上次显示超级会员弹窗的时间戳
val showSupremeVipRecommendTimeKey = longPreferencesKey("KEY_SHOW_SUPREME_VIP_RECOMMEND_TIME")
// 是否同意相册权限
val hasAgreeGalleryRequestKey = booleanPreferencesKey("KEY_HAS_AGREE_GALLERY_REQUEST")
// 是否已展示二次收藏提示
val showSecondFavoriteGuideKey = booleanPreferencesKey("KEY_SHOW_SECOND_FAVORITE_GUIDE")
// 首次显示主页消息列表吸引弹窗的时间戳
val showHomeChatGuideFirstTimeKey = longPreferencesKey("KEY_SHOW_HOME_CHAT_GUIDE_FIRST_TIME")
// 是否显示消息tab页面引导
val showMessageTabPageGuideKey = booleanPreferencesKey("KEY_SHOW_MESSAGE_TAB_PAGE_GUIDE")
// 是否显示聊天页面引导
val showImPageGuideKey = booleanPreferencesKey("KEY_SHOW_IM_PAGE_GUIDE")
// 是否显示聊天页面发送图片的引导
val showImSendImageGuideKey = booleanPreferencesKey("KEY_SHOW_IM_SEND_IMAGE_GUIDE")
// 是否已显示历史记录访问说明tip弹窗
val hasShownHistoryTipPopKey = booleanPreferencesKey("KEY_HAS_SHOWN_HISTORY_TIP_POP")
// 已累计显示历史记录访问说明tip弹窗次数
val shownVisitTipCountKey = intPreferencesKey("KEY_SHOWN_VISIT_TIP_COUNT")
// 当前环境的key
val configEnvKey = stringPreferencesKey("KEY_CONFIG_ENV")
// 记录春节期间的活动状态
val spring2024Key = booleanPreferencesKey("KEY_SPRING2024")
// 记录用户切换家长管控模式的版本号
val parentalControllerModeVersionKey = stringPreferencesKey("KEY_PARENTAL_CONTROLLER_MODE_VERSION")
// 家长管控模式是否开启
val parentalControllerModeKey = booleanPreferencesKey("KEY_PARENTAL_CONTROLLER_MODE")
// 记录主页展示卡片引导的展示时间
val showHomeCardGuideTimeKey = longPreferencesKey("KEY_SHOW_HOME_CARD_GUIDE_TIME")
// 是否已展示详情页下一个引导
val shownDetailNextGuideKey = booleanPreferencesKey("KEY_SHOWN_DETAIL_NEXT_GUIDE")

/**
 * A boolean key with no accompanying note. Only its persisted string name "KEY_SHOW_DEFAULT_GUIDE"
 * ties it to stored data.
 */
val showDefaultGuideKey = booleanPreferencesKey("KEY_SHOW_DEFAULT_GUIDE")
// 记录列表收藏引导关闭的时间
val showListFavoriteGuideCloseTimeKey = longPreferencesKey("KEY_SHOW_LIST_FAVORITE_GUIDE_CLOSE_TIME")
// 首页滑动弹窗显示的时间
val scrollDialogTimeKey = longPreferencesKey("KEY_SCROLL_DIALOG_TIME")
// 是否使用虚拟策略组
val isVirtualStrategyKey = booleanPreferencesKey("KEY_IS_VIRTUAL_STRATEGY")
// 记录上次收藏的时间
val lastFavoriteTimeKey = longPreferencesKey("KEY_LAST_FAVORITE_TIME")
// 记录详情提示弹窗的展示下标
val helpDetailTipIndexKey = intPreferencesKey("KEY_HELP_DETAIL_TIP_INDEX")
/**
 * Its own persisted name keeps the VIP index separate from `helpDetailTipIndexKey`, so advancing
 * one index leaves the other unchanged.
 */
val helpDetailTipVipIndexKey = intPreferencesKey("KEY_HELP_DETAIL_TIP_VIP_INDEX")
// 记录详情提示弹窗的展示时间
val helpDetailTipTimeKey = longPreferencesKey("KEY_HELP_DETAIL_TIP_TIME")
/**
 * The VIP counterpart of `helpDetailTipTimeKey`, stored under a distinct name so the two
 * timestamps are tracked independently.
 */
val helpDetailTipVipTimeKey = longPreferencesKey("KEY_HELP_DETAIL_TIP_VIP_TIME")
// 记录引导保存弹窗的展示时间
val helpSaveKeyMapTimeKey = longPreferencesKey("KEY_HELP_SAVE_KEY_MAP_TIME")
// 记录春节活动家乡筛选引导展示时间
val showSpringHomeTownTimeKey = longPreferencesKey("KEY_SHON_SPRING_HOME_TOWN_TIME")
// 记录2025年春节固定媒体的展示下标
val spring2025FixMediaIndexKey = intPreferencesKey("KEY_SPRING2025_FIX_MEDIA_INDEX")
// 记录访问春节活动页的时间戳
val visitSpringTabTimeKey = longPreferencesKey("KEY_VISIT_SPRING_TAB_TIME")
// 记录访问主页的时间戳
val visitMainPageTimeKey = longPreferencesKey("KEY_VISIT_MAIN_PAGE_TIME")
// 记录第一次展示家乡筛选
val firstTimeShowHometownKey = booleanPreferencesKey("KEY_FIRST_TIME_SHOW_HOMETOWN")

// ############## 付费测试策略 ##############
// 是否使用商品组选择
val selectSkuTestStrategyKey = booleanPreferencesKey("KEY_SELECT_SKU_TEST_STRATEGY")
// 超级VIP升级Plus策略组
val supremePlusStrategyKey = booleanPreferencesKey("KEY_SUPREME_PLUS_STRATEGY")

// 记录当前用户是否开启自动同意打招呼
val acceptSayHelloKey = booleanPreferencesKey("KEY_ACCEPT_SAY_HELLO")

/**
 * A boolean key declared right after `acceptSayHelloKey` but stored under its own name, so the two
 * settings can differ.
 */
val autoSendSayHelloKey = booleanPreferencesKey("KEY_AUTO_SEND_SAY_HELLO")

/**
 * A third Preferences file, "sp_generate_card". No keys are declared beside it here.
 */
val Context.generateDataStore by preferencesDataStore(name = "sp_generate_card")

/**
 * A typed store whose serializer turns "proto_user_goods" into a `UserPurchaseCount`. If reading
 * throws a corruption error, the handler overwrites the file with the default instance, so readers
 * get an empty record instead of a failed flow.
 */
val Context.goodDataStore by dataStore(
    "proto_user_goods", serializer = UserPurchaseCountSerializer,corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            UserPurchaseCount.getDefaultInstance()
        }
    )
)

/**
 * Same corruption recovery as `goodDataStore`. A damaged file resets registration data to
 * `RegisterInfo`'s default instance.
 */
val Context.registerDataStore by dataStore(
    "proto_register_user", serializer = RegisterInfoSerializer,corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            RegisterInfo.getDefaultInstance()
        }
    )
)

/**
 * Keeps `VipInfo` in "proto_user_wallet". Corruption replaces the file with the default instance,
 * so any stored VIP fields fall back to proto defaults.
 */
val Context.walletDataStore by dataStore(
    "proto_user_wallet", serializer = VipInfoSerializer,corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            VipInfo.getDefaultInstance()
        }
    )
)

/**
 * Stores `ContactStatistics` under "proto_message_count". A corrupt file resets to the default
 * instance instead of throwing to collectors.
 */
val Context.messageCountStore by dataStore(
    "proto_message_count", serializer = ContactStatisticsSerializer,corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            ContactStatistics.getDefaultInstance()
        }
    )
)

/**
 * Stores `ButlerInfo` under "proto_butler_info", resetting to the default instance on corruption.
 */
val Context.butlerInfoStore by dataStore(
    "proto_butler_info", serializer = ButlerInfoSerializer,corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            ButlerInfo.getDefaultInstance()
        }
    )
)

/**
 * The only store here with no corruption handler. A corruption error from
 * `LiveBannerInfoSerializer` is not replaced by a default here, so it surfaces to readers of this
 * store.
 */
val Context.liveBannerInfoStore by dataStore(
    "proto_live_banner_info", serializer = LiveBannerInfoSerializer
)

/**
 * Stores `PasterBanner` in "proto_home_paster", resetting to the default instance when the file is
 * corrupt.
 */
val Context.homePasterStore by dataStore(
    "proto_home_paster", serializer = PasterBannerSerializer, corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            PasterBanner.getDefaultInstance()
        }
    )
)

/**
 * Keeps a `SearchFilter` under "proto_history_condition". Corruption yields the default instance,
 * so a damaged file yields a default filter instead of a read error.
 */
val Context.historyConditionStore by dataStore(
    "proto_history_condition", serializer = SearchFilterSerializer, corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            SearchFilter.getDefaultInstance()
        }
    )
)


/**
 * Stores `HistoryTipState` in "proto_history_tip", resetting to the default instance on
 * corruption.
 */
val Context.historyTipStore by dataStore(
    "proto_history_tip", serializer = HistoryTipStateSerializer, corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            HistoryTipState.getDefaultInstance()
        }
    )
)

/**
 * The replacement value is `RecommendConfig`'s default instance, so the data type that
 * `SafeMessageSerializer` handles must accept a `RecommendConfig`. Changing either side alone
 * breaks the store's type.
 */
val Context.homeAggInfoStore by dataStore(
    "proto_home_agg_info", serializer = SafeMessageSerializer, corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            RecommendConfig.getDefaultInstance()
        }
    )
)
