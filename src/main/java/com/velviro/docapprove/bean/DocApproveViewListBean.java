/*
 * Holds one entry's image resource id, title, optional badge count and position tag, and parcels
 * them in the order picId, title, counts, tagType, which the Parcel constructor reads back in the
 * same order.
 */
package com.velviro.docapprove.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DocApproveViewListBean implements Parcelable {

    private int picId; //图片资源ID
    private String title; //条目标题
    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    private String counts; //数量角标，默认为空,当值为空时，隐藏
    private int tagType; // 标识条目存在的位置.默认 0 为首页的第一个界面， 1 为首页的第二个界面， 2 为首页的第三个界面


    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public DocApproveViewListBean() {
    }

    /**
     * tagType is the first parameter although it is written last to the parcel; the no-arg
     * constructor instead leaves picId and tagType at 0 and both strings null.
     */
    public DocApproveViewListBean(int tagType, int picId, String title, String counts) {
        this.tagType = tagType;
        this.picId = picId;
        this.title = title;
        this.counts = counts;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints use writeInt and the strings writeString; this sequence must match the readInt
     * and readString calls in the Parcel constructor, or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picId);
        dest.writeString(this.title);
        dest.writeString(this.counts);
        dest.writeInt(this.tagType);
    }

    protected DocApproveViewListBean(Parcel in) {
        this.picId = in.readInt();
        this.title = in.readString();
        this.counts = in.readString();
        this.tagType = in.readInt();
    }

    public static final Creator<DocApproveViewListBean> CREATOR = new Creator<DocApproveViewListBean>() {
        @Override
        public DocApproveViewListBean createFromParcel(Parcel source) {
            return new DocApproveViewListBean(source);
        }

        @Override
        public DocApproveViewListBean[] newArray(int size) {
            return new DocApproveViewListBean[size];
        }
    };

}
