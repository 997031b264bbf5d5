/*
 * Shows a screen with a toolbar and two entries, each of which pushes another fragment: shenqing
 * opens a YuyueSubmitFragment and wode opens a YuyueMineFragment, while the back button removes
 * this fragment. Views are bound in initView and released in onDestroyView.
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

public class YuyueFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)TextView toolbarTitle ;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yuyue;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this,rootView);
        toolbarTitle.setText("网上预约");
    }
    @OnClick(R.id.toolbar_back)
    void back(){
        removeFragment();
    }
    @OnClick(R.id.shenqing)
    void shenqing(){
        addFragment(YuyueSubmitFragment.newInstance());
    }
    @OnClick(R.id.wode)
    void my(){
        addFragment(YuyueMineFragment.newInstance());
    }
    public static YuyueFragment newInstance() {
        return new YuyueFragment();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbinder is assigned only in initView, so this relies on initView having run for the
        // current view.
        unbinder.unbind();

    }

}
