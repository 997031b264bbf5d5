/*
 * Estimates a monthly pension from a birth month, a retirement month, two service lengths in
 * months, an account balance and a contribution index. birthday and fire fill the two date fields
 * through year-and-month pickers. jisuan validates the inputs, looks up the previous year's
 * average wage in gzForYear and a divisor for the retirement age in monthForAge. It then writes
 * the sum of a basic part, an account part and a transitional part. A failure during the
 * calculation ends in a single error toast instead of a result.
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

import com.bigkoo.pickerview.TimePickerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.TipUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JisuanYanglaoFragment extends BaseFragment {
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.yanglao_birthday) TextView yanglaoBirthday;
  @BindView(R.id.yanglao_fire) TextView yanglaoFire;
  @BindView(R.id.age_94) EditText age94;
  @BindView(R.id.age_95) EditText age95;
  @BindView(R.id.person_total) EditText personTotal;
  @BindView(R.id.person_month) EditText personMonth;
  @BindView(R.id.btn_jisuan) Button btnJisuan;
  @BindView(R.id.tv_result) TextView tvResult;
  @BindView(R.id.yanglao_birthday_container) RelativeLayout yanglaoBirthdayContainer;
  @BindView(R.id.yanglao_fire_container) RelativeLayout yanglaoFireContainer;
  Unbinder unbinder;
  //平均缴费月数
  private Map<Integer, Integer> monthForAge = new HashMap<Integer, Integer>() {
    {
      // Keys are ages 40 to 70 plus 0. For any other age get returns null, and unboxing that in
      // jisuan throws, which its catch turns into the error toast.
      put(40, 233);
      put(41, 230);
      put(42, 226);
      put(43, 223);
      put(44, 220);
      put(45, 216);
      put(46, 212);
      put(47, 208);
      put(48, 204);
      put(49, 199);
      put(50, 195);
      put(51, 190);
      put(52, 185);
      put(53, 180);
      put(54, 175);
      put(55, 170);
      put(56, 164);
      put(57, 158);
      put(58, 152);
      put(59, 145);
      put(60, 139);
      put(61, 132);
      put(62, 125);
      put(63, 117);
      put(64, 109);
      put(65, 101);
      put(66, 93);
      put(67, 84);
      put(68, 75);
      put(69, 65);
      put(70, 56);
      put(0, 0);
    }
  };
  //参保人员上一年全省职工月平均工资
  private Map<Integer, Float> gzForYear = new HashMap<Integer, Float>() {
    {
      // Covers 1995 to 2017 plus 0. jisuan reads the year before retirement, capped at 2017, so
      // retiring before 1996 finds no entry and ends in the error toast.
      put(1995, 350.33f);
      put(1996, 433.42f);
      put(1997, 489.50f);
      put(1998, 501.5f);
      put(1999, 492.58f);
      put(2000, 567.58f);
      put(2001, 617.33f);
      put(2002, 670.75f);
      put(2003, 783.25f);
      put(2004, 895.5f);
      put(2005, 1085.83f);
      put(2006, 1220.08f);
      put(2007, 1364.67f);
      put(2008, 1626.42f);
      put(2009, 1906.92f);
      put(2010, 2179.17f);
      put(2011, 2493.08f);
      put(2012, 2788.83f);
      put(2013, 3193.5f);
      put(2014, 3372.42f);
      put(2015, 3707.08f);
      put(2016, 3818.25f);
      put(2017, 4173.0f);
      put(0, 0f);
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_jisuan_yanglao;
  }

  @Override
  protected void initView(View keyView, Bundle savedInstanceState) {
    // Fields are bound here before any use; unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, keyView);
    toolbarTitle.setText("养老待遇计算器");
  }

  @OnClick(R.id.btn_jisuan)
  void jisuan() {
    // Fields are checked in screen order, and the first empty one stops with its own toast.
    if (yanglaoBirthday.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请选择出生年月");
      return;
    }
    if (yanglaoFire.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请选择办理退休年月");
      return;
    }
    if (age94.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请输入94年底工龄");
      return;
    }
    if (age95.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请输入95年后累计缴费月数");
      return;
    }
    if (personTotal.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请输入个人账户累计存储本息额");
      return;
    }
    if (personMonth.getText().length() == 0) {
      TipUtils.toast(getActivity(), "请输入个人平均缴费指数");
      return;
    }
    float indexFloat;
    // The index is parsed here, outside the later try, so a non-number gets a toast before the
    // range check.
    try {
      indexFloat = Float.parseFloat(personMonth.getText().toString());
    } catch (NumberFormatException e) {
      TipUtils.toast(getActivity(), "输入错误, 请检查!");
      return;
    }
    if (indexFloat < 0.3f || indexFloat > 3) {
      TipUtils.toast(getActivity(), "个人平均缴费指数必须在0.6到3之间");
      return;
    }
    try {
      int age = CommonUtils.getAge2(yanglaoBirthday.getText().toString());
      // A result of 0 from getAge2 is taken to mean an invalid birth month.
      if (age == 0) {
        TipUtils.toast(getActivity(), "出生年月输入错误!");
        return;
      }
      //个人指数
      float index = Float.parseFloat(personMonth.getText().toString());
      //上一年月均工资
      LogHelper.LogE(yanglaoFire.getText().toString());
      // The retirement year is the text before the first dot of the picked date.
      int laiYear = Integer.parseInt(yanglaoFire.getText().toString().split("\\.")[0]);
      LogHelper.LogE(laiYear);
      //94年底工龄
      float a1 = CommonUtils.handleFloat(Integer.valueOf(age94.getText().toString()) / 12f);
      //95年工龄
      float a2 = CommonUtils.handleFloat(Integer.valueOf(age95.getText().toString()) / 12f);
      //个人账户累计
      float b1 = Float.parseFloat(personTotal.getText().toString());
      // Uses the previous year's wage, e.g. retiring in 2018 uses 4173.0; later years use 2017's, the latest listed.
      float laiMonth = gzForYear.get(Math.min(laiYear - 1, 2017));
      //本人指数化月平均缴费工资
      float b2 = index * laiMonth;
      //基础养老金
      float b3 = (b2 + laiMonth) / 2f * (a1 + a2) * 1.0f * 0.01f;
      //个人账户养老金, by the age in whole years at retirement
      String[] birth = yanglaoBirthday.getText().toString().split("\\.");
      // The retirement month is the text after the first dot. Text without a dot throws
      // ArrayIndexOutOfBoundsException, which the catch below handles.
      int fireMonth = Integer.parseInt(yanglaoFire.getText().toString().split("\\.")[1]);
      // Age at retirement in whole years. Born 1958.3 and retiring 2018.5 gives (60 × 12 + 5 − 3)
      // / 12 = 60, so the divisor is 139, and a balance of 139000 gives 1000.
      float b4 = b1 / monthForAge.get(((laiYear - Integer.parseInt(birth[0])) * 12 + fireMonth - Integer.parseInt(birth[1])) / 12);
      //过渡性养老金
      float b5 = b2 * a1 * 1.3f * 0.01f;
      // Worked example with index 1, retirement in 2018 (wage 4173.0), a1 10, a2 20 and the
      // account part above. The basic part is (4173 + 4173) / 2 × 30 × 0.01 = 1251.9 and the
      // transitional part is 4173 × 10 × 0.013 = 542.49, giving 2794.39 before handleFloat.
      float result = CommonUtils.handleFloat(b3 + b4 + b5);
      tvResult.setText(String.format("%s元", result + ""));
    } catch (Exception e) {
      // Parse failures, missing map entries and bad splits all land here, so every such input
      // shows the same toast.
      e.printStackTrace();
      TipUtils.toast(getActivity(), "输入错误, 请检查!");
    }
  }

  @OnClick(R.id.yanglao_birthday_container)
  void birthday() {
    // The picker shows only year and month, since only the first two type flags are set, and opens
    // at the current date. The chosen date is written through timeFormatYM, whose text jisuan
    // later splits on dots.
    TimePickerView pickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        yanglaoBirthday.setText(CommonUtils.timeFormatYM(date));
      }
    }).setCancelText("取消").setSubmitText("确定").setDate(Calendar.getInstance())
            .setType(new boolean[]{true, true, false, false, false, false}).build();

    pickerView.show();
  }

  @OnClick(R.id.yanglao_fire_container)
  void fire() {
    // Same picker for the retirement month. Its year selects the wage entry, and together with its
    // month it sets the age divisor.
    TimePickerView pickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        yanglaoFire.setText(CommonUtils.timeFormatYM(date));
      }
    }).setCancelText("取消").setSubmitText("确定").setDate(Calendar.getInstance())
            .setType(new boolean[]{true, true, false, false, false, false}).build();

    pickerView.show();
  }

  public static JisuanYanglaoFragment newInstance() {
    return new JisuanYanglaoFragment();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the binding made in initView; a second unbind would throw.
    unbinder.unbind();
  }

  @OnClick(R.id.toolbar_back) void back() {
    removeFragment();
  }
}
