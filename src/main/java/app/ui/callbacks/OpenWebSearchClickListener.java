/*
 * Opens the web search screen from the browser fragment by starting WebSearchActivity through an
 * explicit intent.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.galnetra.ddd.activity.WebSearchActivity;
import com.galnetra.ddd.fragment.BrowserFragment;

public class OpenWebSearchClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public OpenWebSearchClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is built on the fragment's context, and startActivity is called on the
        // fragment rather than on an activity.
        Intent intent = new Intent(this.fragment.getContext(), WebSearchActivity.class);
        this.fragment.startActivity(intent);
    }
}
