/*
 * Stand-in for the WeChat open SDK (not on Maven Central): a payment request. WeChat is not
 * installed here, so sending one pays nothing.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
