package com.prisalin.ydweex.env;

/**
 * The server environment the pages run against: "PRO" or "UAT".
 */
public interface IEnv {
    String getEnv();
}
