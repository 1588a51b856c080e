/*
 * Slide-in dialog that takes a username and password and lets the user pick the shared
 * CommonConstants.userRole through two tabs, with "1" for social and "2" for business. The layout
 * is set in the constructor and the views are wired in onCreate through init. Both the keyboard
 * Done action on the password field and the login button run validation, and on success they pass
 * the trimmed credentials to the listener given to setCallback. Both header callbacks dismiss the
 * dialog.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;

public class AddAccountDialogAlert extends SlideDialogBase {

    private DialogActionButtonListener listener;
    // Views
    private EditText editText_Username;
    private EditText editText_Password;
    private TextView textView_Error;
    private TextView socialCommunityTab;
    private TextView businessCommunityTab;

    private final Context context;

    /**
     * Constructor Initialization with context of Base
     *
     * @param context
     */
    public AddAccountDialogAlert(Context context) {
        super(context);

        this.context = context;

        // Runs after the base constructor has already requested the no-title feature, the order
        // the window requires.
        setContentView(R.layout.add_account_dialog);
    }

    /**
     * OnCreate Method
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Init Method
     */
    private void init() {

        DialogHeaderRelativeLayout headerLayout = findViewById(R.id.headerDialogLayout);
        editText_Username = findViewById(R.id.edtUsername);
        editText_Password = findViewById(R.id.edtPassword);
        textView_Error = findViewById(R.id.textViewError);

        socialCommunityTab = findViewById(R.id.socialCommunityTab);
        businessCommunityTab = findViewById(R.id.businessCommunityTab);

        // header
        headerLayout.setHeaderText(context.getString(R.string.add_account));
        headerLayout.showLeftHeaderLayout(true);
        // The right button is hidden even though its text and callback are set below.
        headerLayout.showRightHeaderButton(false);
        headerLayout.setLeftText(context.getString(R.string.cancel));
        headerLayout.setRightText(context.getString(R.string.sign_up));

        headerLayout.setLeftCallback(view -> dismiss());

        headerLayout.setRightCallback(view -> dismiss());

        editText_Password
                .setImeActionLabel(context.getString(R.string.login), EditorInfo.IME_ACTION_DONE);

        // edit text listener, click listener
        editText_Password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is handled; for any other action false is returned, so the
                // default editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    //hiding keypad
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before validation, whether or not the input passes.
                    inputManager.hideSoftInputFromWindow(editText_Password.getWindowToken(), 0);

                    if (validation()) {

                        listener.onClickLoginAddAccount(
                                editText_Username.getText().toString().trim(),
                                editText_Password.getText().toString().trim());
                    }

                    // The action counts as consumed even when validation fails and the error text
                    // is shown.
                    handled = true;
                }

                return handled;
            }
        });

        Button button_Login = findViewById(R.id.btnAddAccLogin);
        button_Login.setOnClickListener(view -> {

            if (validation()) {
                listener.onClickLoginAddAccount(editText_Username.getText().toString().trim(),
                        editText_Password.getText().toString().trim());
            }
        });

        // Each tab recolors both tabs and writes the static userRole, so the choice carries over
        // to later dialogs and to any other code that reads CommonConstants.userRole.
        socialCommunityTab.setOnClickListener(v -> {
            socialCommunityTab.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
            businessCommunityTab.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            CommonConstants.userRole = "1";
        });

        businessCommunityTab.setOnClickListener(v -> {
            socialCommunityTab.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            businessCommunityTab.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
            CommonConstants.userRole = "2";
        });

        // Restores the current role by clicking its tab; any value other than "1" selects the
        // business tab.
        if (CommonConstants.userRole.equals("1")) {
            socialCommunityTab.performClick();
        } else {
            businessCommunityTab.performClick();
        }
    }

    /**
     * Set DialogActionButtonListener Callback
     *
     * @param listener
     */
    public void setCallback(DialogActionButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Login Validation Method
     *
     * @return boolean
     */
    private boolean validation() {

        // Checks the trimmed fields in order, and the first empty case decides the message. For
        // example, username "  " with password "abc" trims to "" and "abc", which shows
        // username_blank. When both are filled, the error view is hidden.
        boolean isValid = true;

        String username = editText_Username.getText().toString().trim();
        String password = editText_Password.getText().toString().trim();

        if (username.length() == 0 && password.length() == 0) {

            textView_Error.setVisibility(View.VISIBLE);
            textView_Error.setText(context.getString(R.string.all_blank));
            editText_Username.requestFocus();

            isValid = false;

        } else if (username.length() == 0) {

            textView_Error.setVisibility(View.VISIBLE);
            textView_Error.setText(context.getString(R.string.username_blank));
            editText_Password.requestFocus();

            isValid = false;

        } else if (password.length() == 0) {

            textView_Error.setVisibility(View.VISIBLE);
            textView_Error.setText(context.getString(R.string.password_blank));
            editText_Username.requestFocus();

            isValid = false;

        } else {
            textView_Error.setVisibility(View.GONE);
        }

        return isValid;
    }

    /*
     * Login Callback Interface
     */
    public interface DialogActionButtonListener {

        /**
         * Receives the trimmed username and password after validation passes.
         */
        void onClickLoginAddAccount(String user, String password);

    }
}
