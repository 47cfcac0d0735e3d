// Stand-in for Getui push (com.igexin.sdk), not served by a registry: the result of a command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
