/*
 * Stand-in for the WeChat open SDK (not on Maven Central): a message to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries, e.g. WXTextObject. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String description;
}
