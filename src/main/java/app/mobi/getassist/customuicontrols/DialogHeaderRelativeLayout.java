/*
 * A reusable dialog header with a title, left and right text buttons and a search icon, inflated
 * from its own layout when constructed. Dialogs configure it through the show, set and callback
 * methods after setContentView. Each call changes only one child view, so a later call overrides
 * an earlier one on the same child.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mobi.getassist.R;

public class DialogHeaderRelativeLayout extends RelativeLayout {
    private TextView leftText;
    private TextView rightText;
    private TextView headerText;
    private ImageView imageSearch;


    public DialogHeaderRelativeLayout(Context context) {
        super(context);
        init();
    }

    public DialogHeaderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogHeaderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the header's children directly, so the
        // findViewById calls below find them; every constructor runs this before any setter can be
        // used.
        inflate(getContext(), R.layout.dialog_header, this);
        leftText = findViewById(R.id.headerLeftBtn);
        rightText = findViewById(R.id.headerRightBtn);
        headerText = findViewById(R.id.headerTxt);
        imageSearch = findViewById(R.id.image_search);
    }

    public void showHeaderText(boolean flag) {
        if (flag)
            headerText.setVisibility(View.VISIBLE);
        else
            headerText.setVisibility(View.GONE);
    }

    /**
     * Hiding uses INVISIBLE, which keeps the button's space in the layout; showHeaderText uses
     * GONE instead.
     */
    public void showLeftHeaderLayout(boolean flag) {
        if (flag)
            leftText.setVisibility(View.VISIBLE);
        else
            leftText.setVisibility(View.INVISIBLE);
    }

    /**
     * A null text hides the button, but a non-null text does not show it again; call
     * showLeftHeaderLayout(true) afterwards to undo an earlier hide.
     */
    public void setLeftText(String text) {
        if (text != null)
            leftText.setText(text);
        else
            leftText.setVisibility(View.INVISIBLE);

    }

    public void showRightHeaderButton(boolean flag) {
        if (flag)
            rightText.setVisibility(View.VISIBLE);
        else
            rightText.setVisibility(View.INVISIBLE);
    }

    public void setRightText(String text) {
        if (text != null)
            rightText.setText(text);
        else
            rightText.setVisibility(View.INVISIBLE);
    }

    public void setHeaderText(String text) {
        if (text != null) {
            headerText.setText(text);
        } else {
            headerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener is attached even while the button is hidden, but an invisible view receives no
     * clicks.
     */
    public void setLeftCallback(OnClickListener callback) {
        leftText.setOnClickListener(callback);
    }

    public void setRightCallback(OnClickListener callback) {
        rightText.setOnClickListener(callback);
    }

    public void showSearchVisibility(boolean flag) {
        if (flag)
            imageSearch.setVisibility(View.VISIBLE);
        else
            imageSearch.setVisibility(View.INVISIBLE);
    }

    public void setSearchClickListener(OnClickListener callback) {
        imageSearch.setOnClickListener(callback);
    }
}
