/*
 * Message sender with an id and a name, laid out like the receiver type and likewise Parcelable.
 */
package com.velviro.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息发送人
 */
public class SendEmployeeBean implements Parcelable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SendEmployeeBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes id then name; createFromParcel reads them in the same order, so both sides must
		// change together.
		dest.writeString(this.id);
		dest.writeString(this.name);
	}

	/**
	 * Android uses CREATOR to rebuild senders, and arrays of them, from a parcel.
	 */
	public static final Creator<SendEmployeeBean> CREATOR = new Creator<SendEmployeeBean>() {
		public SendEmployeeBean createFromParcel(Parcel source) {
			SendEmployeeBean bean = new SendEmployeeBean();
			bean.id = source.readString();
			bean.name = source.readString();
			return bean;
		}

		public SendEmployeeBean[] newArray(int size) {
			return new SendEmployeeBean[size];
		}
	};
}
