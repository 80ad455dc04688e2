/*
 * Models one patrol card log record as a tree of beans. The record holds an employee and a list of
 * ticket details. Each detail points to a points-project entry, which in turn holds a project
 * definition. formatPatrolCardLogData builds this tree from a JSON list response through Gson,
 * which fills the nested beans by field name. Every level implements Parcelable with a write
 * method and a Parcel constructor that must handle the same fields in the same order. Nested
 * objects go through writeParcelable and are read back with their own class loader, so each class
 * marshals only its own fields.
 */
package com.velviro.patrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velviro.common.parsejson.util.JsonResultList;
import com.velviro.common.util.GsonUtil;
import com.velviro.common.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Destription: 巡更卡日志
 */

public class PatrolCardLogBean implements Parcelable {

    /**
     * code : DT1532570856910
     * coordinates : 24.348,118.115
     * employee : {"authorities":"","birthday":"","compoundsList":"","dept":""," headPicUrl":null,"id":6,"jobs":1,"terminal":""}
     * employeeCompoundsId : 1
     * id : 88
     * inspectionTime : 02:54
     * ticketDetails : []
     */

    private String code;
    /**
     * Kept as one string. The sample above shows two comma-separated numbers, and nothing in this
     * class splits them.
     */
    private String coordinates;
    /**
     * Stays null when the JSON has no employee key. writeParcelable and readParcelable carry that
     * null through a round trip.
     */
    private EmployeeBean employee;
    private int employeeCompoundsId;
    private int id;
    /**
     * Stored as text just as received, for example 02:54 in the sample. No time parsing happens
     * here.
     */
    private String inspectionTime;
    /**
     * Null when the JSON has no ticketDetails key. After a Parcel round trip, the constructor
     * below always supplies a list object.
     */
    private List<TicketDetailsBean> ticketDetails;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    public int getEmployeeCompoundsId() {
        return employeeCompoundsId;
    }

