/*
 * Holds fixed int and String tag values that screens exchange and compare against, grouped by
 * feature: employee pickers, approvals, meetings, attendance, patrol logs, app permission options,
 * OA documents and attendance list labels. Each is a compile-time constant, so javac copies its
 * value into every class that uses it, and a changed value only takes effect once those classes
 * are recompiled. The same numbers recur across groups, so a value only has meaning together with
 * the key it travelled under.
 */
package com.velviro.common.config;

public class TAGConstant {
    /**
     * 项目中Activity等之间传递数据通过Intent键值对的方式时，会事先定义好一些TAG标签
     */
    public static final int TAG_HOUR_CONTAINS_STATUS_N = -1;

    public static final int TAG_SELECT_EMPLOYEE_CHECKBOX = 0;//选择员工界面（复选）
    public static final int TAG_SELECT_EMPLOYEE_SINGLE = 1;//选择员工界面（单选）

    public static final int TAG_OA_ATTENDANCE_MAGANAGE = 1;//OA考勤管理

    public static final int TAG_ISLAST_APPROVE = 1;//是最后一级审批人,发起推送
    public static final int TAG_NO_ISLAST_APPROVE = 0;//不是最后一级审批人

    public static final int TAG_UPDATE_FSP = 0;//手动修改入库时间，不刷新列表
    public static final int TAG_UPDATE_FFB = 1;//手机不能用，批量修改入库时间时，刷新列表


    public static final int TAG_PATROL_TO_CASUALLY_ACTIVITY = 0;//点击跳转到随手拍界面


    public static final int TAG_IS_NEED_AUTHPTIZE_YES = 1;//新增会议的请假审批
    public static final int TAG_IS_NEED_AUTHPTIZE_NO = 0;//新增会议不需要请假审批

    /**
     * The doc-approve types form a contiguous range from 0 to 4.
     */
    public static final int TAG_DOCAPPROVE_TYPE_ZERO = 0;
    public static final int TAG_DOCAPPROVE_TYPE_ONE = 1;
    public static final int TAG_DOCAPPROVE_TYPE_TWO = 2;
    public static final int TAG_DOCAPPROVE_TYPE_THREE = 3;
    public static final int TAG_DOCAPPROVE_TYPE_FOUR = 4;//我发起流程不显示签收按钮


    /**
     * Signed and unsigned use 1 and 2, so a default int of 0 matches neither state.
     */
    public static final int TAG_MEETING_STATE_SIGNED = 1;//参会人员列表：已签到
    public static final int TAG_MEETING_STATE_UNSIGNED = 2;//参会人员列表：未签到


    public static final int TAG_FROM_DETAIL_UPDATE_MEETING = 0;//参会人员列表从详情界面来
    public static final int TAG_FROM_CREATE_MEETING = 1;//参会人员列表从新增界面来


    public static final int TAG_TYPE_ATTENDANCE_NORMAL = 0;//考勤
    public static final int TAG_TYPE_ATTENDANCE_REMOTE = 1;//远程考勤

    public static final int TAG_SIGN_IN = 0;//签到
    public static final int TAG_SIGN_OUT = 1;//签退

    public static final int TAG_PATROLCARDLOG_STATUS_N = 0;//代表異常
    public static final int TAG_PATROLCARDLOG_STATUS_Y = 1;//代表正常

    public static final int TAG_MEETINGSTATUS_NOBEGIN = 0;//会议未开始
    public static final int TAG_MEETINGSTATUS_ISING = 1;//会议进行中
    public static final int TAG_MEETINGSTATUS_ISEND = 2;//会议结束

    public static final int TAG_MONITOR_CN007_N1_ONE = 1;
    public static final int TAG_MONITOR_CN007_N1_TWO = 2;

    public static final int TAG_MONITOR_CN008_N1_ZERO = 0;
    public static final int TAG_MONITOR_CN008_N1_ONE = 1;//会议签到

