/*
 * Fragment counterpart of the activity base: in onActivityCreated it builds an AlertDialogManager
 * on the host activity and a GlobalMethods, which subclasses reach through the getters or the
 * replaceFragment helper.
 */
package app.mobi.getassist.baseclasses;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.GlobalMethods;

public class BaseFragment extends Fragment {
    protected AlertDialogManager alertDialogManager;
    /**
     * Package-private, unlike alertDialogManager, so subclasses in other packages must use
     * getGlobalMethods.
     */
    GlobalMethods globalMethods;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both fields stay null until this callback runs, so the getters and replaceFragment are
        // usable only afterwards.
        super.onActivityCreated(savedInstanceState);
        alertDialogManager = new AlertDialogManager(getActivity());
        globalMethods=new GlobalMethods();
    }

    public AlertDialogManager getAlertDialogManager() {
        return alertDialogManager;
    }

    public GlobalMethods getGlobalMethods() {
        return globalMethods;
    }
    protected void replaceFragment(FragmentActivity activity, Fragment fragment) {
        globalMethods.replaceFragment(fragment, activity);
    }
}
