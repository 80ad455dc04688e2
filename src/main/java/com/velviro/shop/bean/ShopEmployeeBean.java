/*
 * Holds one employee's link to a shop, with employee and shop identifiers, a name and two integer
 * permission flags, as a Parcelable so it can be passed between Android components. Every field is
 * a nullable wrapper or a String, and writeToParcel and the parcel constructor handle them in one
 * fixed order.
 */
package com.velviro.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopEmployeeBean implements Parcelable {
    /**
     * id
     */
    private Long id;
    /**
     * employeeId
     */
    private Long employeeId;
    /**
     * employeeName
     */
    private String employeeName;
    /**
     * can_inquiry
     */
    private Integer can_inquiry;
    /**
     * can_deliver
     */
    private Integer can_deliver;
    /**
     * 店铺uuid
     */
    private String shopUuid;
    /**
     * 店铺id
     */
    private Long shopId;

    public ShopEmployeeBean() {
    }

    public Long getId(){
        return id;
    }

    public void setId(Long id){
       this.id = id;
    }

    public Long getEmployeeId(){
        return employeeId;
    }

    public void setEmployeeId(Long employeeId){
       this.employeeId = employeeId;
    }

    public String getEmployeeName(){
        return employeeName;
    }

    public void setEmployeeName(String employeeName){
        this.employeeName = employeeName;
    }

    public Integer getCan_inquiry(){
        return can_inquiry;
    }

    public void setCan_inquiry(Integer can_inquiry){
       this.can_inquiry = can_inquiry;
    }

    public Integer getCan_deliver(){
        return can_deliver;
    }

    public void setCan_deliver(Integer can_deliver){
       this.can_deliver = can_deliver;
    }

    public String getShopUuid(){
        return shopUuid;
    }

    public void setShopUuid(String shopUuid){
        this.shopUuid = shopUuid;
    }

    public Long getShopId(){
        return shopId;
    }

    public void setShopId(Long shopId){
       this.shopId = shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each boxed value, so null ids and flags survive the
        // round trip, which writeLong or writeInt could not do because they take primitives.
        dest.writeValue(this.id);
        dest.writeValue(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeValue(this.can_inquiry);
        dest.writeValue(this.can_deliver);
        dest.writeString(this.shopUuid);
        dest.writeValue(this.shopId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, employeeId, name, the
     * two flags, shopUuid, shopId. A new field must go at the same position in both methods.
     */
    protected ShopEmployeeBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.employeeId = (Long) in.readValue(Long.class.getClassLoader());
        this.employeeName = in.readString();
        this.can_inquiry = (Integer) in.readValue(Integer.class.getClassLoader());
        this.can_deliver = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shopUuid = in.readString();
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<ShopEmployeeBean> CREATOR = new Creator<ShopEmployeeBean>() {
        @Override
        public ShopEmployeeBean createFromParcel(Parcel source) {
            return new ShopEmployeeBean(source);
        }

        @Override
        public ShopEmployeeBean[] newArray(int size) {
            return new ShopEmployeeBean[size];
        }
    };
}