    //    手机app权限配置
//1--------------------烟感监控
//2--------------------智能换气
//3--------------------蜂鸣器
//    手机app权限配置

    public static final int TAG_APP_SELECT_YGJ = 1;
    public static final int TAG_APP_SELECT_AIR = 2;
    public static final int TAG_APP_SELECT_HZGJ = 3;

    /**
     * These are Chinese display text, not codes, so any equality check against them needs exactly
     * the same characters.
     */
    public static final String TAG_NO_SIGN_IN = "未签到";//参会人员列表：未签到
    public static final String TAG_NO_SIGN_OUT = "未签退";//参会人员列表：未签退

    //    oa打开云文档申请审批界面
    public static final String TAG_OA_DOC = "1";//打开云文档申请审批界面

    //    OA云文档类型  W=word（doc、docx） X=Excel（xls、xlsx、csv） P=PPT  E=pdf T=txt
    public static final String TAG_WORD = "W";

    public static final String TAG_EXCEL_ONE = "X";

    public static final String TAG_EXCEL_TWO = "E";

    //    维修和巡查的类型和种类
    public static final String TAG_MAINTENANCE_TYPE_SSP = "随手拍";

    public static final String TAG_MAINTENANCE_CLASS_XC = "巡查";

    /**
     * Same text as TAG_MAINTENANCE_TYPE_SSP; as literal constants both refer to one interned
     * String, so == and equals agree for them.
     */
    public static final String TAG_MAINTENANCE_CLASS_SSP = "随手拍";

    //    oa上班列表显示类型----全部、待审核、实到、早退、迟到、请假、休假、加班、旷工
    public static final String TAG_CHECK_PENDING = "待审核";
    public static final String TAG_SIGNED = "实到";
    public static final String TAG_LEAVE_EARLY = "早退";
    public static final String TAG_BELATE = "迟到";
    public static final String TAG_VACATE = "请假";
    public static final String TAG_OVERTIME = "加班";
    public static final String TAG_ABSENTEEISM = "旷工";

    //    新的扫码登录来源：0手机QR码（默认），1蓝牙
    public static final String TAG_FROM_QRCODE = "0";
    public static final String TAG_FROM_BLUETOOTH = "1";

//    传递标识****************************************************************************

    /**
     * 当用户选择的员工时（请假、补卡、通讯录、签到等用到），会根据不同的界面往SelectEmployeeActivity跳转，事先定义好这些标签
     * 根据不同界面来跳转不同的页面
     */
    public static final int TAG_FROM_ADD_CONTACT = 0;//通讯录新增联系人界面，进入选择员工界面
    /**
     * The picker caller tags here are 0, 1 and 2, while TAG_FROM_ATTENDANCE_PERSON and
     * TAG_FROM_PATROL below are also 0, the same as TAG_FROM_ADD_CONTACT.
     */
    public static final int TAG_FROM_ATTENDANCE = 2;//签到受索人员,进入选择员工界面

    public static final int TAG_FROM_GROUP = 1;//通讯录群发界面，进入选择员工界面

    /**
     * Shares the value 1 with TAG_FROM_GROUP, so the number alone cannot tell these two callers
     * apart.
     */
    public static final int TAG_FROM_MEETING_SIGN = 1;//会议签到

    public static final int TAG_FROM_ATTENDANCE_PERSON = 0;//手机app参数设置
    public static final int TAG_FROM_PATROL = 0;//手机app参数设置


    //    我的
    public static final int SYSTEM_NOTICE = 0;//系统公告
    /**
     * All three of these equal 1, so they are distinct only from SYSTEM_NOTICE's 0, not from each
     * other.
     */
    public static final int PERSON_NOTICE = 1;//个人通知
    public static final int SEND_PERSON_NOTICE = 1;//发送个人通知
    public static final int RECEIVER_PERSON_NOTICE = 1;//接收个人通知


}
