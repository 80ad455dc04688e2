/*
 * Lists the states of a repair report, each pairing the string code used in data, "0" to "3", with
 * a display name.
 */
package com.velviro.task.bean;

/**
 * 报修单状态
 *
 */
public enum  TicketReportStatus {
    UNTREATED("0","未处理"),
    TREATMENT("1","处理中"),
    PROCESSED("2","已处理"),
    WAIT("3","等待");

    private String value;
    private String valueName;

    TicketReportStatus(String value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }

    /**
     * Each constant is a single shared instance, so these setters change the code or name for
     * every user in the process.
     */
    public void setValue(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
