// Stand-in for the Tencent search SDK's BaseObject: the status of a reply (0 = ok).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
}
