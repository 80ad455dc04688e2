/*
 * Describes one meeting as returned by a query: the inherited MeetingBean fields plus a nested
 * sign-in point and creator. formatQueryMeetingBeanData turns a JSON string into a list of these
 * beans through Gson and the JsonResultList wrapper. The Parcelable code lets a bean travel in an
 * Intent or Bundle. Writing flattens the nine inherited fields through getters and then appends
 * the two nested Parcelables, and reading rebuilds a bean in exactly that order through the
 * setters. SignPoint and CreateEmployee each parcel their own strings the same positional way.
 */
package com.velviro.meetsign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 查询会议
 */

public class QueryMeetingBean extends MeetingBean implements Parcelable{

    //签到点
    private SignPoint signPoint;

    //创建人
    private CreateEmployee createEmployee;

    public SignPoint getSignPoint() {
        return signPoint;
    }

    public void setSignPoint(SignPoint signPoint) {
        this.signPoint = signPoint;
    }

    public CreateEmployee getCreateEmployee() {
        return createEmployee;
    }

    public void setCreateEmployee(CreateEmployee createEmployee) {
        this.createEmployee = createEmployee;
    }

    public QueryMeetingBean(){}

    public QueryMeetingBean(String id, String code, String description, String startTime, String endTime, String name, String address, String status, int isNeedAuthorize, SignPoint signPoint, CreateEmployee createEmployee) {
        super(id, code, description, startTime, endTime, name, address, status, isNeedAuthorize);
        this.signPoint = signPoint;
        this.createEmployee = createEmployee;
    }

    /**
     * Only the two nested objects are set here; the inherited fields keep whatever the no-argument
     * MeetingBean constructor leaves.
     */
    public QueryMeetingBean(SignPoint signPoint, CreateEmployee createEmployee) {
        this.signPoint = signPoint;
        this.createEmployee = createEmployee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, code, description, start, end, name, address, status, then the
        // authorize flag as an int. CREATOR reads in this same order, so changing one side alone
        // shifts every later value into the wrong field.
        dest.writeString(getId());
        dest.writeString(getCode());
        dest.writeString(getDescription());
        dest.writeString(getStartTime());
        dest.writeString(getEndTime());
        dest.writeString(getName());
        dest.writeString(getAddress());
        dest.writeString(getStatus());
        dest.writeInt(getIsNeedAuthorize());
        // writeParcelable records the class name before the object, so a null signPoint or
        // createEmployee is written and read back as null.
        dest.writeParcelable(this.signPoint, flags);
        dest.writeParcelable(this.createEmployee, flags);
    }

    public static final Creator<QueryMeetingBean> CREATOR = new Creator<QueryMeetingBean>() {
        @Override
        public QueryMeetingBean createFromParcel(Parcel in) {
            // Built with the no-argument constructor and then filled field by field, in the write
            // order above.
            QueryMeetingBean bean = new QueryMeetingBean();
            bean.setId(in.readString());
            bean.setCode(in.readString());
            bean.setDescription(in.readString());
            bean.setStartTime(in.readString());
            bean.setEndTime(in.readString());
            bean.setName(in.readString());
            bean.setAddress(in.readString());
            bean.setStatus(in.readString());
            bean.setIsNeedAuthorize(in.readInt());
            // Each nested class's own loader is passed so that readParcelable can find that
            // class's CREATOR.
            bean.signPoint = in.readParcelable(SignPoint.class.getClassLoader());
            bean.createEmployee = in.readParcelable(CreateEmployee.class.getClassLoader());
            return bean;
        }

        @Override
        public QueryMeetingBean[] newArray(int size) {
            return new QueryMeetingBean[size];
        }
    };


    /**
     * When StringUtils.isBlank rejects the input, an empty ArrayList is returned without parsing.
     * Otherwise the string must be JSON that Gson can map onto JsonResultList, and the list inside
     * it is returned as it is.
     */
    public static List<QueryMeetingBean> formatQueryMeetingBeanData(String data){
        List<QueryMeetingBean> items = new ArrayList<QueryMeetingBean>();
        if (!StringUtils.isBlank(data)) {
            // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
            // builds QueryMeetingBean elements rather than untyped maps.
            JsonResultList<QueryMeetingBean> meetingList = GsonUtil.fromJson(data,
                    new TypeToken<JsonResultList<QueryMeetingBean>>() {
                    }.getType());
            items = meetingList.getResult();
        }
        return items;
    }

    public static class SignPoint implements Parcelable{

        //签到点id
        private String id;
        //签到点名称
        private String name;
        //签到点二维码
        private String code;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as id, name, code, which is the order the Parcel constructor below reads
            // them back.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.code);
        }

        public SignPoint(){}

        protected SignPoint(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.code = in.readString();
        }

        public static final Creator<SignPoint> CREATOR = new Creator<SignPoint>() {
            @Override
            public SignPoint createFromParcel(Parcel source) {
                return new SignPoint(source);
            }

            @Override
            public SignPoint[] newArray(int size) {
                return new SignPoint[size];
            }
        };
    }


    public static class CreateEmployee implements Parcelable{

        //创建人id
        private String id;
        //创建人名称
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public CreateEmployee(){}

        public CreateEmployee(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public static final Creator<CreateEmployee> CREATOR = new Creator<CreateEmployee>() {
            @Override
            public CreateEmployee createFromParcel(Parcel in) {
                CreateEmployee employee = new CreateEmployee();
                // With no Parcel constructor, the fields are assigned directly, id and then name,
                // mirroring writeToParcel.
                employee.id = in.readString();
                employee.name = in.readString();
                return employee;
            }

            @Override
            public CreateEmployee[] newArray(int size) {
                return new CreateEmployee[size];
            }
        };
    }


}
