/*
 * Confirmation screen shown after an open request. The boolean given to newInstance decides which
 * buttons appear: the request and grapevine buttons for a new user, or only the login button when
 * the user already exists. Clicks are forwarded to the host through OpenRequestFragmentListner,
 * which is captured in onAttach only if the host implements it and released in onDetach.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ORSuccessFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string.
     */
    private static final String USER_ALREADY_EXIST = "userExist";

    /**
     * Stays false when no arguments were set, which shows the request and grapevine buttons.
     */
    private boolean userExist;
    private OpenRequestFragmentListner openRequestFragmentListner;

    @BindView(R.id.gaRequestButton)
    Button mGotoRequestButton;

    @BindView(R.id.grapevineButton)
    Button mGotoGrapevineButton;

    @BindView(R.id.loginButton)
    Button mLoginButton;

    public ORSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * The flag travels in the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static Fragment newInstance(boolean userExist) {
        ORSuccessFragment fragment = new ORSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USER_ALREADY_EXIST, userExist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userExist = getArguments().getBoolean(USER_ALREADY_EXIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_or_success, container, false);
        // Binds the @BindView fields and @OnClick handlers before onViewCreated reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(userExist) {
            mGotoRequestButton.setVisibility(View.GONE);
            mGotoGrapevineButton.setVisibility(View.GONE);
            mLoginButton.setVisibility(View.VISIBLE);
        } else {
            mGotoRequestButton.setVisibility(View.VISIBLE);
            mGotoGrapevineButton.setVisibility(View.VISIBLE);
            mLoginButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.gaRequestButton})
    public void onClickgaRequestButton() {
        // true selects the request destination and false the grapevine one; what the host does
        // with it is up to the listener.
        openRequestFragmentListner.callMainActivity(true);
    }

    @OnClick({R.id.grapevineButton})
    public void onClickgrapevineButton() {
        openRequestFragmentListner.callMainActivity(false);
    }

    @OnClick({R.id.loginButton})
    public void onClickLogin() {
        openRequestFragmentListner.showLoginScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OpenRequestFragmentListner; otherwise the field stays null and
        // each click handler dereferences null.
        if (context instanceof OpenRequestFragmentListner) {
            openRequestFragmentListner = (OpenRequestFragmentListner) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openRequestFragmentListner = null;
    }


}
