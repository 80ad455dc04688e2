// Stand-in for the iFlytek MSC SpeechError (error handed to SynthesizerListener.onCompleted).
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return description + "(" + errorCode + ")";
    }
}
