package com.prisalin.emasweex;

import com.melmeno.weex.b.k;

/**
 * The page fragment the Weex fragment screen shows.
 */
public class WeexPageDelegate extends k {
}
