/*
 * Turns a base amount from 1800 to 9000 into per-insurance rows, each with two amounts, shown in a
 * RecyclerView. The left radio button selects a five-row calculation with fixed percentages. The
 * right one selects a two-row calculation whose medical rate comes from a picker and is held in
 * jiaofeiBili. The ratio row is shown only while the right button is checked, and both
 * calculations rewrite mData in place before notifying the list adapter.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.bean.more.JiaofeiResult;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JisuanJiaofeiFragment extends BaseFragment {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.button_group)
    RadioGroup buttonGroup;
    @BindView(R.id.et_jishu)
    EditText etJishu;
    @BindView(R.id.btn_jisuan)
    Button btnJisuan;
    @BindView(R.id.list)
    RecyclerView list;
    Unbinder unbinder;
    @BindView(R.id.et_bili)
    TextView bili;
    @BindView(R.id.jishu_container)
    RelativeLayout mBiliBox;

    /**
     * This is the list given to the adapter in initList, so it is cleared and refilled rather than
     * replaced.
     */
    List<JiaofeiResult> mData = new ArrayList<>();

    /**
     * Five zero-valued rows are added up front so the list shows every insurance with 0.00 before
     * the first calculation.
     */
    public JisuanJiaofeiFragment() {
        mData.add(new JiaofeiResult("养老保险", 0f, 0f));
        mData.add(new JiaofeiResult("医疗保险", 0f, 0f));
        mData.add(new JiaofeiResult("工伤保险", 0f, 0f));
        mData.add(new JiaofeiResult("失业保险", 0f, 0f));
        mData.add(new JiaofeiResult("生育保险", 0f, 0f));
    }

    @Override
    protected void initView(View view, Bundle savedInstance) {

        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText("缴费计算器");

        // initList must run before any calculation, because the handle methods call
        // list.getAdapter(). initData runs before initListener, so checking rbLeft fires no
        // listener and the ratio row has to be hidden by hand.
        initList();
        initData();
        initListener();
    }


    @OnClick(R.id.btn_jisuan)
    void jisuan() {
        CommonUtils.hideKeyBoard(getActivity(), etJishu);
        int money;
        try {
            // Empty or non-numeric input, or a value outside 1800 to 9000 inclusive, ends in the
            // toast, and the list keeps its previous rows.
            money = Integer.parseInt(etJishu.getText().toString());
            if (money > 9000 || money < 1800) {
                throw new Exception();
            }

        } catch (Exception e) {
            toast("请输入1800~9000之内的数值!");
            return;
        }
        if (rbLeft.isChecked()) {
            handleCompany(money);
        } else {
            handleLinhuo(money);
        }

    }

    /**
     * Only two rows are produced, so the list shrinks from five to two. For 4000 at the default
     * 4.9%, the second arguments are 800.00 and 196.00 and the third arguments are 0.
     */
    private void handleLinhuo(int money) {
        mData.clear();
        mData.add(new JiaofeiResult("养老保险", (float) money * 20 / 100, money * 0 / 100));
        mData.add(new JiaofeiResult("医疗保险", (float) money * jiaofeiBili / 100, money * 0 / 100));
        list.getAdapter().notifyDataSetChanged();
    }

    /**
     * Rates are percentages of the base, given as second then third argument: pension 8 and 19,
     * medical 2 and 6, work injury 0 and 0.2, unemployment 0.3 and 0.7, maternity 0 and 0.5. A
     * base of 5000 gives 400.00 and 950.00 on the pension row.
     */
    private void handleCompany(int money) {
        mData.clear();
        mData.add(new JiaofeiResult("养老保险", (float) money * 8 / 100, (float) money * 19 / 100));
        mData.add(new JiaofeiResult("医疗保险", (float) money * 2 / 100, (float) money * 6 / 100));
        mData.add(new JiaofeiResult("工伤保险", (float) money * 0 / 100, (float) money * 0.2f / 100));
        mData.add(new JiaofeiResult("失业保险", (float) money * 0.3f / 100, (float) money * 0.7f / 100));
        mData.add(new JiaofeiResult("生育保险", (float) money * 0 / 100, (float) money * 0.5f / 100));
        list.getAdapter().notifyDataSetChanged();
    }

    /**
     * The medical rate in percent for the two-row calculation; it starts at 4.9 until the picker
     * sets 4.9 or 9.
     */
    float jiaofeiBili = 4.9f;

    @OnClick(R.id.jishu_container)
    void onBili() {
        final String[] msg = {"4.9", "9"};
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label shows the float's string form, so picking "9" displays 9.0% while
                // "4.9" displays 4.9%.
                jiaofeiBili = Float.parseFloat(msg[options1]);
                bili.setText(jiaofeiBili + "%");
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        optionsPickerView.setPicker(Arrays.asList(msg), null, null);
        optionsPickerView.show();
    }

    private void initListener() {
        buttonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than rb_left shows the ratio row, which only affects the
                // two-row calculation.
                if (checkedId == R.id.rb_left) {
                    mBiliBox.setVisibility(View.GONE);
                } else {
                    mBiliBox.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        rbLeft.setChecked(true);
        mBiliBox.setVisibility(View.GONE);
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).margin(DensityUtil.dip2px(getActivity(), 15), 0).drawable(R.drawable.line).build());
        AutoCommonAdapter<JiaofeiResult> adapter = new AutoCommonAdapter<JiaofeiResult>(getActivity(), R.layout.jisuanqi_jiaofei_list_item, mData) {
            @Override
            protected void convert(ViewHolder viewHolder, JiaofeiResult item, int position) {
                TextView name = viewHolder.getView(R.id.item_name);
                TextView company = viewHolder.getView(R.id.item_company);
                TextView person = viewHolder.getView(R.id.item_person);

                name.setText(item.name);
                // Each amount is printed after a leading space with two decimals, for example
                // 400.00元.
                company.setText(String.format(" %.2f元", item.company));
                person.setText(String.format(" %.2f元", item.person));
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jisuan_jiaofei;
    }

    public static JisuanJiaofeiFragment newInstance() {
        return new JisuanJiaofeiFragment();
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
