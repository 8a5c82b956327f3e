/*
 * Adapts generated protobuf-lite messages to DataStore's Serializer interface. ProtoSerializer
 * holds a parse function and a default-instance function, and each object below supplies both for
 * one message type. DataStore calls readFrom, writeTo and defaultValue on that object when it
 * reads or writes the store's file.
 */
package app.res

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.billing.UserPurchaseCount
import app.billing.VipInfo
import app.butler.HistoryTipState
import app.butler.LiveBannerInfo
import app.child.ContactStatistics
import app.child.PasterBanner
import app.child.RecommendConfig
import app.child.SearchFilter
import app.profile.ButlerInfo
import app.register.RegisterInfo
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/** The proto stores' serializers: a message read from and written to its file as protobuf. */
abstract class ProtoSerializer<T : GeneratedMessageLite<T, *>>(
    private val parse: (InputStream) -> T,
    private val default: () -> T
) : Serializer<T> {
    /**
     * Computed on each access by calling default(). DataStore falls back to it when the store's
     * file does not exist yet.
     */
    override val defaultValue: T
        get() = default()

    override suspend fun readFrom(input: InputStream): T {
        try {
            return parse(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes become a CorruptionException, which DataStore hands to the store's
            // corruption handler if one is set. Other exceptions, such as an IOException, pass
            // through unwrapped.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    /**
     * Writes the message's serialized bytes to the stream DataStore supplies.
     */
    override suspend fun writeTo(t: T, output: OutputStream) = t.writeTo(output)
}

/**
 * Messages are parsed in three ways here: by parseFrom, by parseFromStream or by the default
 * instance's parser. Each object keeps the one its lambda calls, and every object takes its
 * default from that type's getDefaultInstance.
 */
object UserPurchaseCountSerializer : ProtoSerializer<UserPurchaseCount>({ UserPurchaseCount.parseFrom(it) }, { UserPurchaseCount.getDefaultInstance() })
object RegisterInfoSerializer : ProtoSerializer<RegisterInfo>({ RegisterInfo.parseFromStream(it) }, { RegisterInfo.getDefaultInstance() })
object VipInfoSerializer : ProtoSerializer<VipInfo>({ VipInfo.parseFrom(it) }, { VipInfo.getDefaultInstance() })
object ContactStatisticsSerializer : ProtoSerializer<ContactStatistics>({ ContactStatistics.parseFromStream(it) }, { ContactStatistics.getDefaultInstance() })
object ButlerInfoSerializer : ProtoSerializer<ButlerInfo>({ ButlerInfo.getDefaultInstance().parserForType.parseFrom(it) }, { ButlerInfo.getDefaultInstance() })
object LiveBannerInfoSerializer : ProtoSerializer<LiveBannerInfo>({ LiveBannerInfo.getDefaultInstance().parserForType.parseFrom(it) }, { LiveBannerInfo.getDefaultInstance() })
object PasterBannerSerializer : ProtoSerializer<PasterBanner>({ PasterBanner.parseFrom(it) }, { PasterBanner.getDefaultInstance() })
object SearchFilterSerializer : ProtoSerializer<SearchFilter>({ SearchFilter.parseFromStream(it) }, { SearchFilter.getDefaultInstance() })
object HistoryTipStateSerializer : ProtoSerializer<HistoryTipState>({ HistoryTipState.getDefaultInstance().parserForType.parseFrom(it) }, { HistoryTipState.getDefaultInstance() })
/**
 * SafeMessageSerializer reads and writes RecommendConfig messages, though its name does not say
 * so.
 */
object SafeMessageSerializer : ProtoSerializer<RecommendConfig>({ RecommendConfig.parseFrom(it) }, { RecommendConfig.getDefaultInstance() })
