/*
 * Turns a URLSpan in the privacy popup's text into a clickable link. A click opens
 * SimpleWebActivity for the span's URL through the popup's context, and the link is drawn in a
 * fixed color without underline.
 */
package app.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galnetra.ddd.activity.SimpleWebActivity;
import com.galnetra.ddd.views.AppPrivacyPopView;

public class PrivacyLinkSpan extends ClickableSpan {
    public final URLSpan urlSpan;
    public final AppPrivacyPopView hostView;

    public PrivacyLinkSpan(AppPrivacyPopView view2, URLSpan uRLSpan) {
        this.hostView = view2;
        this.urlSpan = uRLSpan;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.hostView.context, SimpleWebActivity.class);
        // The URL is passed under the extra key "type" with an empty title, which is how
        // SimpleWebActivity receives it here.
        intent.putExtra("type", this.urlSpan.getURL());
        intent.putExtra("title", "");
        this.hostView.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setColor(Color.parseColor("#24B6D5"));
        textPaint.setUnderlineText(false);
    }
}
