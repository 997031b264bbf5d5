package com.selvelio.rsapp_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * A step of a BaseFlowActivity: inflates getLayoutId(), hands the view to initView, and moves the
 * flow on (addFragment) or back (removeFragment) through the holding activity.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected BaseFlowActivity getHoldingActivity() {
        return (BaseFlowActivity) getActivity();
    }

    protected void addFragment(BaseFragment fragment) {
        getHoldingActivity().addFragment(fragment);
    }

    /**
     * Back one step; from the first step the activity closes.
     */
    protected void removeFragment() {
        getHoldingActivity().removeFragment();
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
