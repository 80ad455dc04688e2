package com.arcsoft.facerecognition;

public class AFR_FSDKFace {
    public static final int FEATURE_SIZE = 22020; //人脸特征大小
    byte[] mFeatureData;/*人脸特征数组*/

    /**
     * @brief 拷贝构造函数
     *
     * @param in
     * 	源端实例化对象
     */
    public AFR_FSDKFace(AFR_FSDKFace in) {
        // Clones the array so the copy and its source never share feature bytes; a source whose
        // data is null throws NullPointerException.
        mFeatureData = in.getFeatureData().clone();
    }

    /**
     * @brief 类构造函数
     *
     */
    public AFR_FSDKFace() {
        mFeatureData = new byte[FEATURE_SIZE];
    }

    /**
     * @brief 类构造函数
     *
     * @param data
     * 	数据对象
     */
    public AFR_FSDKFace(byte[] data) {
        // Keeps the caller's array itself, so later writes to it change this feature.
        mFeatureData = data;
    }


    /**
     * @brief 获取特征数据
     *
     * @return
     * 	特征数据
     */
    public byte[] getFeatureData() {
        return mFeatureData;
    }

    /**
     * @brief 设置特征数据
     *
     * @param data
     * 	特征数据
     */
    public void setFeatureData(byte[] data) {
        mFeatureData = data;
    }

    /**
     * @brief 拷贝一个人脸特征
     *
     * @return
     * 	人脸特征对象
     */
    @Override
    public AFR_FSDKFace clone() {
        return new AFR_FSDKFace(this);
    }
}
