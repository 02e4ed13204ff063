package com.pelnefen.game.fcm.model;

import com.pelnefen.game.fcm.TimeUtils;

import java.util.Map;

/**
 * The server's anti-addiction settings for minors: the allowed play window (clock times such as
 * "08:00"), whether today is a holiday, whether minors may play at all, and message texts by type
 * ("play_time", "holiday_time", "normal_time").
 */
public class FcmConfig {
    public int is_holiday;
    public int minor_allowed;
    public String start_time;
    public String end_time;
    public Map<String, String> messages;

    public int obtainStartTime() {
        return TimeUtils.parseTime(start_time);
    }

    public int obtainEndTime() {
        return TimeUtils.parseTime(end_time);
    }

    public String obtainMessageByType(String type) {
        return messages == null ? null : messages.get(type);
    }
}
