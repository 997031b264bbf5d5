/*
 * Computes a benefit from a contribution length that the user picks. yuefen fills a picker with 1
 * to 193 months and stores the chosen index, and jisuan turns that index into a number of benefit
 * months and an amount. The amount is that month count multiplied by the fixed figure in current.
 * Picking a new value resets both results to zero until jisuan runs again.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;

import java.util.Arrays;

public class JisuanShiyeFragment extends BaseFragment {
  /**
   * Fixed amount per benefit month; jisuan multiplies the tier result by it.
   */
  float current = 1160f;
  /**
   * Zero-based picker index, so the contribution is monthIndex + 1 months; the initial 0 means one
   * month.
   */
  int monthIndex = 0;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tv_yuefen)
  TextView tvYuefen;
  @BindView(R.id.btn_jisuan)
  Button btnJisuan;
  @BindView(R.id.result_one)
  TextView resultOne;
  @BindView(R.id.result_two)
  TextView resultTwo;
  @BindView(R.id.yuefen_container)
  RelativeLayout yuefenContainer;
  Unbinder unbinder;

  public static JisuanShiyeFragment newInstance() {
    return new JisuanShiyeFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_jisuan_shiye;
  }

  @Override
  protected void initView(View keyView, Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, keyView);
    toolbarTitle.setText("失业待遇计算器");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.btn_jisuan)
  void jisuan() {
    // co is the number of months contributed and months is the whole years in it, e.g. index 77
    // gives co 78 and months 6.
    int co = monthIndex + 1;
    int months = co / 12;
    float money;
    // Under a year nothing is written, so the results keep their previous or reset values.
    if (co < 12) {
      //不满1年时
      return;
    }
    if (co > 193) {
      //连续缴费16年以上的
      months = 17;
    }
    // Tiers by years: up to 4 give 3 each (3 → 9); 5 to 8 add 1.5 per year past 4 (6 → 15); 9 to
    // 10 give 18; 11 to 16 add 1 per year past 10 (13 → 21); above that gives 24. A co of 193 is
    // 16 years, which also gives 24.
    if (months <= 4) {
      money = months * 3;
    } else if (months <= 8) {
      money = 12 + (months - 4) * 1.5f;
    } else if (months <= 10) {
      money = 18;
    } else if (months <= 16) {
      money = 18 + (months - 10);
    } else {
      money = 24f;
    }
    // e.g. 15 × 1160 = 17400.0; float concatenation shows the results as 15.0 and 17400.0元.
    float sum = current * money;
    resultOne.setText(money + "");
    resultTwo.setText(sum + "元");
  }

  @OnClick(R.id.yuefen_container)
  void yuefen() {
    // 193 labels, 1 to 193, with a suffix on the last one, matching the 193 threshold in jisuan.
    final String[] msg = new String[193];
    for (int i = 0; i < msg.length; i++) {
      msg[i] = (i + 1) + "";
      if(i == msg.length - 1) {
        msg[i] = (i + 1) + "以上";
      }
    }
    OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        tvYuefen.setText(msg[options1]);
        monthIndex = options1;
        resultOne.setText("0");
        resultTwo.setText("0元");
      }
    }).setCancelText("取消").setSubmitText("确定").build();

    // Single-level picker: the second and third option lists are null.
    pickerView.setPicker(Arrays.asList(msg), null, null);
    pickerView.show();
  }

  @OnClick(R.id.toolbar_back)
  void back() {
    removeFragment();
  }
}
