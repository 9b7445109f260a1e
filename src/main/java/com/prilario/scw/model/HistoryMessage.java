/*
 * Holds one entry of the msglist reply: send time, text and type, all strings.
 */
package com.prilario.scw.model;

/**
 * One past message; msgtype may be null.
 */
public class HistoryMessage {
    private String sendtime;
    private String content;
    private String msgtype;

    public String getSendtime() {
        return sendtime;
    }

    public String getContent() {
        return content;
    }

    public String getMsgtype() {
        return msgtype;
    }
}
