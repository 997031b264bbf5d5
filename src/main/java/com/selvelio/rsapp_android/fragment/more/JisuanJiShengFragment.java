/*
 * Takes a whole-number base amount and a chosen week range, then shows a daily amount, a day count
 * and their product. The week picker stores the chosen index in option, and jisuan reads that
 * index to pick the day count, so a calculation made before any pick uses index 0. Views are bound
 * in initView and released in onDestroyView.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.utils.CommonUtils;

import java.util.Arrays;

public class JisuanJiShengFragment extends BaseFragment {

    @BindView(R.id.et_jishu)
    EditText etJishu;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.week_container)
    RelativeLayout weekContainer;
    @BindView(R.id.result_one)
    TextView resultOne;
    @BindView(R.id.result_two)
    TextView resultTwo;
    @BindView(R.id.result_three)
    TextView resultThree;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_jisuan)
    Button btnJisuan;

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound views; it stays
     * null until initView runs.
     */
    Unbinder unbinder;
    @Override
    protected void initView(View view, Bundle savedInstance) {

            unbinder = ButterKnife.bind(this, view);
            toolbarTitle.setText("计生手术津贴计算器");

        }

    @OnClick(R.id.week_container)
    void week(){
        // The array order fixes the mapping: the picked index 0 to 3 is stored in option and later
        // turned into 15, 30, 42 or 90 days in jisuan.
        final String[] msg = {"8周以下","8-12周","12-28周","28周以上"};
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvWeek.setText(msg[options1]);
                option = options1;
            }
        }).setCancelText("取消").setSubmitText("确定").isCenterLabel(false).build();
        optionsPickerView.setPicker(Arrays.asList(msg),null,null);
        optionsPickerView.show();
    }
    /**
     * Index of the picked week range, 0 to 3; starting at 0 means the 15-day case applies until
     * the user picks.
     */
    int option = 0;

    @OnClick(R.id.btn_jisuan)
    void jisuan(){
        CommonUtils.hideKeyBoard(getActivity(),etJishu);
        int money;
        // Empty or non-numeric text makes parseInt throw, and an out-of-range value is thrown on
        // purpose, so both end in the same toast and early return, leaving earlier results on
        // screen; the bounds are inclusive, so 1800 and 9000 pass.
        try {
            money = Integer.parseInt(etJishu.getText().toString());
            if (money>9000||money<1800){
                throw new Exception();
            }

        }catch (Exception e){
            toast("请输入1800~9000之内的数值!");
            return;
        }

        int days = 15;
        switch (option){
            case 1:
                days = 30;
                break;
            case 2:
                days = 42;
                break;
            case 3:
                days = 90;
                break;
        }
        // The daily amount is 3.33% of the base: 3000 gives 99.90, and with index 2 (42 days) the
        // total shown is 4195.80.
        float one = (float) money * 3.33f / 100f;
        resultOne.setText(String.format("%.2f元",one));
        resultTwo.setText(days+"天");
        resultThree.setText(String.format("%.2f元",one*days));
    }
        @Override
    protected int getLayoutId() {
        return R.layout.fragment_jisuan_jisheng;
    }

    public static JisuanJiShengFragment newInstance(){
        return new JisuanJiShengFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.toolbar_back)
    void back() {
        removeFragment();
    }
}
