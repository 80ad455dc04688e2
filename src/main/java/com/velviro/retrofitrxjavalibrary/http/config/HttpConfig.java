/*
 * Connect, read and write timeouts for the OkHttp client, in seconds.
 */
package com.velviro.retrofitrxjavalibrary.http.config;

public class HttpConfig {
    public static final long CONNEC_TIME = 10;
    public static final long READ_TIME = 10;
    public static final long WRITE_TIME = 10;
}
