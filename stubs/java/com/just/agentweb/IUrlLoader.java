// Stand-in for AgentWeb's IUrlLoader (io.github.justson:agentweb-core, not served): loads
// pages into the AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
