/*
 * Values of the response code field that BaseObserver and BaseCallBack switch on.
 */
package com.velviro.retrofitrxjavalibrary.http.config;

public class Constants {
    public static final int CODE_ERROR = 0;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_LOGIN_OVERDUE = -1;
}
