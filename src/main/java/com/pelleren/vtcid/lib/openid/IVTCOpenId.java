/*
 * Callback contract receiving a request id, a result code and a data string.
 */
package com.pelleren.vtcid.lib.openid;

public interface IVTCOpenId {
    public abstract void requestResult(int requestId, int resultCode, String data);
}
