/*
 * Builds the popup content once in the constructor. The agreement string is parsed as HTML, each
 * link span in it is swapped for a PrivacyLinkSpan over the same range, and both buttons route
 * through choose.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import app.view.PrivacyLinkSpan;

import com.galnetra.ddd.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * First-start privacy popup: the agreement text with its links opened in SimpleWebActivity, and
 * accept/decline buttons that report the choice to the listener.
 */
public class AppPrivacyPopView extends BasePopupWindow {

    public interface PrivacyListener {
        void onPrivacyChoice(boolean value);
    }

    public Context context;
    public PrivacyListener listener;

    public AppPrivacyPopView(Context context, PrivacyListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setContentView(createPopupById(R.layout.pop_privacy));
        TextView contentView = findViewById(R.id.content);
        Spanned html = Html.fromHtml(context.getString(R.string.privacy_content));
        // The SpannableStringBuilder copy makes the spans editable, so each link can be removed
        // and replaced.
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        // getSpans returns an array, so editing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new PrivacyLinkSpan(this, span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(text);
        // Without LinkMovementMethod, the TextView would not pass taps on to the spans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_sure).setOnClickListener(v -> choose(true));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> choose(false));
    }

    public final void choose(boolean value) {
        // The popup is dismissed before the listener runs; when the listener is null, only the
        // dismissal happens.
        dismiss(false);
        if (listener != null) {
            listener.onPrivacyChoice(value);
        }
    }
}
