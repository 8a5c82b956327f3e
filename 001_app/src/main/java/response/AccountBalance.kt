/*
 * Balance and VIP data for one user, shareable through a Parcel. createFromParcel reads the fields
 * in exactly the order writeToParcel writes them, so any field added or reordered must change both
 * methods together.
 */
package response

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

data class AccountBalance(
    val userId: Long,
    val balance: String?,
    val buyContactCount: Int, //购买的点数
    val consumeMoney: String?,  // 消费
    val freeContactCount: Int,   // 赠送过点数
    val totalTimes: Int,           //点数总数
    val vipExpiredTime: Long,  // 会员到期时间
    val vipOpenStatus: Int,     //是否开通VIP
    val vipSaveMoney: String?,  //省的钱
    val couponInfo: String?,    // 优惠券信息
    val vipLevel: Int,
    val vipOpenTime: Long,
    val rightsVersion: Int,
    val rightsList: List<Int>?,
) : DataModel, Parcelable {
    /**
     * The output is labelled WalletResponse, not with the class name.
     */
    override fun toString(): String {
        return "WalletResponse(userId=$userId, balance=$balance, buyContactCount=$buyContactCount, consumeMoney=$consumeMoney, freeContactCount=$freeContactCount, totalTimes=$totalTimes, vipExpiredTime=$vipExpiredTime, vipOpenStatus=$vipOpenStatus, vipSaveMoney=$vipSaveMoney, couponInfo=$couponInfo, vipLevel=$vipLevel, vipOpenTime=$vipOpenTime, rightsVersion=$rightsVersion, rightsList=$rightsList)"
    }


    companion object CREATOR : Parcelable.Creator<AccountBalance> {
        override fun createFromParcel(parcel: Parcel): AccountBalance {
            return AccountBalance(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                // A 0 flag marks a null list; otherwise the size and the items follow.
                parcel.readInt().let {
                    // A null list is written as a single 0 and read back as null, so it never
                    // turns into an empty list.
                    if (it == 0) null
                    else {
                        val size = parcel.readInt()
                        // The list is allocated at the written size and filled with that many
                        // ints. For example, a list [3, 5] is stored as 1, 2, 3, 5.
                        ArrayList<Int>(size).apply {
                            for (i in 0 until size) {
                                add(parcel.readInt())
                            }
                        }
                    }
                }
            )
        }

        /**
         * Parcelable array creation; every slot starts null.
         */
        override fun newArray(size: Int): Array<AccountBalance?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(balance)
        dest.writeInt(buyContactCount)
        dest.writeString(consumeMoney)
        dest.writeInt(freeContactCount)
        dest.writeInt(totalTimes)
        dest.writeLong(vipExpiredTime)
        dest.writeInt(vipOpenStatus)
        dest.writeString(vipSaveMoney)
        dest.writeString(couponInfo)
        dest.writeInt(vipLevel)
        dest.writeLong(vipOpenTime)
        dest.writeInt(rightsVersion)
        // Only rightsList needs a flag, since the other fields use primitives or writeString, and
        // writeString already handles null.
        rightsList.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { k ->
                    dest.writeInt(k)
                }
            }
        }
    }
}
