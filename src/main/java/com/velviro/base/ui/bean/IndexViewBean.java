/*
 * Describes one function entry and makes it Parcelable. Each entry has an icon resource id, a
 * display name, the Activity class it opens, a flag for whether binding must be checked first, and
 * a key. writeToParcel writes the five fields in a set order, and CREATOR rebuilds a bean from the
 * no-argument constructor by reading them back in that order.
 */
package com.velviro.base.ui.bean;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public class IndexViewBean implements Parcelable {
    private int functionPics; // 图标
    private String functionName; // 功能名字
    /**
     * Holds a Class object rather than an Activity instance, so it travels through writeValue and
     * readValue instead of a typed Parcel call.
     */
    private Class<? extends Activity> activityClass; // 功能模块
    private boolean isNeedCheckBind; // 是否需要检查绑定
    private String functionKey; // 功能key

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

    public boolean isNeedCheckBind() {
        return isNeedCheckBind;
    }

    public void setNeedCheckBind(boolean isNeedCheckBind) {
        this.isNeedCheckBind = isNeedCheckBind;
    }

    public String getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(String functionKey) {
        this.functionKey = functionKey;
    }

    public IndexViewBean(int functionPics, String functionName,
                         Class<? extends Activity> activityClass, boolean isNeedCheckBind, String functionKey) {
        super();
        this.functionPics = functionPics;
        this.functionName = functionName;
        this.activityClass = activityClass;
        this.isNeedCheckBind = isNeedCheckBind;
        this.functionKey = functionKey;
    }

    public IndexViewBean() {
        super();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is int, string, value, byte, string. The reader in CREATOR must match it step for
     * step, or every later field reads the wrong data.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(functionPics);
        dest.writeString(functionName);
        dest.writeValue(activityClass);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isNeedCheckBind ? 1 : 0));
        dest.writeString(functionKey);
    }

    public static final Creator<IndexViewBean> CREATOR = new Creator<IndexViewBean>() {

        @Override
        public IndexViewBean createFromParcel(Parcel source) {
            // Starts from an empty bean and assigns each field directly in write order.
            IndexViewBean indexViewBean = new IndexViewBean();
            indexViewBean.functionPics = source.readInt();
            indexViewBean.functionName = source.readString();
            // written with writeValue, so it has to be read back with readValue
            indexViewBean.activityClass = (Class<? extends Activity>) source.readValue(IndexViewBean
                    .class.getClassLoader());
            // Any nonzero byte reads back as true.
            indexViewBean.isNeedCheckBind = source.readByte() != 0;
            indexViewBean.functionKey = source.readString();
            return indexViewBean;
        }

        @Override
        public IndexViewBean[] newArray(int size) {
            return new IndexViewBean[size];
        }
    };

}
