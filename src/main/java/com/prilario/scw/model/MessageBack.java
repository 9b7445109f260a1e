package com.prilario.scw.model;

import java.util.List;

/**
 * Reply of "msglist": status "0" on success, ret the device's past messages.
 */
public class MessageBack {
    private String status;
    private List<HistoryMessage> ret;

    public String getStatus() {
        return status;
    }

    public List<HistoryMessage> getRet() {
        return ret;
    }
}
