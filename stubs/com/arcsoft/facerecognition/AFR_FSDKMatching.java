// Stand-in for the ArcSoft face recognition SDK similarity result com.arcsoft.facerecognition.AFR_FSDKMatching.
package com.arcsoft.facerecognition;

public class AFR_FSDKMatching {
    float mScore;

    public float getScore() {
        return mScore;
    }
}
