// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the answer to an alias command.
package cn.jiguang.privates.push.api;

public class AliasMessage {
    private int sequence, code;
    private String alias;

    public int getSequence() { return sequence; }
    public int getCode() { return code; }
    public String getAlias() { return alias; }
}
