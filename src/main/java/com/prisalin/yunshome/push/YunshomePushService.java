/*
 * Subclasses the push SDK's PushService without adding or overriding anything.
 */
package com.prisalin.yunshome.push;

import com.igexin.sdk.PushService;

public class YunshomePushService extends PushService {

}
