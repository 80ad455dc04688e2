// Stand-in for the Hyphenate (Easemob) IM SDK exception com.hyphenate.exceptions.HyphenateException.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String desc) {
        super(desc + " (" + errorCode + ")");
    }
}
