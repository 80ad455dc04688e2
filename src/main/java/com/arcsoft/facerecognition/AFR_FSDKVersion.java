package com.arcsoft.facerecognition;

public class AFR_FSDKVersion {
    String mVersion = null;
    long lFeatureLevel = 0;

    /**
     * @brief 获取版本描述字符串信息
     *
     * @return
     *    版本描述字符串
     */
    @Override
    public String toString() {
        // Returns null until mVersion is filled in, unlike the default Object text.
        return mVersion;
    }

    /**
     * @brief 获取特征级别
     *
     * @return
     *    特征级别
     */
    public long getFeatureLevel() {
        return lFeatureLevel;
    }
}
