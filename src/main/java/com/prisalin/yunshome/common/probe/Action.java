/*
 * Serializable page-view record holding the operation type, system and page ids, and the current
 * user's id and name; ActionProbeHelper fills every field before sending it.
 */
package com.prisalin.yunshome.common.probe;

import java.io.Serializable;

public class Action implements Serializable {

    public String op_type;

    public String system_id;

    public String page_id;

    public String user_id;

    public String user_name;
}
