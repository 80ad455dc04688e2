/*
 * Gives each ticket handling step a string code and a display label. The codes "0" to "4" follow
 * declaration order but are stored separately, so reordering the constants leaves each code
 * unchanged.
 */
package com.velviro.task.bean;

/**
 * 工单报告类别（工单处理环节）
 *
 */
public enum TicketReportCategories {
    DISPATCH("0","分配人"),
    EXECUTION("1","处理人"),
    CHECKING("2","验收人"),
    SUPERVISION("3","监督人"),
    RETURNVISIT("4","回访人");

    private String value;
    private String valueName;

    TicketReportCategories(String value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    public String getValue() {
        return value;
    }

    public String getValueName() {
        return valueName;
    }
}
