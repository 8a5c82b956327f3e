/*
 * Describes a dialog made of text and image strings, an int type and an optional
 * SpringFestivalVideo, and moves it through a Parcel. writeToParcel writes six plain fields, then
 * a presence flag, then the video's own fields. CREATOR reads the same sequence and hands the rest
 * of the parcel to SpringFestivalVideo.CREATOR when the flag is nonzero. Because the video goes
 * last, any field added after it must be read only after the video's own reads finish.
 */
package com.dordenix.garvelor.data.springfestival.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo;

import app.db.migration.DataModel;

@Keep
public final class SpringFestivalDialogResponse implements DataModel, Parcelable {
	public static final Creator<SpringFestivalDialogResponse> CREATOR = new Creator<SpringFestivalDialogResponse>() {
		@Override
		public final SpringFestivalDialogResponse createFromParcel(Parcel p) {
			// For a dialog with no video, the parcel ends after url, desc, cover, title, type,
			// shareCover and a 0. A video adds a 1 followed by whatever
			// SpringFestivalVideo.writeToParcel writes.
			return new SpringFestivalDialogResponse(
				p.readString(),
				p.readString(),
				p.readString(),
				p.readString(),
				p.readInt(),
				p.readString(),
				p.readInt() == 0 ? null : SpringFestivalVideo.CREATOR.createFromParcel(p)
			);
		}

		@Override
		public final SpringFestivalDialogResponse[] newArray(int size) {
			return new SpringFestivalDialogResponse[size];
		}
	};
	private final String url;
	private final String desc;
	private final String cover;
	private final String title;
	private final int type;
	private final String shareCover;
	private final SpringFestivalVideo video;

	public SpringFestivalDialogResponse(String url, String desc, String cover, String title, int type, String shareCover, SpringFestivalVideo video) {
		this.url = url;
		this.desc = desc;
		this.cover = cover;
		this.title = title;
		this.type = type;
		this.shareCover = shareCover;
		this.video = video;
	}

	public final String getCover() {
		return this.cover;
	}

	public final String getDesc() {
		return this.desc;
	}

	public final String getShareCover() {
		return this.shareCover;
	}

	public final String getTitle() {
		return this.title;
	}

	public final int getType() {
		return this.type;
	}

	public final String getUrl() {
		return this.url;
	}

	public final SpringFestivalVideo getVideo() {
		return this.video;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.url);
		parcel.writeString(this.desc);
		parcel.writeString(this.cover);
		parcel.writeString(this.title);
		// type is the only int among the plain fields and must stay fifth, matching the readInt in
		// CREATOR's fifth argument.
		parcel.writeInt(this.type);
		parcel.writeString(this.shareCover);
		// A leading 0 marks a missing video, 1 is followed by the video itself
		SpringFestivalVideo springFestivalVideo = this.video;
		if (springFestivalVideo == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			springFestivalVideo.writeToParcel(parcel, flags);
		}
	}
}
