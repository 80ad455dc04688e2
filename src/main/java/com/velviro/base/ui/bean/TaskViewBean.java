/*
 * Describes one task entry for display. Each entry has an icon resource id, a name, the Activity
 * class to open, a count kept as text, an int that decides whether a status view shows, a category
 * and a status string. writeToParcel writes all seven fields in a fixed order, and CREATOR fills
 * an empty bean by reading them back in that order. Both lists must stay aligned whenever a field
 * changes.
 */
package com.velviro.base.ui.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class TaskViewBean implements Parcelable {
	private int functionPics; // 图标
	private String functionName; // 功能名字
	private Class<? extends Activity> activityClass; // 功能模块
	/**
	 * Kept as a String, so the count is parceled as text and may be null.
	 */
	private String num; // 数量
	/**
	 * An int rather than a boolean, so any value passes through the parcel unchanged instead of
	 * collapsing to 0 or 1.
	 */
	private int isCanShowView; // 是否显示	“业务状态”View
	private String functionCategories; // 业务类型
	private String functionStatus; // 业务状态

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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getIsCanShowView() {
		return isCanShowView;
	}

	public void setIsCanShowView(int isCanShowView) {
		this.isCanShowView = isCanShowView;
	}

	public String getFunctionCategories() {
		return functionCategories;
	}

	public void setFunctionCategories(String functionCategories) {
		this.functionCategories = functionCategories;
	}

	public String getFunctionStatus() {
		return functionStatus;
	}

	public void setFunctionStatus(String functionStatus) {
		this.functionStatus = functionStatus;
	}

	public TaskViewBean(int functionPics, String functionName, Class<? extends Activity> activityClass, String num,
			int isCanShowView, String functionCategories, String functionStatus) {
		super();
		this.functionPics = functionPics;
		this.functionName = functionName;
		this.activityClass = activityClass;
		this.num = num;
		this.isCanShowView = isCanShowView;
		this.functionCategories = functionCategories;
		this.functionStatus = functionStatus;
	}

	public TaskViewBean() {
		super();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The sequence is int, string, value, string, int, string, string; CREATOR reads the fields
	 * back in the same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(functionPics);
		dest.writeString(functionName);
		// The Activity class goes through writeValue because it is a Class object, not a plain
		// string or number.
		dest.writeValue(activityClass);
		dest.writeString(num);
		dest.writeInt(isCanShowView);
		dest.writeString(functionCategories);
		dest.writeString(functionStatus);
	}

	public static final Creator<TaskViewBean> CREATOR = new Creator<TaskViewBean>() {

		@Override
		public TaskViewBean createFromParcel(Parcel source) {
			// Starts from the public no-argument constructor and assigns fields directly in write
			// order.
			TaskViewBean taskViewBean = new TaskViewBean();
			taskViewBean.functionPics = source.readInt();
			taskViewBean.functionName = source.readString();
			// written with writeValue, so it has to be read back with readValue
			taskViewBean.activityClass = (Class<? extends Activity>) source.readValue(TaskViewBean.class
					.getClassLoader());
			taskViewBean.num = source.readString();
			taskViewBean.isCanShowView = source.readInt();
			taskViewBean.functionCategories = source.readString();
			taskViewBean.functionStatus = source.readString();
			return taskViewBean;
		}

		@Override
		public TaskViewBean[] newArray(int size) {
			return new TaskViewBean[size];
		}
	};

}
