// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the answer to a tag command.
package cn.jiguang.privates.push.api;

public class TagMessage {
    private int sequence, code;
    private String[] tags = new String[0];
    private String queryTag;
    private boolean queryTagValid;

    public int getSequence() { return sequence; }
    public int getCode() { return code; }
    public String[] getTags() { return tags; }
    public String getQueryTag() { return queryTag; }
    public boolean isQueryTagValid() { return queryTagValid; }
}
