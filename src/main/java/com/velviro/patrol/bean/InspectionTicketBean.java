/*
 * Holds two integers, a points-project id and a status, and implements Parcelable so the object
 * can be put into a Bundle or Intent. writeToParcel and CREATOR share one fixed layout of two
 * ints, so a change to one side must be made on the other too, or the fields will swap or be
 * misread.
 */
package com.velviro.patrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionTicketBean implements Parcelable {


    /**
     * inspectionPointsProjectId : 1
     * status : 0
     */

    private int inspectionPointsProjectId;
    private int status;

    public InspectionTicketBean() {
        super();
    }

    public InspectionTicketBean(int inspectionPointsProjectId, int status) {
        super();
        this.inspectionPointsProjectId = inspectionPointsProjectId;
        this.status = status;
    }

    public int getInspectionPointsProjectId() {
        return inspectionPointsProjectId;
    }

    public void setInspectionPointsProjectId(int inspectionPointsProjectId) {
        this.inspectionPointsProjectId = inspectionPointsProjectId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and the status second. createFromParcel reads them back in the same
        // order.
        dest.writeInt(this.inspectionPointsProjectId);
        dest.writeInt(this.status);
    }


    public static final Creator<InspectionTicketBean> CREATOR = new Creator<InspectionTicketBean>() {

        @Override
        public InspectionTicketBean createFromParcel(Parcel source) {
            // Rebuilds the object through the no-argument constructor and setters. Each readInt
            // takes the next int from the Parcel, so the read order must match writeToParcel
            // exactly.
            InspectionTicketBean inspectionTicketBean = new InspectionTicketBean();
            inspectionTicketBean.setInspectionPointsProjectId(source.readInt());
            inspectionTicketBean.setStatus(source.readInt());
            return inspectionTicketBean;
        }

        @Override
        public InspectionTicketBean[] newArray(int size) {
            return new InspectionTicketBean[size];
        }
    };
}
