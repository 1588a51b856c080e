/*
 * Activity base that builds an AlertDialogManager and a GlobalMethods in onCreate and exposes them
 * to subclasses, plus a replaceFragment helper that hands the swap to GlobalMethods.
 */
package app.mobi.getassist.baseclasses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.GlobalMethods;

public class BaseActivity extends AppCompatActivity {
    private AlertDialogManager alertDialogManager;
    protected GlobalMethods globalMethods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helpers are created only after super.onCreate, so the getters return null before
        // onCreate has run.
        super.onCreate(savedInstanceState);
        alertDialogManager = new AlertDialogManager(this);
        globalMethods=new GlobalMethods();
    }

    public AlertDialogManager getAlertDialogManager() {
        return alertDialogManager;
    }


    public GlobalMethods getGlobalMethods() {
        return globalMethods;
    }

    /**
     * The arguments reach GlobalMethods.replaceFragment in the opposite order, fragment first.
     */
    public void replaceFragment(FragmentActivity activity, Fragment fragment) {
        globalMethods.replaceFragment(fragment, activity);
    }
}
