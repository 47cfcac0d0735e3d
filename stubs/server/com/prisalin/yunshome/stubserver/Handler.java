// Stand-in server: computes the answer to one endpoint from the request and the store.
package com.prisalin.yunshome.stubserver;

public interface Handler {
    /**
     * Returns the data of a successful answer (wrapped by Envelope.ok), or an Envelope built by the
     * handler itself (a failure, or an answer in another server's own format).
     */
    Object handle(Call call) throws Exception;
}
