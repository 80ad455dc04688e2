package com.velviro.shop.bean;

/**
 * 首页轮播图（ApiService.queryBanners 的返回项; 启动页原样存入 jkey_banner_json_data, 服务页按 IndexBannerBean 读取）
 */
public class MainBannerBean {
    /**
     * No accessors. The stored JSON is read back through IndexBannerBean instead.
     */
    private String id;
    private String picUrl;
    private String androidGotoUrl;
    private String bid;
}
