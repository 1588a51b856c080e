/*
 * Shows a spinner of budget choices read from a string-array resource and lets the user move on to
 * the next step of an open request. The spinner listener stores the chosen item in budgetString.
 * onClickNext then saves it to OpenRequestSingleton and swaps in MakeRequestFragment, or shows an
 * alert when the choice is empty or blank. A BudgetPresenter is attached with this fragment as its
 * view, but the list shown here comes only from resources, and ongetBudgetList just hides the
 * progress bar. A host activity that implements OpenRequestFragmentListner receives the title and
 * cancel calls.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.RegularSpinnerAdapter;
import app.mobi.getassist.baseclasses.BaseFragment;
import app.mobi.getassist.remote.Caller;
import app.mobi.getassist.ws.data.RequestBudgetData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BudgetFragment extends BaseFragment implements BudgetView {

    /**
     * Created in onCreateView and detached in onDestroy.
     */
    BudgetPresenter stepperPresnter;
    /**
     * Written on each spinner selection; stays null until the first selection callback.
     */
    private String budgetString;
    @BindView(R.id.budgetSpinner)
    public Spinner budgetSpinner;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private OpenRequestFragmentListner openRequestFragmentListner;
    private Unbinder unbinder;


    public static Fragment newInstance() {
        return new BudgetFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.orthree_fragment, container, false);
        // Binds budgetSpinner, progressBar and both click handlers to this view; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, mView);
        // The presenter gets a Caller built from this fragment's context and then takes this
        // fragment as its view.
        stepperPresnter = new BudgetPresenter(new Caller(getContext()));
        stepperPresnter.attachView(this);
        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arrays.asList returns a fixed-size list, so setBudgetList copies it into an ArrayList
        // before appending.
        List<String> budgetArray = Arrays.asList(getResources().getStringArray(R.array.budget_list));
        setBudgetList(budgetArray);
        // Null when the host activity does not implement the listener interface, so the title call
        // is skipped.
        if (openRequestFragmentListner != null) {
            openRequestFragmentListner.showTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws once the bindings are cleared, so the field is nulled and checked to make
        // sure it runs only once per view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this fragment.
        stepperPresnter.detachView();
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Only a host that implements the interface is kept; any other host leaves the field null.
        if (activity instanceof OpenRequestFragmentListner) {
            openRequestFragmentListner = (OpenRequestFragmentListner) activity;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity after it detaches.
        openRequestFragmentListner = null;
    }

    @OnClick(R.id.action_Next)
    public void onClickNext() {
        // Rejects null (nothing selected yet) and whitespace-only text such as the blank last
        // item.
        if (budgetString != null && !budgetString.trim().isEmpty()) {
            OpenRequestSingleton.getInstance().addBudget(budgetString);
            replaceFragment(getActivity(), MakeRequestFragment.newInstance());
        } else {
            getAlertDialogManager().showAlertDialog(getString(R.string.please_select_budget));
        }

    }


    @OnClick(R.id.cancelRequest)
    public void onClickCancleRequest() {
        openRequestFragmentListner.cancelRequest();
    }

    @Override
    public void showProgress() {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift while
        // the bar shows.
        budgetSpinner.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        budgetSpinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // Restores the spinner first, so the Snackbar, which is anchored to the spinner, has a
        // visible view to show from.
        hideProgress();
        Snackbar.make(budgetSpinner, errorMessage, Snackbar.LENGTH_SHORT).show();
    }


    private void setBudgetList(final List<String> strings) {
        RegularSpinnerAdapter mAdapetr = new RegularSpinnerAdapter(getContext());
        budgetSpinner.setVisibility(View.VISIBLE);
        List<String> budgetList = new ArrayList<>();
        budgetList.addAll(strings);
        // Adds one single-space item only to a non-empty list; for example, 4 resource entries
        // give 5 items, with the blank one at index 4. Choosing it sets budgetString to " ", which
        // onClickNext rejects.
        if (budgetList.size() > 0) {
            budgetList.add(" ");
        }
        mAdapetr.addItems(budgetList);
        budgetSpinner.setAdapter(mAdapetr);
        hideProgress();
        // Starts on the first resource entry.
        budgetSpinner.setSelection(0);
        budgetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the item from the adapter at the chosen position, so budgetString holds
                // the text exactly as shown, including the blank item.
                budgetString = (String) adapterView.getAdapter().getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void ongetBudgetList(List<RequestBudgetData> budgetData) {
        hideProgress();
    }
}
