// Stand-in for XDroidMvp's NetError: the error every failed request ends in.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public NetError(String message, Throwable cause) {
        super(message, cause);
    }
}
