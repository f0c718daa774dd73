// Stand-in for lib.ui.core's BottomSheet (a UI helper library, not served): a dialog shown at
// the bottom of the screen; its GridBuilder holds the grid items that the caller lays out.
package lib.ui.core.widget.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {
    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class GridBuilder {
        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView);
        }

        public Context context;
        public BottomSheet sheet;
        public OnSheetItemClickListener itemClickListener;
        public List<View> firstLineViews = new ArrayList<>();
        public List<View> secondLineViews = new ArrayList<>();
        public ViewGroup buttonContainer;
        public TextView closeButton;
        public int miniItemWidth = -1;
        public boolean showButton = true;
        public Typeface buttonTypeface;
        public CharSequence buttonText;
        public View.OnClickListener buttonClickListener;

        public GridBuilder(Context context) {
            this.context = context;
        }

        /**
         * Adds an icon with a title under it to line 0 (first) or 1 (second); tag comes back on the
         * item view handed to the item click listener.
         */
        public GridBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 16, 0, 16);
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            item.addView(image, new LinearLayout.LayoutParams(96, 96));
            TextView title = new TextView(context);
            title.setText(text);
            title.setGravity(Gravity.CENTER);
            item.addView(title);
            item.setTag(tag);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(sheet, v);
                    }
                }
            });
            (line == 1 ? secondLineViews : firstLineViews).add(item);
            return this;
        }

        public void addViewsInLine(List<View> views, LinearLayout line, int itemWidth) {
            for (View view : views) {
                line.addView(view, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
