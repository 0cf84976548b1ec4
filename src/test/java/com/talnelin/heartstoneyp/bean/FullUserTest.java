/*
 * Checks FullUser's JSON reading and writing with JsonUtil. Fields are read from JSON, and the
 * avatar falls back to "avatar" when absent. A set avatar survives a toJson/fromJson round trip,
 * and truncated JSON or null gives null instead of throwing.
 */
package com.talnelin.heartstoneyp.bean;

import com.talnelin.heartstoneyp.json.JsonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FullUserTest {
    @Test
    public void profilesReadAndWriteAsJson() {
        FullUser user = FullUser.fromJson("{\"phone\":\"138\",\"qq\":\"10001\",\"location\":\"杭州\",\"gender\":\"f\","
                + "\"bio\":\"hi\",\"blog\":\"b.example\",\"friendImg\":3}");
        assertEquals("138", user.getPhone());
        assertEquals("杭州", user.getLocation());
        assertEquals(3, user.getFriendImg());
        assertEquals("no avatar given", "avatar", user.getAvatar());

        user.setAvatar("me.png");
        FullUser again = FullUser.fromJson(JsonUtil.toJson(user));
        assertEquals("me.png", again.getAvatar());
        assertEquals("10001", again.getQq());

        assertNull(FullUser.fromJson("{\"phone\":"));
        assertNull(FullUser.fromJson(null));
    }
}
