/*
 * Stand-in for the WeChat open SDK (not on Maven Central): what IWXAPI.sendReq takes.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
