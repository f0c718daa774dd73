// Stand-in for AgentWeb's DefaultWebClient (io.github.justson:agentweb-core, not served): only
// the setting of how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }
}
