/*
 * Wraps a CountDownTimer that writes the remaining seconds plus a suffix string into a TextView.
 * When time runs out, it re-enables the view, sets a final string and calls the optional listener.
 * The timer is built here but not started; callers start it through the public timer field.
 */
package app.helper;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.galnetra.ddd.R;

public class CountdownHelper {

    public CountDownTimer timer;
    public TextView textView;
    public OnFinishListener finishListener;

    public interface OnFinishListener {
        void finish();
    }

    public CountdownHelper(Context context, TextView textView, int seconds) {
        this.textView = textView;

        // Length is seconds times 1000 as an int, so counts above about 2.1 million seconds
        // overflow. Ticks come every 990 ms.
        timer = new CountDownTimer(seconds * 1000, 990) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division lets a tick that lands just under a
                // whole second show that second. For example, 59990 ms gives 60005/1000 = 60, not
                // 59.
                textView.setText((millisUntilFinished + 15) / 1000 +
                        context.getResources().getString(R.string.rn_string_controls_volumeSec));
            }

            @Override
            public void onFinish() {
                if (textView == null) {
                    return;
                }
                textView.setEnabled(true);
                textView.setText(context.getResources().getString(R.string.rn_string_480));

                if (finishListener != null) {
                    finishListener.finish();
                }
            }

        };
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

}
