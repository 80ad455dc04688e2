/*
 * Holds a function entry of an icon resource id, a display name and the Activity class to open. It
 * is Parcelable, writing and reading those three fields in the same order.
 */
package com.velviro.base.ui.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class MySelfViewBean implements Parcelable {
	private int functionPics; // 图标
	private String functionName; // 功能名字
	/**
	 * Stored as a Class object, so it crosses the parcel through writeValue and readValue rather
	 * than a typed call.
	 */
	private Class<? extends Activity> activityClass; // 功能模块

	public int getFunctionPics() {
		return functionPics;
	}

	public void setFunctionPics(int functionPics) {
		this.functionPics = functionPics;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public Class<? extends Activity> getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
	}

	public MySelfViewBean(int functionPics, String functionName, Class<? extends Activity> activityClass) {
		super();
		this.functionPics = functionPics;
		this.functionName = functionName;
		this.activityClass = activityClass;
	}

	public MySelfViewBean() {
		super();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The order is int, string, value; the CREATOR reads the fields back in this order, so both
	 * sides must change together.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(functionPics);
		dest.writeString(functionName);
		dest.writeValue(activityClass);
	}

	public static final Creator<MySelfViewBean> CREATOR = new Creator<MySelfViewBean>() {

		@Override
		public MySelfViewBean createFromParcel(Parcel source) {
			// An empty bean from the public no-argument constructor, filled field by field in
			// write order.
			MySelfViewBean indexViewBean = new MySelfViewBean();
			indexViewBean.functionPics = source.readInt();
			indexViewBean.functionName = source.readString();
			// written with writeValue, so it has to be read back with readValue
			indexViewBean.activityClass = (Class<? extends Activity>) source.readValue(
					MySelfViewBean.class.getClassLoader());
			return indexViewBean;
		}

		@Override
		public MySelfViewBean[] newArray(int size) {
			return new MySelfViewBean[size];
		}
	};

}
