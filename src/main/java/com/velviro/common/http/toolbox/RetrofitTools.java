/*
 * Builds an ApiService implementation through the shared RetroFactory instance's create method.
 */
package com.velviro.common.http.toolbox;

import com.velviro.common.http.ApiService;
import com.velviro.retrofitrxjavalibrary.RetroFactory;

public class RetrofitTools {

    /**
     * 获取ApiService对象
     */
    public static ApiService getApiService() {
        return RetroFactory.getInstance().create(ApiService.class);
    }
}
