// Stand-in for Snacky (not served): builds a material Snackbar on the given view, or on the activity's content, with the text, duration, colour and action asked for.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {
    private static final int WARNING = Color.rgb(0xFF, 0xA0, 0x00);

    private View view;
    private Activity activity;
    private CharSequence text = "";
    private int duration = Snackbar.LENGTH_SHORT;
    private Integer backgroundColor;
    private CharSequence actionText;
    private View.OnClickListener actionClickListener;

    public static Snacky builder() {
        return new Snacky();
    }

    public Snacky setView(View view) {
        this.view = view;
        return this;
    }

    public Snacky setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Snacky setText(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public Snacky setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snacky setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Snacky setActionText(CharSequence actionText) {
        this.actionText = actionText;
        return this;
    }

    public Snacky setActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
        return this;
    }

    /**
     * If neither a view nor an activity was set, this stub fails with a NullPointerException when
     * it reads the activity. Snacky instead throws an IllegalArgumentException that asks for a
     * view or an activity.
     */
    public Snackbar build() {
        View parent = view != null ? view : activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(parent, text, duration);
        if (backgroundColor != null) {
            snackbar.getView().setBackgroundColor(backgroundColor);
        }
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
        }
        if (actionText != null) {
            snackbar.setAction(actionText, actionClickListener == null ? v -> { } : actionClickListener);
            snackbar.setActionTextColor(Color.WHITE);
        }
        return snackbar;
    }

    public Snackbar warning() {
        backgroundColor = WARNING;
        Snackbar snackbar = build();
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(Color.BLACK);
        }
        snackbar.setActionTextColor(Color.BLACK);
        return snackbar;
    }
}
