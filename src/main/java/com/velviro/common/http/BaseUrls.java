/*
 * Holds the root server URL; its trailing slash lets relative paths append.
 */
package com.velviro.common.http;

public class BaseUrls {
    public static final String BASE_URL = "http://203.0.113.10:8080/";
}
