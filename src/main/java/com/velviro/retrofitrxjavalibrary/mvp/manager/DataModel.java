/*
 * Creates a BaseModel from a fully qualified class name through reflection.
 */
package com.velviro.retrofitrxjavalibrary.mvp.manager;

import com.velviro.retrofitrxjavalibrary.mvp.base.BaseModel;

/**
 * 项目说明: 提供Model方法基于反射创建对象
 */
public class DataModel  {


    public static BaseModel request(String key) {
        BaseModel dataRequest = null;
        try {
            // The class needs an accessible no-argument constructor. An unknown name or a failed
            // construction prints the trace and returns null. A class that is not a BaseModel
            // throws ClassCastException instead.
            dataRequest = (BaseModel) Class.forName(key).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return dataRequest;
    }

}