    public void setEmployeeCompoundsId(int employeeCompoundsId) {
        this.employeeCompoundsId = employeeCompoundsId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public List<TicketDetailsBean> getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(List<TicketDetailsBean> ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor: two strings, the
        // employee, two ints, a string, then the list. flags is passed down so nested beans get
        // the same write flags.
        dest.writeString(this.code);
        dest.writeString(this.coordinates);
        // writeParcelable records the concrete class name before the employee's own fields, or a
        // null marker when employee is null.
        dest.writeParcelable(this.employee, flags);
        dest.writeInt(this.employeeCompoundsId);
        dest.writeInt(this.id);
        dest.writeString(this.inspectionTime);
        // writeList stores each element through writeValue, so each TicketDetailsBean is tagged as
        // a Parcelable and written with its class name.
        dest.writeList(this.ticketDetails);
    }

    public PatrolCardLogBean() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A mismatch shifts every later
     * read and corrupts the object instead of failing at compile time.
     */
    protected PatrolCardLogBean(Parcel in) {
        this.code = in.readString();
        this.coordinates = in.readString();
        // The class loader lets the Parcel find the CREATOR of EmployeeBean from the class name
        // stored by writeParcelable.
        this.employee = in.readParcelable(EmployeeBean.class.getClassLoader());
        this.employeeCompoundsId = in.readInt();
        this.id = in.readInt();
        this.inspectionTime = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first. The
        // loader resolves each TicketDetailsBean element.
        this.ticketDetails = new ArrayList<TicketDetailsBean>();
        in.readList(this.ticketDetails, TicketDetailsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PatrolCardLogBean> CREATOR = new Parcelable.Creator<PatrolCardLogBean>() {
        @Override
        public PatrolCardLogBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor so the reading logic lives in one place.
            return new PatrolCardLogBean(source);
        }

        @Override
        public PatrolCardLogBean[] newArray(int size) {
            return new PatrolCardLogBean[size];
        }
    };

    /**
     * Holds the employee object nested in each log record, as eight strings and two ints filled by
     * Gson by field name. The JSON sample above has no name or phone, so in that case those two
     * fields stay null.
     */
    public static class EmployeeBean implements Parcelable {
        /**
         * authorities :
         * birthday :
         * compoundsList :
         * dept :
         * headPicUrl: null
         * id : 6
         * jobs : 1
         * terminal :
         */

        private String authorities;
        private String birthday;
        private String compoundsList;
        private String dept;
        /**
         * The sample above carries this value as null. writeString and readString keep null as
         * null.
         */
        private String headPicUrl;
        private int id;
        private int jobs;
        private String name;
        private String phone;
        private String terminal;

        public String getAuthorities() {
            return authorities;
        }

        public void setAuthorities(String authorities) {
            this.authorities = authorities;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCompoundsList() {
            return compoundsList;
        }

        public void setCompoundsList(String compoundsList) {
            this.compoundsList = compoundsList;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJobs() {
            return jobs;
        }

        public void setJobs(int jobs) {
            this.jobs = jobs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the eight strings and two ints in declaration order, with id and jobs as the
            // only ints. The Parcel constructor below must read them in this same sequence.
            dest.writeString(this.authorities);
            dest.writeString(this.birthday);
            dest.writeString(this.compoundsList);
            dest.writeString(this.dept);
            dest.writeString(this.headPicUrl);
            dest.writeInt(this.id);
            dest.writeInt(this.jobs);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.terminal);
        }

        public EmployeeBean() {
        }

        /**
         * Mirrors writeToParcel field by field. Reading an int where a string was written would
         * misalign every field after it.
         */
        protected EmployeeBean(Parcel in) {
            this.authorities = in.readString();
            this.birthday = in.readString();
            this.compoundsList = in.readString();
            this.dept = in.readString();
            this.headPicUrl = in.readString();
            this.id = in.readInt();
            this.jobs = in.readInt();
            this.name = in.readString();
            this.phone = in.readString();
            this.terminal = in.readString();
        }

        public static final Parcelable.Creator<EmployeeBean> CREATOR = new Parcelable.Creator<EmployeeBean>() {
            @Override
            public EmployeeBean createFromParcel(Parcel source) {
                return new EmployeeBean(source);
            }

            @Override
            public EmployeeBean[] newArray(int size) {
                return new EmployeeBean[size];
            }
        };
    }

    /**
     * One entry of ticketDetails: its own id, a status, a ticket string and the points-project it
     * belongs to, which is nested one more level down.
     */
    public static class TicketDetailsBean implements Parcelable {
        /**
         * id : 3
         * inspectionPointsProject : {"id":29,"inspectionPoints":"1","inspectionProject":{"categories":"AAAA||DEFA||BBBB","code":"d91f","description":"巡更","id":31,"inspectionCategories":"AAAA:第一,第二,第三,第四,第五||DEFA:第一,第二,||BBBB:芒果,桔子,橙子","inspectionPointsProjectId":29}}
         * inspectionTicket : 与ticketDetails中id对应,例如[0,0,0,0,1,1]
         * status : -1
         */

        private int id;
        private InspectionPointsProjectBean inspectionPointsProject;
        /**
         * Kept as a single raw string, not a List. This class never splits or checks it.
         */
        private String inspectionTicket;
        /**
         * A plain int with no range check. The sample shows -1, so negative values arrive as
         * normal input.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public InspectionPointsProjectBean getInspectionPointsProject() {
            return inspectionPointsProject;
        }

        public void setInspectionPointsProject(InspectionPointsProjectBean inspectionPointsProject) {
            this.inspectionPointsProject = inspectionPointsProject;
        }

        public String getInspectionTicket() {
            return inspectionTicket;
        }

        public void setInspectionTicket(String inspectionTicket) {
            this.inspectionTicket = inspectionTicket;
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
            // Writes id, the nested project, the ticket string, then status. The Parcel
            // constructor reads them in this sequence.
            dest.writeInt(this.id);
            dest.writeParcelable(this.inspectionPointsProject, flags);
            dest.writeString(this.inspectionTicket);
            dest.writeInt(this.status);
        }

        public TicketDetailsBean() {
        }

        protected TicketDetailsBean(Parcel in) {
            this.id = in.readInt();
            // readParcelable uses this loader to find the CREATOR of InspectionPointsProjectBean.
            // A null written by writeParcelable comes back as null.
            this.inspectionPointsProject = in.readParcelable(InspectionPointsProjectBean.class.getClassLoader());
            this.inspectionTicket = in.readString();
            this.status = in.readInt();
        }

        public static final Parcelable.Creator<TicketDetailsBean> CREATOR = new Parcelable.Creator<TicketDetailsBean>() {
            @Override
            public TicketDetailsBean createFromParcel(Parcel source) {
                return new TicketDetailsBean(source);
            }

            @Override
            public TicketDetailsBean[] newArray(int size) {
                return new TicketDetailsBean[size];
            }
        };

        /**
         * Links a detail to its points entry and to a project definition, which is a bean of its
         * own.
         */
        public static class InspectionPointsProjectBean implements Parcelable {
            /**
             * id : 29
             * inspectionPoints : 1
             * inspectionProject : {"categories":"AAAA||DEFA||BBBB","code":"d91f","description":"巡更","id":31,"inspectionCategories":"AAAA:第一,第二,第三,第四,第五||DEFA:第一,第二,||BBBB:芒果,桔子,橙子","inspectionPointsProjectId":29}
             */

            private int id;
            /**
             * A String, not an int: the sample JSON sends "1" in quotes, and Gson maps it here as
             * text.
             */
            private String inspectionPoints;
            private InspectionProjectBean inspectionProject;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInspectionPoints() {
                return inspectionPoints;
            }

            public void setInspectionPoints(String inspectionPoints) {
                this.inspectionPoints = inspectionPoints;
            }

            public InspectionProjectBean getInspectionProject() {
                return inspectionProject;
            }

            public void setInspectionProject(InspectionProjectBean inspectionProject) {
                this.inspectionProject = inspectionProject;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes id, the points string, then the nested project. The constructor below
                // reads in the same order, so adding a field means changing both.
                dest.writeInt(this.id);
                dest.writeString(this.inspectionPoints);
                dest.writeParcelable(this.inspectionProject, flags);
            }

            public InspectionPointsProjectBean() {
            }

            /**
             * Reads id and the points string, then the nested project through its class loader.
             */
            protected InspectionPointsProjectBean(Parcel in) {
                this.id = in.readInt();
                this.inspectionPoints = in.readString();
                this.inspectionProject = in.readParcelable(InspectionProjectBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<InspectionPointsProjectBean> CREATOR = new Parcelable.Creator<InspectionPointsProjectBean>() {
                @Override
                public InspectionPointsProjectBean createFromParcel(Parcel source) {
                    return new InspectionPointsProjectBean(source);
                }

                @Override
                public InspectionPointsProjectBean[] newArray(int size) {
                    return new InspectionPointsProjectBean[size];
                }
            };

            /**
             * The project definition at the bottom of the tree. categories and
             * inspectionCategories are stored exactly as sent, as strings whose parts the sample
             * separates with || and commas. No splitting happens in this class. name is not in the
             * sample, so it stays null when the server leaves it out.
             */
            public static class InspectionProjectBean implements Parcelable {
                /**
                 * categories : AAAA||DEFA||BBBB
                 * code : d91f
                 * description : 巡更
                 * id : 31
                 * inspectionCategories : AAAA:第一,第二,第三,第四,第五||DEFA:第一,第二,||BBBB:芒果,桔子,橙子
                 * inspectionPointsProjectId : 29
                 */

                private String categories;
                private String code;
                private String description;
                private int id;
                private String inspectionCategories;
                /**
                 * An int here, as in InspectionTicketBean, while PatrolBean keeps a field of the
                 * same name as a String.
                 */
                private int inspectionPointsProjectId;
                private String name;

                public String getCategories() {
                    return categories;
                }

                public void setCategories(String categories) {
                    this.categories = categories;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getInspectionCategories() {
                    return inspectionCategories;
                }

                public void setInspectionCategories(String inspectionCategories) {
                    this.inspectionCategories = inspectionCategories;
                }

                public int getInspectionPointsProjectId() {
                    return inspectionPointsProjectId;
                }

                public void setInspectionPointsProjectId(int inspectionPointsProjectId) {
                    this.inspectionPointsProjectId = inspectionPointsProjectId;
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
                    // Five strings and two ints, interleaved in declaration order. The constructor
                    // must follow this exact sequence, with id and inspectionPointsProjectId read
                    // as ints.
                    dest.writeString(this.categories);
                    dest.writeString(this.code);
                    dest.writeString(this.description);
                    dest.writeInt(this.id);
                    dest.writeString(this.inspectionCategories);
                    dest.writeInt(this.inspectionPointsProjectId);
                    dest.writeString(this.name);
                }

                public InspectionProjectBean() {
                }

                /**
                 * Reads back in writeToParcel order. As the deepest bean it has no nested
                 * Parcelables and needs no class loader.
                 */
                protected InspectionProjectBean(Parcel in) {
                    this.categories = in.readString();
                    this.code = in.readString();
                    this.description = in.readString();
                    this.id = in.readInt();
                    this.inspectionCategories = in.readString();
                    this.inspectionPointsProjectId = in.readInt();
                    this.name = in.readString();
                }

                public static final Parcelable.Creator<InspectionProjectBean> CREATOR = new Parcelable.Creator<InspectionProjectBean>() {
                    @Override
                    public InspectionProjectBean createFromParcel(Parcel source) {
                        return new InspectionProjectBean(source);
                    }

                    @Override
                    public InspectionProjectBean[] newArray(int size) {
                        return new InspectionProjectBean[size];
                    }
                };
            }
        }
    }

    /**
     * Returns a new empty list for a null, empty or blank result. Otherwise it returns the list
     * from the parsed JsonResultList wrapper, whose employee and ticket detail objects Gson builds
     * from the generic type captured below.
     */
    public static List<PatrolCardLogBean> formatPatrolCardLogData(String result) {
        List<PatrolCardLogBean> patrolCardLogBeanList = new ArrayList<>();
        if (!StringUtils.isBlank(result)) {
            // The anonymous TypeToken subclass keeps JsonResultList<PatrolCardLogBean> at run
            // time. With a plain class literal, Gson would not know to build PatrolCardLogBean
            // elements.
            Type type = new TypeToken<JsonResultList<PatrolCardLogBean>>() {
            }.getType();
            JsonResultList<PatrolCardLogBean> jsonResultList = GsonUtil.fromJson(result, type);
            // Replaces the empty list with whatever getResult returns. The empty-list result above
            // holds only for blank input.
            patrolCardLogBeanList = jsonResultList.getResult();
        }

        return patrolCardLogBeanList;
    }
}
