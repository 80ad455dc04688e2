/*
 * Holds one report entry (id, read and send times, status, receiving phone) plus two nested
 * employee objects that are themselves Parcelable. It is parcelled inside NoticeBean's smsReports
 * list. Its writeToParcel and CREATOR must keep the same field order, because the Parcel is read
 * back by position.
 */
package com.velviro.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeSmsReportsBean implements Parcelable{
	private String id;
	private String readTime;
	private String sendTime;
	private String status;
	private String receivePhone;
	private ReceiveEmployeeBean receiveEmployee;
	private SendEmployeeBean senderEmployee;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReadTime() {
		return readTime;
	}
	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getReceivePhone() {
		return receivePhone;
	}
	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}
	public ReceiveEmployeeBean getReceiveEmployee() {
		return receiveEmployee;
	}
	public void setReceiveEmployee(ReceiveEmployeeBean receiveEmployee) {
		this.receiveEmployee = receiveEmployee;
	}
	public SendEmployeeBean getSenderEmployee() {
		return senderEmployee;
	}
	public void setSenderEmployee(SendEmployeeBean senderEmployee) {
		this.senderEmployee = senderEmployee;
	}
	public NoticeSmsReportsBean() {
	}
	public NoticeSmsReportsBean(String id, String readTime, String sendTime,String status,
			String receivePhone, ReceiveEmployeeBean receiveEmployee,
			SendEmployeeBean senderEmployee) {
		this.id = id;
		this.readTime = readTime;
		this.sendTime = sendTime;
		this.status = status;
		this.receivePhone = receivePhone;
		this.receiveEmployee = receiveEmployee;
		this.senderEmployee = senderEmployee;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.readTime);
		dest.writeString(this.sendTime);
		dest.writeString(this.status);
		dest.writeString(this.receivePhone);
		// writeParcelable writes the object's class name before its fields, or a null marker, so
		// readParcelable can rebuild the object or null. The flags are passed through unchanged.
		dest.writeParcelable(this.receiveEmployee, flags);
		dest.writeParcelable(this.senderEmployee, flags);
	}
	public static final Creator<NoticeSmsReportsBean> CREATOR = new Creator<NoticeSmsReportsBean>() {
		public NoticeSmsReportsBean createFromParcel(Parcel source) {
			// Fields are assigned in the order they were written above. Reading them in any other
			// order would shift every later value into the wrong field.
			NoticeSmsReportsBean cancelTaskEntity = new NoticeSmsReportsBean();
			cancelTaskEntity.id = source.readString();
			cancelTaskEntity.readTime = source.readString();
			cancelTaskEntity.sendTime = source.readString();
			cancelTaskEntity.status = source.readString();
			cancelTaskEntity.receivePhone = source.readString();
			// The class loader lets readParcelable resolve ReceiveEmployeeBean from the class name
			// stored in the Parcel.
			cancelTaskEntity.receiveEmployee = source.readParcelable(ReceiveEmployeeBean.class.getClassLoader());
			cancelTaskEntity.senderEmployee = source.readParcelable(SendEmployeeBean.class.getClassLoader());
			return cancelTaskEntity;
		}
		// Lets the platform allocate typed arrays of this class when it reads Parcelable arrays.
		public NoticeSmsReportsBean[] newArray(int size) {
			return new NoticeSmsReportsBean[size];
		}
	};

}
