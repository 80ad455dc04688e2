/*
 * Holds one area's hand-car inspection summary, with its nested device list, and makes it
 * Parcelable so it can travel between screens in Intents or Bundles. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in that same order. CREATOR
 * lets the platform rebuild instances through that constructor. DevicesBean follows the same
 * pattern for each device, and the outer bean parcels the devices list element by element.
 */
package com.velviro.handcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AreaHandCarInspectionsBean implements Parcelable {

    /**
     * Kept separately from devices, so it need not equal devices.size().
     */
    private int inspectionCount;
    private int areaId;
    private String areaName;
    private List<DevicesBean> devices;

    public int getInspectionCount() {
        return inspectionCount;
    }

    public void setInspectionCount(int inspectionCount) {
        this.inspectionCount = inspectionCount;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.inspectionCount);
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
        // writeList writes each element with its type, which relies on DevicesBean being
        // Parcelable.
        dest.writeList(this.devices);
    }

    public AreaHandCarInspectionsBean() {
    }

    protected AreaHandCarInspectionsBean(Parcel in) {
        this.inspectionCount = in.readInt();
        this.areaId = in.readInt();
        this.areaName = in.readString();
        // Creating the list before readList means devices is always non-null after unparceling.
        this.devices = new ArrayList<DevicesBean>();
        // DevicesBean's class loader is passed so the nested class can be found when the elements
        // are rebuilt.
        in.readList(this.devices, DevicesBean.class.getClassLoader());
    }

    /**
     * Parcelable readers look up this static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<AreaHandCarInspectionsBean> CREATOR = new Creator<AreaHandCarInspectionsBean>() {
        @Override
        public AreaHandCarInspectionsBean createFromParcel(Parcel source) {
            return new AreaHandCarInspectionsBean(source);
        }

        @Override
        public AreaHandCarInspectionsBean[] newArray(int size) {
            return new AreaHandCarInspectionsBean[size];
        }
    };

    /**
     * Describes one device in the area; it is parcelled on its own so it can be stored inside the
     * outer bean's devices list.
     */
    public static class DevicesBean implements Parcelable {
        private int bluetoothDeviceId;
        private String code;
        private int compoundsId;
        private int id;
        private String name;

        public int getBluetoothDeviceId() {
            return bluetoothDeviceId;
        }

        public void setBluetoothDeviceId(int bluetoothDeviceId) {
            this.bluetoothDeviceId = bluetoothDeviceId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCompoundsId() {
            return compoundsId;
        }

        public void setCompoundsId(int compoundsId) {
            this.compoundsId = compoundsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bluetoothDeviceId);
            dest.writeString(this.code);
            dest.writeInt(this.compoundsId);
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        public DevicesBean() {
        }

        /**
         * Reads in the same order writeToParcel writes, so the two must change together.
         */
        protected DevicesBean(Parcel in) {
            this.bluetoothDeviceId = in.readInt();
            this.code = in.readString();
            this.compoundsId = in.readInt();
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<DevicesBean> CREATOR = new Parcelable.Creator<DevicesBean>() {
            @Override
            public DevicesBean createFromParcel(Parcel source) {
                return new DevicesBean(source);
            }

            @Override
            public DevicesBean[] newArray(int size) {
                return new DevicesBean[size];
            }
        };
    }
}
