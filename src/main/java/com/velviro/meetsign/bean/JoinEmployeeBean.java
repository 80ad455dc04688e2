/*
 * Attendee record that adds a sign-in state to the inherited employee data, where 1 means signed
 * in and 2 means not.
 */
package com.velviro.meetsign.bean;

import com.velviro.base.ui.bean.DistributionEmployeeBean;

/**
 * description： 参会人员（带签到状态）
 */

public class JoinEmployeeBean extends DistributionEmployeeBean {

    //签到状态 1:已签到，2：未签到
    private int state;

    public int getState() {
        return state;
    }
}
