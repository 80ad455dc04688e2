/*
 * Holds one notice record that formatTaskData builds from JSON through Gson and that Android
 * components pass around as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle
 * the ten fields in the same order, because a Parcel is read back purely by position. A notice can
 * carry report entries as NoticeSmsReportsBean items and a nested list of further NoticeBean items
 * in smsList. That nested list is flattened recursively through the same two methods.
 */
package com.velviro.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoticeBean implements Parcelable {
	private String id;
	private String title;
	private String uuid;
	private String context;
	private String createTime;
	private String categories;
	private List<NoticeSmsReportsBean> smsReports;
	private String resourceEmployeeId;
	private String type;
	/**
	 * Nested notices of this same class. They are parcelled with writeList, so each element goes
	 * through this class's own writeToParcel.
	 */
	private List<NoticeBean> smsList;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCategories() {
		return categories;
	}
	public void setCategories(String categories) {
		this.categories = categories;
	}
	public List<NoticeSmsReportsBean> getSmsReports() {
		return smsReports;
	}

	public void setSmsReports(List<NoticeSmsReportsBean> smsReports) {
		this.smsReports = smsReports;
	}

	public String getResourceEmployeeId() {
		return resourceEmployeeId;
	}

	public void setResourceEmployeeId(String resourceEmployeeId) {
		this.resourceEmployeeId = resourceEmployeeId;
	}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

	public List<NoticeBean> getSmsList() {
		return smsList;
	}

	public void setSmsList(List<NoticeBean> smsList) {
		this.smsList = smsList;
	}

	public NoticeBean() {
	}
	public NoticeBean(String id, String title, String uuid, String context,
						 String createTime, String categories, List<NoticeSmsReportsBean> smsReports,
						 String resourceEmployeeId,String type,List<NoticeBean> smsList) {
		this.id = id;
		this.title = title;
		this.uuid = uuid;
		this.context = context;
		this.createTime = createTime;
		this.categories = categories;
		this.smsReports = smsReports;
		this.resourceEmployeeId = resourceEmployeeId;
		this.type = type;
		this.smsList = smsList;
	
	}
	
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.uuid);
		dest.writeString(this.context);
		dest.writeString(this.createTime);
		dest.writeString(this.categories);
		// writeList writes the element count and then each element tagged with its type, or -1 for
		// a null list, which readArrayList turns back into null.
		dest.writeList(this.smsReports);
		dest.writeString(this.resourceEmployeeId);
		dest.writeString(this.type);
		dest.writeList(this.smsList);
	}
	public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
		public NoticeBean createFromParcel(Parcel source) {
			NoticeBean cancelTaskEntity = new NoticeBean();
			cancelTaskEntity.id = source.readString();
			cancelTaskEntity.title = source.readString();
			cancelTaskEntity.uuid = source.readString();
			cancelTaskEntity.context = source.readString();
			cancelTaskEntity.createTime = source.readString();
			cancelTaskEntity.categories = source.readString();
			// readArrayList returns an ArrayList or null, whatever List type was set before
			// parcelling. The class loader lets it find NoticeSmsReportsBean's CREATOR.
			cancelTaskEntity.smsReports = source.readArrayList(NoticeSmsReportsBean.class.getClassLoader());
			cancelTaskEntity.resourceEmployeeId = source.readString();
			cancelTaskEntity.type = source.readString();
			cancelTaskEntity.smsList = source.readArrayList(NoticeBean.class.getClassLoader());
			return cancelTaskEntity;
		}
		public NoticeBean[] newArray(int size) {
			return new NoticeBean[size];
		}
	};
	/**
	 * 格式化处理消息数据
	 */
	public static List<NoticeBean> formatTaskData(String entity) {
		// Starts as an empty list, so blank input gives an empty list rather than null.
		List<NoticeBean> result = new ArrayList<NoticeBean>();
		if (!StringUtils.isBlank(entity)) {
			// The anonymous TypeToken subclass keeps the generic argument NoticeBean at runtime,
			// so Gson builds NoticeBean objects instead of generic maps.
			Type jsonType = new TypeToken<JsonResultList<NoticeBean>>() {
			}.getType();
			JsonResultList<NoticeBean> jsonData = (JsonResultList<NoticeBean>) GsonUtil.fromJson(entity,
					jsonType);
			// Replaces the empty default with the list held by the parsed wrapper, exactly as
			// getResult returns it.
			result = jsonData.getResult();
		} 
		return result;
	}
	
}
