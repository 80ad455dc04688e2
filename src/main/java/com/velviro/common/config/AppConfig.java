package com.velviro.common.config;

import com.velviro.base.ui.bean.BTFConfigBean;

/**
 * 应用配置
 */
public class AppConfig {
    /** 版本名(与清单 versionName 一致), 版本检测时上传 */
    public static String APP_VERSION_NAME = "1.6.4";
    /** 蓝牙扫描时长(毫秒), 可在设置中修改 */
    public static int BLUETOOTH_SE_LECAN_DEFAYLTTIME = 5000;
    /** 蓝牙签到配置, 登录后由服务器 queryBTFSelect 取得 */
    public static BTFConfigBean bTFConfigBean = new BTFConfigBean();
}
