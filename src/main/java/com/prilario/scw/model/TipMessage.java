package com.prilario.scw.model;

/**
 * Reply of "ewmsg": status "0" on success, ret the warning text for the point and its send time.
 */
public class TipMessage {
    private String status;
    private Ret ret;

    public String getStatus() {
        return status;
    }

    public Ret getRet() {
        return ret;
    }

    public static class Ret {
        private String msg;
        private String sendtime;

        public String getMsg() {
            return msg;
        }

        public String getSendtime() {
            return sendtime;
        }
    }
}
