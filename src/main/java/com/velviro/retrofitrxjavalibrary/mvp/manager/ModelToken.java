/*
 * Holds fully qualified model class names in the form DataModel.request needs for Class.forName.
 */
package com.velviro.retrofitrxjavalibrary.mvp.manager;

/**
 * 项目说明:确定M实体
 */
public class ModelToken {
    public static final String API_MVP_DATA = "com.velviro.mvpluhongkai.model.MvpModel";
    private static final String PACKAGE_NAME = "com.velviro.mvpluhongkai.model.";

}
