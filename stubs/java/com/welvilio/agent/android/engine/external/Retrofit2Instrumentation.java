// Stand-in for the APM agent's Retrofit hooks (com.welvilio.agent, not served): builds through Retrofit itself.
package com.welvilio.agent.android.engine.external;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class Retrofit2Instrumentation {
    private Retrofit2Instrumentation() {
    }

    public static Retrofit.Builder client(Retrofit.Builder builder, OkHttpClient client) {
        return builder.client(client);
    }

    public static Retrofit build(Retrofit.Builder builder) {
        return builder.build();
    }
}
