// Stand-in for Getui push (com.igexin.sdk), not served by a registry: a notification the push connection showed.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
