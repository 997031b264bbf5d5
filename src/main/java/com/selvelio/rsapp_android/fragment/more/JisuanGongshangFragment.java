/*
 * Computes work-injury benefits from an injury grade, a care level and a monthly wage, and shows
 * them in fixed result views. The grade and care pickers store the chosen index in gongshangLevel
 * and huliLevel. submit then uses those indexes to read the parallel tables below. Index 10 of the
 * grade picker is the death case: it switches the layout to a single result, and submit then shows
 * a fixed sum without reading the wage. The year picker stores the chosen year in year and in its
 * label.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 工伤待遇计算
 * */
public class JisuanGongshangFragment extends BaseFragment {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_nianfen)
    TextView tvNianfen;
    @BindView(R.id.nianfen_container)
    RelativeLayout nianfenContainer;
    @BindView(R.id.tv_dengji)
    TextView tvDengji;
    @BindView(R.id.dengji_container)
    RelativeLayout dengjiContainer;
    @BindView(R.id.tv_huli)
    TextView tvHuli;
    @BindView(R.id.huli_container)
    RelativeLayout huliContainer;
    @BindView(R.id.et_gongzi)
    EditText tvGongzi;
    @BindView(R.id.btn_jisuan)
    Button btnJisuan;
    @BindView(R.id.result_one)
    TextView resultOne;
    @BindView(R.id.result_two)
    TextView resultTwo;
    @BindView(R.id.result_three)
    TextView resultThree;
    @BindView(R.id.result_four)
    TextView resultFour;
    @BindView(R.id.result_five)
    TextView resultFive;
    @BindView(R.id.result_six)
    TextView resultSix;
    @BindView(R.id.nomalValue)
    LinearLayout nomalValue;
    @BindView(R.id.deadValue)
    RelativeLayout deadValue;
    @BindView(R.id.gongzi_container)
    RelativeLayout gongziContainer;
    @BindView(R.id.result_seven)
    TextView resultSeven;

    Unbinder unbinder;
    /**
     * Index into the grade picker, 0 to 10; it starts at 0, so without a pick submit computes as
     * for the first grade.
     */
    int gongshangLevel = 0;
    /**
     * Index into huli, 0 to 3, taken straight from the care picker position.
     */
    int huliLevel = 0;//护理等级
    int year = 0;
    /**
     * shangCanMonth, yiLiaoMonth and jingTie are parallel tables of ten entries, one per grade
     * index 0 to 9, so a new grade needs an entry in each. jingTie holds a percent of the wage and
     * is 0 from index 4 on.
     */
    int[] shangCanMonth = new int[]{27, 25, 23, 21, 18, 16, 13, 11, 9, 7};
    int[] yiLiaoMonth = new int[]{0, 0, 0, 0, 16, 14, 12, 10, 8, 6};
    int[] jingTie = new int[]{90, 85, 80, 75, 0, 0, 0, 0, 0, 0};

    /**
     * Monthly care amounts indexed by huliLevel; index 0, the first picker entry, gives 0.
     */
    float[] huli={0,995.7f,1327.6f,1659.5f};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jisuan_gongshang;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText("工伤待遇计算器");

        year = Calendar.getInstance().get(Calendar.YEAR);
        tvNianfen.setText(year + "年");
    }

    @OnClick(R.id.nianfen_container)
    void nianfen() {
        TimePickerView timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                year = Integer.parseInt(CommonUtils.timeFormatY(date));
                tvNianfen.setText(year + "年");
            }
        }).setCancelText("取消").setSubmitText("确定")
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, false, false, false, false, false}).build();
        timePickerView.show();
    }

    @OnClick(R.id.dengji_container)
    void dengji() {
        final String[] msg = new String[]{"一级", "二级", "三级", "四级", "五级", "六级", "七级", "八级", "九级", "十级", "因工死亡"};
        OptionsPickerView gongshang = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvDengji.setText(msg[options1]);
                // options1 is the position in msg, so 0 to 9 are the grades and 10 is the death
                // option; submit uses the same index for its tables.
                gongshangLevel = options1;
                if (options1==10){
                    //因工死亡
                    huliContainer.setVisibility(View.GONE);
                    nomalValue.setVisibility(View.GONE);
                    deadValue.setVisibility(View.VISIBLE);
                    gongziContainer.setVisibility(View.GONE);
                    // Clearing the six normal results keeps values from an earlier grade from
                    // reappearing if the user switches back to a grade.
                    resultOne.setText("");
                    resultTwo.setText("");
                    resultThree.setText("");
                    resultFour.setText("");
                    resultFive.setText("");
                    resultSix.setText("");

                }else {
                    huliContainer.setVisibility(View.VISIBLE);
                    nomalValue.setVisibility(View.VISIBLE);
                    deadValue.setVisibility(View.GONE);
                    gongziContainer.setVisibility(View.VISIBLE);

                    resultSeven.setText("");
                }
            }
        }).setCancelText("取消").setSubmitText("确定")
                .build();
        gongshang.setPicker(Arrays.asList(msg), null, null);
        gongshang.show();
    }

    @OnClick(R.id.huli_container)
    void huli() {
        final String[] msg = new String[]{"无护理登记", "生活部分不能自理", "生活大部分不能自理", "生活完全不能自理"};
        OptionsPickerView huli = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvHuli.setText(msg[options1]);
                huliLevel = options1;
            }
        }).setCancelText("取消").setSubmitText("确定")
                .build();
        huli.setPicker(Arrays.asList(msg), null, null);
        huli.show();
    }

    @OnClick(R.id.btn_jisuan)
    void submit() {
        CommonUtils.hideKeyBoard(getActivity(), tvGongzi);
        // The wage is required only for grades 0 to 9; the death case needs no input.
        if (gongshangLevel <= 9 && TextUtils.isEmpty(tvGongzi.getText())) {
            TipUtils.toast(getActivity(), "请输入您的工资");
            return;
        }
        // The wage is parsed only when a grade is chosen; text that is not a number shows the tip.
        float gongzi;
        try {
            gongzi = gongshangLevel <= 9 ? Float.parseFloat(tvGongzi.getText().toString()) : 0f;
        } catch (NumberFormatException e) {
            TipUtils.toast(getActivity(), "请输入您的工资");
            return;
        }
        // Worked case: grade index 0 with a wage of 5000 gives 27 months and 27*5000 = 135000.0元,
        // 0 months and 0.0元, and 5000*90/100 = 4500.0元/月. Index 4 with the same wage gives 18
        // months, 90000.0元, 16 months, 16*3319 = 53104.0元 and 0.0元/月, since jingTie is 0 there.
        if (gongshangLevel <= 9) {
            int shangcan = shangCanMonth[gongshangLevel];
            int yiliao = yiLiaoMonth[gongshangLevel];
            float jingtie = gongzi * jingTie[gongshangLevel] / 100f;
            float hulifei = huli[huliLevel];
            resultOne.setText(shangcan+"月");
            // An int times a float gives a float, so the amount prints with a decimal part, such
            // as 135000.0.
            resultTwo.setText(shangcan*gongzi+"元");
            resultThree.setText(yiliao+"月");
            // Depends only on the grade, not on the wage; the cast makes the text end in .0 like
            // the other amounts.
            resultFour.setText(((float) (yiliao*3319))+"元");
            resultFive.setText(jingtie+"元/月");
            resultSix.setText(hulifei+"元/月");
        } else {
            // The death case shows this fixed text whatever the wage.
            resultSeven.setText("576880元");
        }

    }

    public static JisuanGongshangFragment newInstance() {
        return new JisuanGongshangFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs unbinder from initView; unbinding clears all bound fields, so no view may be
        // touched after this.
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        removeFragment();
    }

}
