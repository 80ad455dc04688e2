package com.velviro.base.ui.enums;

/**
 * 工单状态枚举类
 * 
 */
public enum TicketStatus {

	/**
	 * Codes are not ordinals: NOFINISH is -2, so map statuses by getValue().
	 */
	DISPATCH(0), // 待接单
	EXECUTION(1), // 执行中
	CHECKING(2), // 待审核
	RETURNVISIT(3), // 待回访
	FINISH(4), // 已完工
	CLOSED(5), // 已关闭
	NOFINISH(-2);// 未完工

	private int Value;

	private TicketStatus(int value) {
		setValue(value);
	}

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}

}
