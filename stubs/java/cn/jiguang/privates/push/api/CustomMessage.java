// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a pass-through message.
package cn.jiguang.privates.push.api;

public class CustomMessage {
    private String contentType, content;

    public String getContentType() { return contentType; }
    public String getContent() { return content; }
}
