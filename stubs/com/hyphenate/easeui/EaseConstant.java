// Stand-in for the Easemob EaseUI constants class com.hyphenate.easeui.EaseConstant (extended by CtEmConstant).
package com.hyphenate.easeui;

public class EaseConstant {
}
