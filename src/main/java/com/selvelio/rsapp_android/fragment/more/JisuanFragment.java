/*
 * Shows a menu of social-insurance calculators and sends each tap to one of them. initView binds
 * the views and sets the toolbar title, and after that taps reach click. click opens five of the
 * six calculators as fragments through addFragment and the pension one as a separate activity. The
 * back view removes this fragment, and onDestroyView releases the bindings made in initView.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.main.YangLaoCalculatorActivity;
import com.selvelio.rsapp_android.base.BaseFragment;

public class JisuanFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.jiaofei)
    TextView jiaofei;
    @BindView(R.id.yanglao)
    TextView yanglao;
    @BindView(R.id.jisheng)
    TextView jisheng;
    @BindView(R.id.shengyu)
    TextView shengyu;
    @BindView(R.id.gongshang)
    TextView gongshang;
    @BindView(R.id.shiye)
    TextView shiye;
    Unbinder unbinder;
    /**
     * All six ids share one handler and the view id alone picks the target, so a new button listed
     * here also needs a case below or its tap does nothing.
     */
    @OnClick({R.id.jiaofei,R.id.yanglao, R.id.jisheng, R.id.shengyu, R.id.gongshang, R.id.shiye})
    void click(View view) {
        switch (view.getId()) {
            case R.id.jiaofei:
                //缴费基数
                addFragment(JisuanJiaofeiFragment.newInstance());
                break;
            case R.id.gongshang:
                //工伤待遇
                addFragment(JisuanGongshangFragment.newInstance());
                break;
            case R.id.jisheng:
                addFragment(JisuanJiShengFragment.newInstance());
                break;
            case R.id.shengyu:
                //生育待遇
                addFragment(JisuanShengyuFragment.newInstance());
                break;
            case R.id.shiye:
                //失业待遇
                addFragment(JisuanShiyeFragment.newInstance());
                break;
            case R.id.yanglao:
                //养老待遇
                startActivity(new Intent(getActivity(), YangLaoCalculatorActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jisuan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The returned Unbinder is kept for onDestroyView; toolbarTitle and the other bound fields
        // stay null until this call.
        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText("社保计算器");
    }

    public static JisuanFragment newInstance() {
        return new JisuanFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initView having run, since unbinder is only set there; unbinding clears the
        // view fields and click listeners.
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        removeFragment();
    }

}
