/*
 * Shows a download progress dialog: a progress bar, a size text in megabytes and a bold percent
 * text. Setters called before onCreate keep their values in the pending fields, because the bar
 * does not exist yet. onCreate inflates the custom layout when the style is 1, then copies the
 * stored values onto the bar. Each change to the bar goes through postProgressUpdate, which queues
 * message 0 on the handler. The handler then rebuilds both texts from the bar's current progress
 * and max. setProgressStyle must run before onCreate, because only style 1 creates the handler and
 * the views.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galnetra.ddd.R;

import java.text.NumberFormat;

public class DownloadProgressDialog extends AlertDialog {
    /**
     * Takes two megabyte values, each with two decimals; for example 1.5 and 10.0 become
     * "1.50M/10.00M".
     */
    public String sizeFormat = "%1.2fM/%2.2fM";
    public Drawable progressDrawable;
    /**
     * The constructor sets this format to show no fraction digits, so 0.456 is shown as "46%".
     */
    public NumberFormat percentFormat;
    public TextView percentText;
    public ProgressBar progressBar;
    /**
     * Only style 1 inflates the custom layout and creates the handler; with any other value
     * progressBar stays null.
     */
    public int progressStyle = 0;
    public TextView sizeText;
    /**
     * The pending fields hold values set while progressBar is still null; onCreate copies them
     * onto the bar once it exists.
     */
    public boolean pendingIndeterminate;
    public int pendingMax;
    public int pendingProgress;
    public int pendingSecondaryProgress;
    public int pendingIncrement;
    public int pendingSecondaryIncrement;
    public Drawable indeterminateDrawable;
    public CharSequence pendingMessage;
    public Handler handler;
    /**
     * Set by onStart and cleared by onStop.
     */
    public boolean started;

    public DownloadProgressDialog(Context context) {
        super(context);
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Applies the value at once when the bar exists; otherwise it is kept for onCreate, which
     * passes it back through this method.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            pendingIndeterminate = indeterminate;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (progressStyle == 1) {
            // The no-argument Handler binds to the looper of the thread that runs onCreate.
            // Messages are therefore handled there, and they can touch the views.
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Dividing by 1048576 converts raw bar values to the M units of sizeFormat;
                    // for example 1572864 becomes 1.5.
                    double progress = (double) progressBar.getProgress() / (1024.0D * 1024.0D);
                    double max = (double) progressBar.getMax() / (1024.0D * 1024.0D);
                    if (sizeFormat != null) {
                        sizeText.setText(String.format(sizeFormat, progress, max));
                    } else {
                        sizeText.setText("");
                    }

                    if (percentFormat != null) {
                        // With progress 1.5 and max 10.0 the ratio is 0.15, which percentFormat
                        // shows as "15%".
                        double percent = progress / max;
                        SpannableString tmp = new SpannableString(percentFormat.format(percent));
                        // StyleSpan(1) is Typeface.BOLD, and 33 is SPAN_INCLUSIVE_INCLUSIVE, so
                        // the whole percent string is bold.
                        tmp.setSpan(new StyleSpan(1), 0, tmp.length(), 33);
                        percentText.setText(tmp);
                    } else {
                        percentText.setText("");
                    }

                }
            };
            // The view is inflated with no parent and handed to setView before super.onCreate, so
            // AlertDialog includes it when it builds its content.
            View view = inflater.inflate(R.layout.download_progressbar, null);
            progressBar = view.findViewById(R.id.progress);
            sizeText = view.findViewById(R.id.size);
            percentText = view.findViewById(R.id.percent);
            setView(view);
        }

        // Max is copied before progress, because ProgressBar clamps progress to its max; a
        // progress set against the default max of 100 would be cut short.
        if (pendingMax > 0) {
            if (progressBar != null) {
                progressBar.setMax(pendingMax);
                postProgressUpdate();
            } else {
                pendingMax = pendingMax;
            }
        }

        if (pendingProgress > 0) {
            if (started) {
                progressBar.setProgress(pendingProgress);
                postProgressUpdate();
            } else {
                pendingProgress = pendingProgress;
            }
        }

        if (pendingSecondaryProgress > 0) {
            if (progressBar != null) {
                progressBar.setSecondaryProgress(pendingSecondaryProgress);
                postProgressUpdate();
            } else {
                pendingSecondaryProgress = pendingSecondaryProgress;
            }
        }

        // Increments are added on top of any progress already copied above.
        if (pendingIncrement > 0) {
            if (progressBar != null) {
                progressBar.incrementProgressBy(pendingIncrement);
                postProgressUpdate();
            } else {
                pendingIncrement += pendingIncrement;
            }
        }

        if (pendingSecondaryIncrement > 0) {
            if (progressBar != null) {
                progressBar.incrementSecondaryProgressBy(pendingSecondaryIncrement);
                postProgressUpdate();
            } else {
                pendingSecondaryIncrement += pendingSecondaryIncrement;
            }
        }

        if (progressDrawable != null) {
            if (progressBar != null) {
                progressBar.setProgressDrawable(progressDrawable);
            } else {
                progressDrawable = progressDrawable;
            }
        }

        if (indeterminateDrawable != null) {
            if (progressBar != null) {
                progressBar.setIndeterminateDrawable(indeterminateDrawable);
            } else {
                indeterminateDrawable = indeterminateDrawable;
            }
        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }

        // By now progressBar exists when the style is 1, so the stored flag is applied straight to
        // the bar.
        setIndeterminate(pendingIndeterminate);
        // Queues one redraw so both texts show the starting values.
        postProgressUpdate();
        super.onCreate(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        started = true;
    }

    public void onStop() {
        super.onStop();
        started = false;
    }

    /**
     * Before the bar exists, the message is only stored; onCreate passes it back here once the
     * views are set up.
     */
    public void setMessage(CharSequence message) {
        if (progressBar != null) {
            if (progressStyle == 1) {
                super.setMessage(message);
            } else {
                throw new NullPointerException();
            }
        } else {
            pendingMessage = message;
        }

    }

    /**
     * The hasMessages check merges a burst of updates into one message. The handler reads the bar
     * when it runs, so that one message still shows the latest values.
     */
    public final void postProgressUpdate() {
        if (progressStyle == 1 && handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }

    }

    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    /**
     * Same pattern as setIndeterminate: applied and redrawn when the bar exists, stored for
     * onCreate when it does not.
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            postProgressUpdate();
        } else {
            pendingMax = max;
        }
    }

    /**
     * Redraws the size and percent texts only when style 1 has created the handler.
     */
    public void setProgress(int value) {
        if (progressBar != null) {
            progressBar.setProgress(value);
            postProgressUpdate();
        } else {
            pendingProgress = value;
        }
    }

}
