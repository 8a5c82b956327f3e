/*
 * Holds a list of coupon image pairs together with a long timestamp. Only the nested Asset
 * implements Parcelable, and it writes and reads its two strings in the same order. The outer
 * holder implements only DataModel.
 */
package com.dordenix.garvelor.data.payment.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.db.migration.DataModel;

import java.util.List;

public final class CouponListResponse implements DataModel {
	private final List<Asset> couponAssets;
	private final long validTs;

	/**
	 * The list reference is stored as given, with no copy or null check, so anyone holding the
	 * same list sees later changes through getCouponAssets.
	 */
	public CouponListResponse(List<Asset> couponAssets, long validTs) {
		this.couponAssets = couponAssets;
		this.validTs = validTs;
	}

	public final List<Asset> getCouponAssets() {
		return this.couponAssets;
	}

	public final long getValidTs() {
		return this.validTs;
	}

	@Keep
	public static final class Asset implements DataModel, Parcelable {
		public static final Creator<Asset> CREATOR = new Creator<Asset>() {
			@Override
			public final Asset createFromParcel(Parcel p) {
				// The first read becomes coupons_bg and the second becomes coupons_img, matching
				// writeToParcel.
				return new Asset(p.readString(), p.readString());
			}

			@Override
			public final Asset[] newArray(int size) {
				return new Asset[size];
			}
		};
		private final String coupons_bg;
		private final String coupons_img;

		public Asset(String coupons_bg, String coupons_img) {
			this.coupons_bg = coupons_bg;
			this.coupons_img = coupons_img;
		}

		public final String getCoupons_bg() {
			return this.coupons_bg;
		}

		public final String getCoupons_img() {
			return this.coupons_img;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(this.coupons_bg);
			parcel.writeString(this.coupons_img);
		}
	}
}
