package com.velviro.task.bean;

/**
 * 工单类别
 *
 */
public enum TicketCategories {

    REPAIR(0), // 报修
    COMPLAINT(1), // 投诉
    EMPLOYEECOMLAINT(2), // 内部投诉
    PHENOMENON(3), // 随手拍
    DISPATCHCENTER(4), // 调度中心
    TRANSPORTATION(5), // 运输
    DUTY(6); // 值班任务

    private int value;

    TicketCategories(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
