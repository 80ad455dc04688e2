/*
 * Describes a sign point (QR code or Bluetooth) by its id, its name and the compound it belongs
 * to. It is used as an item in a picker view and passed between components as a Parcelable.
 * formatSignPointData parses a single JsonResultObject response into one bean, and the nested
 * Compounds object travels inside the same parcel.
 */
package com.velviro.attendance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.velviro.common.parsejson.util.JsonResultObject;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 签到点（二维码或蓝牙）
 */
public class SignPointBean implements Parcelable, IPickerViewData {

    private String id;
    private String name;
    private Compounds compounds;//所属小区

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Compounds getCompounds() {
        return compounds;
    }

    public SignPointBean() {
    }

    /**
     * Field order must mirror writeToParcel: id, name, then the nested Compounds parcel.
     */
    protected SignPointBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Compounds' class loader lets the nested object be rebuilt on read.
        this.compounds = in.readParcelable(Compounds.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.compounds, flags);
    }

    public static final Creator<SignPointBean> CREATOR = new Creator<SignPointBean>() {
        @Override
        public SignPointBean createFromParcel(Parcel source) {
            return new SignPointBean(source);
        }

        @Override
        public SignPointBean[] newArray(int size) {
            return new SignPointBean[size];
        }
    };

    /**
     * The picker shows the sign point's name as the row text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * Unlike the list parsers, blank or null input returns null rather than an empty object, so
     * callers must check for null before reading fields.
     */
    public static SignPointBean formatSignPointData(String json) {
        SignPointBean data = null;
        if (!StringUtils.isBlank(json)) {
            JsonResultObject<SignPointBean> result = GsonUtil.fromJson(json, new TypeToken<JsonResultObject<SignPointBean>>() {
            }.getType());
            data = result.getResult();
        }
        return data;
    }

    /**
     * Only the compound's id is carried; Gson leaves any other compound fields in the JSON
     * unmapped.
     */
    public static class Compounds implements Parcelable {
        private String id;

        public String getId() {
            return id;
        }

        public Compounds() {
        }

        protected Compounds(Parcel in) {
            this.id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
        }

        public static final Creator<Compounds> CREATOR = new Creator<Compounds>() {
            @Override
            public Compounds createFromParcel(Parcel source) {
                return new Compounds(source);
            }

            @Override
            public Compounds[] newArray(int size) {
                return new Compounds[size];
            }
        };
    }
}
