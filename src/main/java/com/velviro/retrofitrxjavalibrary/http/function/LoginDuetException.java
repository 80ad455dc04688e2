package com.velviro.retrofitrxjavalibrary.http.function;

/**
 * 文件说明: 失效登录
 */
public class LoginDuetException extends Exception {
}
