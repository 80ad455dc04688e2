/*
 * Community message with title, date, text, picture link and web link, passed between screens as a
 * Parcelable and built from JSON responses. The parser gives an empty list when the response is
 * null or the parsed result is null.
 */
package com.velviro.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小区消息（村通知、专题、政务）
 */
public class MessagerBean implements Parcelable {
	private String title;
	private String createDate;
	private String textContent;
	private String picUrl;
	/** 网页链接，有值时打开网页 */
	private String wyUrls;

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getTextContent() {
		return textContent;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getWyUrls() {
		return wyUrls;
	}

	public MessagerBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel field by field, since
		// changing either side alone swaps field values.
		dest.writeString(this.title);
		dest.writeString(this.createDate);
		dest.writeString(this.textContent);
		dest.writeString(this.picUrl);
		dest.writeString(this.wyUrls);
	}

	public static final Creator<MessagerBean> CREATOR = new Creator<MessagerBean>() {
		public MessagerBean createFromParcel(Parcel source) {
			MessagerBean bean = new MessagerBean();
			bean.title = source.readString();
			bean.createDate = source.readString();
			bean.textContent = source.readString();
			bean.picUrl = source.readString();
			bean.wyUrls = source.readString();
			return bean;
		}

		public MessagerBean[] newArray(int size) {
			return new MessagerBean[size];
		}
	};

	/**
	 * 格式化处理消息数据
	 */
	public static List<MessagerBean> formatMessageData(JSONObject response) {
		// Starting with an empty list means a null response or a null result still gives callers a
		// non-null list.
		List<MessagerBean> result = new ArrayList<MessagerBean>();
		if (response != null) {
			// The JSONObject is turned back into text so Gson can parse it into the generic
			// wrapper described by the TypeToken.
			JsonResultList<MessagerBean> jsonData = GsonUtil.fromJson(response.toString(),
					new TypeToken<JsonResultList<MessagerBean>>() {
					}.getType());
			if (jsonData.getResult() != null) {
				result = jsonData.getResult();
			}
		}
		return result;
	}
}
