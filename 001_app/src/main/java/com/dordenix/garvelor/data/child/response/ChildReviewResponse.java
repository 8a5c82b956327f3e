/*
 * Immutable value holder for one review record that can be passed between Android components as a
 * Parcel. The constructor fills eight final fields and the getters return them. writeToParcel
 * flattens the fields in one fixed order, and CREATOR rebuilds an instance by reading that same
 * order back. The two orders must stay in step: adding or moving a field on only one side makes
 * every later read land on the wrong slot.
 */
package com.dordenix.garvelor.data.child.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.db.migration.DataModel;

@Keep
public final class ChildReviewResponse implements DataModel, Parcelable {
	public static final Creator<ChildReviewResponse> CREATOR = new Creator<ChildReviewResponse>() {
		@Override
		public final ChildReviewResponse createFromParcel(Parcel p) {
			// Java evaluates arguments left to right, so these reads take the parcel as string,
			// string, int, string, string, long, string, string. That is exactly the sequence
			// writeToParcel writes.
			return new ChildReviewResponse(
				p.readString(),
				p.readString(),
				p.readInt(),
				p.readString(),
				p.readString(),
				p.readLong(),
				p.readString(),
				p.readString()
			);
		}

		@Override
		public final ChildReviewResponse[] newArray(int size) {
			return new ChildReviewResponse[size];
		}
	};
	private final String reviewAvatar;
	private final String reviewDefaultAvatar;
	private final int reviewLength;
	private final String reviewResult;
	private final String reviewTeam;
	private final long reviewTime;
	private final String reviewType;
	private final String reviewer;

	public ChildReviewResponse(String reviewAvatar, String reviewDefaultAvatar, int reviewLength, String reviewResult, String reviewTeam, long reviewTime, String reviewType, String reviewer) {
		this.reviewAvatar = reviewAvatar;
		this.reviewDefaultAvatar = reviewDefaultAvatar;
		this.reviewLength = reviewLength;
		this.reviewResult = reviewResult;
		this.reviewTeam = reviewTeam;
		this.reviewTime = reviewTime;
		this.reviewType = reviewType;
		this.reviewer = reviewer;
	}

	public final String getReviewAvatar() {
		return this.reviewAvatar;
	}

	public final String getReviewDefaultAvatar() {
		return this.reviewDefaultAvatar;
	}

	public final int getReviewLength() {
		return this.reviewLength;
	}

	public final String getReviewResult() {
		return this.reviewResult;
	}

	public final String getReviewTeam() {
		return this.reviewTeam;
	}

	public final long getReviewTime() {
		return this.reviewTime;
	}

	public final String getReviewType() {
		return this.reviewType;
	}

	public final String getReviewer() {
		return this.reviewer;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.reviewAvatar);
		parcel.writeString(this.reviewDefaultAvatar);
		parcel.writeInt(this.reviewLength);
		parcel.writeString(this.reviewResult);
		parcel.writeString(this.reviewTeam);
		// reviewTime is written as a long, and the matching readLong in CREATOR keeps its full
		// 64-bit value instead of truncating it.
		parcel.writeLong(this.reviewTime);
		parcel.writeString(this.reviewType);
		parcel.writeString(this.reviewer);
	}
}
