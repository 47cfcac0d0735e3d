// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the answer to setting a mobile number.
package cn.jiguang.privates.push.api;

public class MobileNumberMessage {
}
