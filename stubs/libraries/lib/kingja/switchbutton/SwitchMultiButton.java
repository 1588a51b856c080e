// Stand-in for SwitchMultiButton (not served): a row of tabs, named by the layout's android:entries string array, of which one is selected; a tap selects a tab and tells the listener its position and text.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final int SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private OnSwitchListener listener;
    private int selected;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Tabs come only from android:entries, unlike the library, which reads its own switchTabs,
        // selectedTab and colour attributes. Because those attributes are ignored, the first tab
        // starts selected and the colours are fixed.
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "entries", 0);
        if (entries != 0) {
            for (CharSequence text : context.getResources().getTextArray(entries)) {
                addTab(text);
            }
        }
        showSelection();
    }

    private void addTab(CharSequence text) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(16, 16, 16, 16);
        tab.setOnClickListener(v -> {
            selected = position;
            showSelection();
            if (listener != null) {
                listener.onSwitch(position, text.toString());
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setBackgroundColor(i == selected ? SELECTED : Color.WHITE);
            tab.setTextColor(i == selected ? Color.WHITE : SELECTED);
        }
    }

    public int getSelectedTab() {
        return selected;
    }

    /** Selects a tab without telling the listener. */
    public void setSelectedTab(int position) {
        selected = position;
        showSelection();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
