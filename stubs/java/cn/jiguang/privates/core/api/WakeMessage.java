// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: a wake-up callback.
package cn.jiguang.privates.core.api;

public class WakeMessage {
}
