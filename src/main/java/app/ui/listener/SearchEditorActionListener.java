/*
 * Handles the keyboard's search key on the web search screen. Blank input shows a toast; otherwise
 * the query is saved to history, the search runs and the keyboard is hidden.
 */
package app.ui.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.helper.AppUtils2;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.WebSearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final WebSearchActivity activity;

    public SearchEditorActionListener(WebSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions skip all of this.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = activity.editText.getText().toString();
            if (AppUtils2.isNullOrBlank(query)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.search_empty), Toast.LENGTH_SHORT).show();
                return false;
            }
            activity.saveSearchHistory(query);
            WebSearchActivity.search(activity, query);
            // The window token comes from the editor view that fired the action.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false in every case lets the editor's default handling of the action also run.
        return false;
    }
}
