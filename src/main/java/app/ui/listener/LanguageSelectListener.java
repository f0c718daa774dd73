/*
 * Language dialog handler. It shows the chosen language name, saves the language index, and
 * restarts the app from the splash screen.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;

import app.helper.AppUtils2;

import com.galnetra.ddd.activity.SettingsActivity;
import com.galnetra.ddd.activity.SplashActivity;

public class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public LanguageSelectListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.languageTextView.setText(activity.languages[which]);
        dialog.dismiss();
        AppUtils2.setAppLanguage(activity, which, true);
        Intent intent = new Intent(activity, SplashActivity.class);
        // These flags clear the existing task, so no screen from before the change stays on the
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
