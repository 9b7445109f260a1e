// Stand-in for the Tencent search SDK's HttpResponseListener: the answer or the failure of a request.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
