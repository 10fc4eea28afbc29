/*
 * Result callback: success carries the request params and parsed data, failure a message.
 */
package com.selrelia.android.common.request;

import com.selrelia.android.common.protocal.request.Params;

/**
 * 网络请求回调
 */
public interface ZmCallBack<T> {

    void requestSuccess(Params params, T data);

    void requestFailure(String message);
}
