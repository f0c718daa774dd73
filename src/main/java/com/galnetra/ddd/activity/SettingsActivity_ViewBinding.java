/*
 * Connects the settings screen's layout views to a SettingsActivity and sends taps on eleven rows
 * to its onViewClicked method. The constructor looks up each view by id in the source hierarchy.
 * It copies some views into target fields and keeps every clickable row in this object's own
 * fields, so unbind can later remove the listeners. unbind is meant to run once after
 * construction: it drops the target, nulls its view fields and detaches the row listeners, and a
 * second call throws.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;
import com.galnetra.ddd.views.SwitchView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs; unbind reads a null here as proof that the bindings were
     * already cleared.
     */
    public SettingsActivity target;

    /**
     * Each of these View fields keeps one clickable row so unbind can remove its listener. Only
     * some rows are also stored on the target, so these references cannot be read back from it.
     */
    public View settingsActivedView;
    public View settingsAdjustView;
    public View settingsAutoadjustView;
    public View settingsLanguageView;
    public View settingsAboutView;
    public View settingsUsermanualView;
    public View settingsFaqView;
    public View settingGetparamView;
    public View settingsPhoneView;
    public View settingsUpdateView;
    public View settingsOtherView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that findRequiredView raises when the
        // layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.settings_actived, "field 'settingsActived' and method 'onViewClicked'");
        // castView checks the view's type before it is stored in the target field.
        target.settingsActived = Utils.castView(view, R.id.settings_actived, "field 'settingsActived'", RelativeLayout.class);
        settingsActivedView = view;
        // The debouncing listener filters rapid repeated taps before it hands the tap to the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same onViewClicked and passes the tapped view, so that
                // handler has to tell the rows apart from p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_adjust, "field 'settingsAdjust' and method 'onViewClicked'");
        // The cast result is thrown away, so the type check still runs but the target gets no
        // field for this row.
        Utils.castView(view, R.id.settings_adjust, "field 'settingsAdjust'", RelativeLayout.class);
        settingsAdjustView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_autoadjust, "field 'settingsAutoadjust' and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_autoadjust, "field 'settingsAutoadjust'", RelativeLayout.class);
        settingsAutoadjustView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_language, "field 'settingsLanguage' and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_language, "field 'settingsLanguage'", RelativeLayout.class);
        settingsLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_about, "field 'settingsAbout' and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_about, "field 'settingsAbout'", RelativeLayout.class);
        settingsAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These switches and text views get no listeners, so unbind only has to null their target
        // fields.
        target.eyetrackSwitch = Utils.findRequiredViewAsType(source, R.id.eyetrack_switch, "field 'eyetrackSwitch'", SwitchView.class);
        target.powermodeSwitch = Utils.findRequiredViewAsType(source, R.id.powermode_switch, "field 'powermodeSwitch'", SwitchView.class);
        target.languageTextView = Utils.findRequiredViewAsType(source, R.id.language_text_view, "field 'languageTextView'", TextView.class);
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'versionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.settings_usermanual, "field 'settingsUsermanual' and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_usermanual, "field 'settingsUsermanual'", RelativeLayout.class);
        settingsUsermanualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_faq, "field 'settingsFaq' and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_faq, "field 'settingsFaq'", RelativeLayout.class);
        settingsFaqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_getparam, "field 'settingGetparam' and method 'onViewClicked'");
        target.settingGetparam = Utils.castView(view, R.id.setting_getparam, "field 'settingGetparam'", RelativeLayout.class);
        settingGetparamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_phone, "field 'settingsPhone' and method 'onViewClicked'");
        target.settingsPhone = Utils.castView(view, R.id.settings_phone, "field 'settingsPhone'", RelativeLayout.class);
        settingsPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_update,
                "field 'settingsUpdate', method 'onViewClicked', and method 'onViewClicked'");
        Utils.castView(view, R.id.settings_update, "field 'settingsUpdate'", RelativeLayout.class);
        settingsUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lightSwitch = Utils.findRequiredViewAsType(source, R.id.light_switch, "field 'lightSwitch'", SwitchView.class);
        // This row has only a click handler and no target field, so no cast is done.
        view = Utils.findRequiredView(source, R.id.settings_other, "method 'onViewClicked'");
        settingsOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets target be nulled first while the fields of the old target are still
        // cleared.
        SettingsActivity t = target;
        // Rejects a second unbind call.
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Nulling these fields stops the activity from holding views it no longer owns.
        t.eyetrackSwitch = null;
        t.powermodeSwitch = null;
        t.languageTextView = null;
        t.versionTextView = null;
        t.settingGetparam = null;
        t.settingsPhone = null;
        t.lightSwitch = null;
        // Each anonymous listener holds the captured target, so removing the listener also removes
        // the view's path to the activity.
        settingsActivedView.setOnClickListener(null);
        settingsActivedView = null;
        settingsAdjustView.setOnClickListener(null);
        settingsAdjustView = null;
        settingsAutoadjustView.setOnClickListener(null);
        settingsAutoadjustView = null;
        settingsLanguageView.setOnClickListener(null);
        settingsLanguageView = null;
        settingsAboutView.setOnClickListener(null);
        settingsAboutView = null;
        settingsUsermanualView.setOnClickListener(null);
        settingsUsermanualView = null;
        settingsFaqView.setOnClickListener(null);
        settingsFaqView = null;
        settingGetparamView.setOnClickListener(null);
        settingGetparamView = null;
        settingsPhoneView.setOnClickListener(null);
        settingsPhoneView = null;
        settingsUpdateView.setOnClickListener(null);
        settingsUpdateView = null;
        settingsOtherView.setOnClickListener(null);
        settingsOtherView = null;
    }
}
