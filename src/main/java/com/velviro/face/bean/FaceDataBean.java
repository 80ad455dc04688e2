/*
 * Carries a face record, a string plus a feature byte array, between Android components as a
 * Parcelable. CREATOR rebuilds instances through the protected Parcel constructor, which reads
 * fields in the same order writeToParcel writes them.
 */
package com.velviro.face.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸信息
 */
public class FaceDataBean implements Parcelable {

private String faceData;
   public String getFaceData() {
      return faceData;
   }
   public void setFaceData(String faceData) {
      this.faceData = faceData;
   }
   /**
    * 人脸数据
    */
   private byte[] mFeatureData;

   public byte[] getmFeatureData() {
      return mFeatureData;
   }

   public void setmFeatureData(byte[] mFeatureData) {
      this.mFeatureData = mFeatureData;
   }

   public FaceDataBean() {
   }

   /**
    * Leaves faceData null; only the feature bytes are set.
    */
   public FaceDataBean(byte[] mFeatureData) {
      this.mFeatureData = mFeatureData;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The byte array is written before the string, and the Parcel constructor reads in that
      // order, so a change to either method must be mirrored in the other.
      dest.writeByteArray(this.mFeatureData);
      dest.writeString(this.faceData);
   }

   public static final Creator<FaceDataBean> CREATOR = new Creator<FaceDataBean>() {
      @Override
      public FaceDataBean createFromParcel(Parcel source) {
         return new FaceDataBean(source);
      }

      @Override
      public FaceDataBean[] newArray(int size) {
         return new FaceDataBean[size];
      }
   };

   protected FaceDataBean(Parcel in) {
      this.mFeatureData = in.createByteArray();
      this.faceData = in.readString();
   }
}
