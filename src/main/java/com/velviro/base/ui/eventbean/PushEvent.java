/*
 * Carries the raw JSON string of a pass-through push message as an event.
 */
package com.velviro.base.ui.eventbean;

/**
 * 推送透传消息事件（json 字符串）
 */
public class PushEvent {
    private String json_str;

    public PushEvent(String json_str) {
        this.json_str = json_str;
    }

    public String getJson_str() {
        return json_str;
    }
}
