/*
 * Shows a toolbar screen whose title is set in initView and whose back button removes the
 * fragment; the Unbinder obtained in initView is released in onDestroyView.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;

public class YuyueSubmitFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)TextView toolbarTitle ;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yuyue_submit;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,rootView);
        toolbarTitle.setText("网上预约");
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        removeFragment();
    }

    public static YuyueSubmitFragment newInstance() {
        return new YuyueSubmitFragment();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbinder is assigned only in initView, so this relies on initView having run for this
        // view.
        unbinder.unbind();

    }

}
