// Stand-in for the APM agent's marker annotation (com.welvilio.agent, not served) on instrumented classes.
package com.welvilio.agent.android.engine.external;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
