// Stand-in for the iFlytek MSC InitListener (synthesizer initialisation callback).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
