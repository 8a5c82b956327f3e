/*
 * Carries a coupon alert and moves it into and out of a Parcel. The alert holds an optional Asset
 * of three image strings, a coupon string and a long timestamp. writeToParcel puts a presence flag
 * before the nested Asset. CREATOR reads that flag first to decide whether to call Asset.CREATOR.
 * This means the Asset's fields sit inline in the outer parcel, ahead of couponSn and validTs.
 */
package com.dordenix.garvelor.data.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.db.migration.DataModel;

@Keep
public final class CouponAlert implements DataModel, Parcelable {
	public static final Creator<CouponAlert> CREATOR = new Creator<CouponAlert>() {
		@Override
		public final CouponAlert createFromParcel(Parcel p) {
			// Any nonzero flag is treated as present. With a null asset the parcel holds 0,
			// couponSn, validTs. With an asset present it holds 1, cover, coupons_bg, coupons_img,
			// couponSn, validTs.
			return new CouponAlert(
				p.readInt() == 0 ? null : CouponAlert.Asset.CREATOR.createFromParcel(p),
				p.readString(),
				p.readLong()
			);
		}

		@Override
		public final CouponAlert[] newArray(int size) {
			return new CouponAlert[size];
		}
	};
	private final Asset assets;
	private final String couponSn;
	private final long validTs;

	public CouponAlert(Asset assets, String couponSn, long validTs) {
		this.assets = assets;
		this.couponSn = couponSn;
		this.validTs = validTs;
	}

	public final Asset getAssets() {
		return this.assets;
	}

	public final String getCouponSn() {
		return this.couponSn;
	}

	public final long getValidTs() {
		return this.validTs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A leading 0 marks a missing asset, 1 is followed by the asset itself
		Asset assets = this.assets;
		if (assets == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			assets.writeToParcel(parcel, flags);
		}
		parcel.writeString(this.couponSn);
		parcel.writeLong(this.validTs);
	}

	@Keep
	public static final class Asset implements DataModel, Parcelable {
		public static final Creator<Asset> CREATOR = new Creator<Asset>() {
			@Override
			public final Asset createFromParcel(Parcel p) {
				// The arguments are evaluated left to right, so the three reads map to cover,
				// coupons_bg and coupons_img in the order writeToParcel wrote them.
				return new Asset(p.readString(), p.readString(), p.readString());
			}

			@Override
			public final Asset[] newArray(int size) {
				return new Asset[size];
			}
		};
		private final String cover;
		private final String coupons_bg;
		private final String coupons_img;

		public Asset(String cover, String coupons_bg, String coupons_img) {
			this.cover = cover;
			this.coupons_bg = coupons_bg;
			this.coupons_img = coupons_img;
		}

		public final String getCoupons_bg() {
			return this.coupons_bg;
		}

		public final String getCoupons_img() {
			return this.coupons_img;
		}

		public final String getCover() {
			return this.cover;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(this.cover);
			parcel.writeString(this.coupons_bg);
			parcel.writeString(this.coupons_img);
		}
	}
}
