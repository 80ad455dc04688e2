// Stand-in for the ArcSoft face recognition SDK result code com.arcsoft.facerecognition.AFR_FSDKError.
package com.arcsoft.facerecognition;

public class AFR_FSDKError {
    public static final int MOK = 0;
    public static final int MERR_INVALID_PARAM = 2;
    public static final int MERR_NO_FACE_FEATURE = 0x7001;
    private final int code;

    AFR_FSDKError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
