/*
 * Static fields shared across the app for network state, logged-in users, permissions, session,
 * screen metrics and location.
 */
package com.velviro.common.util;

import com.velviro.base.ui.bean.LocationBean;
import com.velviro.base.ui.bean.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局变量
 */
public class GlobalVariables {
    /** 网络模式: 0 无网络, 1 WIFI, 2 移动网络 */
    public static int net_mode;
    /** 当前设备登录的用户列表 */
    public static List<UserBean> global_userlist;
    /** 当前用户的权限(key: 权限值) */
    public static Map keyMap = new HashMap();
    /**
     * Login session id. AuthImageDownloader sends it as the JSESSIONID cookie on image requests
     * when it is not blank.
     */
    public static String sessionID;
    /** 屏幕信息 */
    public static int widthPixels;
    public static int heightPixels;
    public static float density;
    public static int densityDpi;
    /** 主页当前选中的标签 */
    public static int curIndicator;
    public static LocationBean globalLocationBean;
}
