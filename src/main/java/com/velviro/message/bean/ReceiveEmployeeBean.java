/*
 * Message receiver holding an id and a name, made Parcelable so it can travel in intents and
 * bundles.
 */
package com.velviro.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息接收人
 */
public class ReceiveEmployeeBean implements Parcelable {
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

	public ReceiveEmployeeBean() {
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
	 * Android uses CREATOR to rebuild receivers, and arrays of them, from a parcel.
	 */
	public static final Creator<ReceiveEmployeeBean> CREATOR = new Creator<ReceiveEmployeeBean>() {
		public ReceiveEmployeeBean createFromParcel(Parcel source) {
			ReceiveEmployeeBean bean = new ReceiveEmployeeBean();
			bean.id = source.readString();
			bean.name = source.readString();
			return bean;
		}

		public ReceiveEmployeeBean[] newArray(int size) {
			return new ReceiveEmployeeBean[size];
		}
	};
}
