/*
 * Combines a base amount from 1800 to 9000, a three-way birth-order choice, a two-way radio choice
 * and a count of one or two babies into a day count. It then shows a daily amount, the days and
 * their product. The pickers and the radio listener only store state in taiNum, babyNum and isNan,
 * and jisuan reads that state each time it runs.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.selvelio.rsapp_android.utils.LogHelper;

import java.util.Arrays;

public class JisuanShengyuFragment extends BaseFragment {

    @BindView(R.id.tv_taici)
    TextView tvTaici;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.button_group)
    RadioGroup buttonGroup;
    @BindView(R.id.et_jishu)
    EditText etJishu;
    @BindView(R.id.bili_title)
    TextView biliTitle;
    @BindView(R.id.result_two)
    TextView resultTwo;
    @BindView(R.id.result_three)
    TextView resultThree;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_jisuan)
    Button btnJisuan;
    Unbinder unbinder;
    @BindView(R.id.result_one)
    TextView resultOne;
    @BindView(R.id.tv_geshu)
    TextView tvGeshu;
    @BindView(R.id.taici_container)
    RelativeLayout taiciContainer;
    @BindView(R.id.geshu_container)
    RelativeLayout geshuContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jisuan_shengyu;
    }

    @Override
    protected void initView(View view, Bundle savedInstance) {

        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText("生育津贴计算器");
        // rbRight is checked before the listener is attached, so no callback fires and isNan keeps
        // its default false, which matches the checked button.
        rbRight.setChecked(true);
        initListener();
    }

    void initListener() {
        buttonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only these two ids are handled; isNan is true while rb_left is checked.
                switch (checkedId) {
                    case R.id.rb_left:
                        isNan = true;
                        break;
                    case R.id.rb_right:
                        isNan = false;
                        break;
                }
            }
        });
    }


    /**
     * State read by jisuan: taiNum is the index 0 to 2 from taici, babyNum is 1 or 2 from geshu,
     * and isNan follows rb_left. The defaults match the first option of each picker and the
     * rbRight checked in initView.
     */
    int taiNum = 0;
    int babyNum = 1;
    boolean isNan = false;

    @OnClick(R.id.btn_jisuan)
    void jisuan() {
        CommonUtils.hideKeyBoard(getActivity(), etJishu);
        int money;
        // Empty or non-numeric input, or a value outside 1800 to 9000 inclusive, shows the toast
        // and leaves the previous results on screen.
        try {
            money = Integer.parseInt(etJishu.getText().toString());
            if (money > 9000 || money < 1800) {
                throw new Exception();
            }

        } catch (Exception e) {
            toast("请输入1800~9000之内的数值!");
            return;
        }
        LogHelper.LogE(taiNum + " " + babyNum);

        int day;
        // Indexes 0 and 2 share the same base days (90 if isNan, else 75), and index 1 gives 180
        // or 165; the picker only produces 0 to 2.
        switch (taiNum) {
            case 0:
                if (isNan) {
                    day = 90;
                } else {
                    day = 75;
                }
                break;
            case 1:
                if (isNan) {
                    day = 180;
                } else {
                    day = 165;
                }
                break;
            case 2:
                if (isNan) {
                    day = 90;
                } else {
                    day = 75;
                }
                break;
            default:
                day = 0;
        }

        float shuifen = (float) money * 3.33f / 100f;
        // Each baby adds 15 days on top of the base. Index 1 with isNan false and two babies gives
        // 165 + 30 = 195 days, and a base of 1800 gives 59.94 per day and 11688.30 in total.
        day += 15 * babyNum;
        resultOne.setText(String.format("%.2f元", shuifen));
        resultTwo.setText(day + "天");
        resultThree.setText(String.format("%.2f元", shuifen * day));
    }


    @OnClick(R.id.taici_container)
    void taici() {
        // The array order defines taiNum: the picked index is stored directly, so reordering these
        // labels changes which day counts apply.
        final String[] msg = {"一胎非晚育", "一胎晚育", "二胎"};
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTaici.setText(msg[options1]);
                taiNum = options1;
            }
        }).setCancelText("取消").setSubmitText("确定").isCenterLabel(false).build();
        optionsPickerView.setPicker(Arrays.asList(msg), null, null);
        optionsPickerView.show();
    }

    @OnClick(R.id.geshu_container)
    void geshu() {
        final String[] msg = {"1", "2"};
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvGeshu.setText(msg[options1]);
                // The picker index is 0-based, so adding 1 turns it into the number of babies.
                babyNum = options1 + 1;
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        optionsPickerView.setPicker(Arrays.asList(msg), null, null);
        optionsPickerView.show();
    }
    public static JisuanShengyuFragment newInstance() {
        return new JisuanShengyuFragment();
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
