/*
 * Builds and submits a BUS0408 request for the person passed in the intent. loadData fetches that
 * person's companies, then starts loadBaoxian, which lists the insurance items for a company, and
 * loadSheBaoData, which returns the base amount behind the per-percentage pension and medical
 * figures. Each request shows progress and maps failures onto the MultiStateView. Four pieces of
 * shared state feed submit: companyId from loadBaoxian, shepingMoney from loadSheBaoData,
 * currentID from the radio listeners and tingbao from the list checkboxes. On success it returns
 * RESULT_OK and closes.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeItem;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeStop;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeXuItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JiuyeXuActivity
        extends BaseActivity
{
  /**
   * Read from the "item" extra; every request and submit use its personID, id, name and cardID, so
   * the extra must be present.
   */
  JiuyeBefore before;
  @BindView(R.id.jishu_root)
  LinearLayout jishuRoot;
  @BindView(R.id.jiuye_reason)
  RelativeLayout jiuyeReasonContainer;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.xubao_company)
  TextView xubaoCompany;
  @BindView(R.id.xubao_company_container)
  RelativeLayout xubaoCompanyContainer;
  List<String> companys = new ArrayList<>();
  @BindView(R.id.xubao_stop_time)
  TextView       jiuyeStopTime;
  @BindView(R.id.xubao_time_container)
  RelativeLayout jiuyeTime;
  @BindView(R.id.xubao_list)
  RecyclerView xubaoList;
  @BindView(R.id.xubao_submit)
  Button       jiuyeSubmit;
  @BindView(R.id.jiuye_xubao_reason)
  TextView mTvReason;
  @BindView(R.id.xubao_num)
  TextView xubaoNum;
  private        List<String>    reasons;
  List<JiuyeItem> baoxians  = new ArrayList<>();
  /**
   * rbIDs, tvIDs and tvIDsRight are parallel by index: the first seven entries match the bls
   * percentages, and the eighth is the custom option.
   */
  int[]           rbIDs     = new int[]{R.id.rb_60, R.id.rb_70, R.id.rb_80,
          R.id.rb_90, R.id.rb_100, R.id.rb_200, R.id.rb_300, R.id.rb_other};
  int[]           tvIDs     = new int[]{R.id.tv_60, R.id.tv_70, R.id.tv_80,
          R.id.tv_90, R.id.tv_100, R.id.tv_200, R.id.tv_300, R.id.et_other};
  int[]           tvIDsRight     = new int[]{R.id.tv_601, R.id.tv_701, R.id.tv_801,
          R.id.tv_901, R.id.tv_10001, R.id.tv_20001, R.id.tv_30001, R.id.et_other};
  /**
   * Preset base percentages; this array is one entry shorter than rbIDs, so currentID equal to
   * bls.length (7) means the custom radio is selected.
   */
  int[]           bls    = new int[]{60, 70, 80,
          90, 100, 200, 300};
  @BindView(R.id.xubao_jishu)
  TextView  xubaoJishu;
  @BindView(R.id.xubao_jishu_container)
  RelativeLayout xubaoJishuContainer;
  @BindView(R.id.rb_other)
  RadioButton     rbOther;
  @BindView(R.id.et_other)
  EditText        mOther;
  /**
   * Index of the selected base radio; it starts at 0, which matches the first radio that
   * initLisener checks.
   */
  int currentID = 0;
  private List<JiuyeStop> mDatas      = new ArrayList<>();
  private List<JiuyeXuItem> companyItems = new ArrayList<>();
  private List<String>        companyNames = new ArrayList<>();
  /**
   * Set by loadBaoxian to the company whose items are shown; submit falls back to before.companyID
   * while it is still null.
   */
  private String      companyId    = null;
  /**
   * Base amount from loadSheBaoData; it holds -1 until that response arrives.
   */
  float           shepingMoney = -1;
  /**
   * Items ticked in the list; submit joins their baoxianID values. Adding and removing go through
   * List methods, so matching follows JiuyeStop's equals.
   */
  private List<JiuyeStop> tingbao = new ArrayList<>();
  /**
   * Ensures row 0 is ticked by default only once after each refresh of the list.
   */
  private boolean defaultSelected = false;
  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jiuye_xu);
    ButterKnife.bind(this);
    before = (JiuyeBefore) getIntent().getSerializableExtra("item");
    toolbarTitle.setText("续保");
    reasons = Arrays.asList("在职人员续保");
    // setupList reads reasons, so it must run after the assignment above, and it attaches the
    // adapter that refreshList later uses.
    initData();
    setupList();
    initLisener();
    loadData();
    initListener();
  }

  private void initData()
  {
    jiuyeStopTime.setText(CommonUtils.timeFormatY_M_D(new Date()));
  }

  @OnClick(R.id.xubao_submit)
  void submit()
  {
    // An empty selection stops submission before any amount is computed.
    if (tingbao != null && tingbao.size() == 0) {
      TipUtils.toast(this, "请至少选择一项保险!");
      return;
    }
    float payment;
    // Preset case, for example: with currentID 2 the percentage is 80, so with shepingMoney 5000
    // the payment is 80 × 0.01 × 5000 = 4000.
    if (currentID < bls.length) {
      payment = bls[currentID] * 0.01f * shepingMoney;
    }
    else {
      // custom base entered by the user
      int custom;
      try {
        custom = Integer.parseInt(mOther.getText().toString());
        // Values outside 1800–9000 are thrown into the same catch as a non-numeric entry, so both
        // show one message and abort.
        if (custom < 1800 || custom > 9000) throw new Exception("");
      }
      catch (Exception e) {
        TipUtils.toast(this,"请输入1800～9000之间的数值");
        return;
      }
      // payment is a float, so a typed 2500 is sent as "2500.0" by the string concatenation below.
      payment = custom;
    }
    Map<String, String> map = new LinkedHashMap<>();
    map.put("grbh", before.personID);
    map.put("sfzh", before.id);
    map.put("xm", before.name);
    map.put("sbkh", before.cardID);
    // if the user picked a company, its id is used
    String companyId = this.companyId == null ? before.companyID : this.companyId;
    map.put("dwbh", companyId);
    // The loop joins ids with commas and adds no trailing separator; for example, items A and B
    // give "A,B".
    StringBuilder ids = new StringBuilder();
    for (int i = 0; i < tingbao.size(); i++) {
      JiuyeStop j = tingbao.get(i);
      ids.append(j.baoxianID);
      if (i != tingbao.size() - 1) {
        ids.append(",");
      }
    }
    map.put("xbxz", ids.toString());
    // Sends the date shown in the time view, which initData and setupList both set to today.
    map.put("xbsj", jiuyeStopTime.getText().toString());
    map.put("xbyy", "121");
    map.put("jfgz", payment + "");
    App.getInstance().rsApiWrapper.businessQueryApi(map, "BUS0408").subscribeWith(new
                                                                                         BaseSubscriber<PublicsResponse>(
                                                                                                 this) {
                                                                                           @Override
                                                                                           public void onSubscribe(
                                                                                                   Disposable d)
                                                                                           {
                                                                                             super.onSubscribe(d);
                                                                                             show("正在提交...");
                                                                                           }

                                                                                           @Override
                                                                                           public void _onNext(
                                                                                                   PublicsResponse publicsResponse)
                                                                                           {
                                                                                             super._onNext
                                                                                                     (publicsResponse);
                                                                                             // Shows the F001 value of the first data row, then
                                                                                             // passes RESULT_OK to the caller and closes.
                                                                                             tip(publicsResponse.data.get(0).get("F001"));
                                                                                             setResult(RESULT_OK);
                                                                                             finish();
                                                                                           }
                                                                                         });
  }
  @OnClick(R.id.xubao_company_container)
  void company()
  {
    OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new
            OptionsPickerView
                    .OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v)
      {
        // Reads companyNames and companyItems at the same index, so it relies on both lists lining
        // up position by position; the local variable named before hides the person field.
        xubaoCompany.setText(companyNames.get(options1));
        JiuyeXuItem before = companyItems.get(options1);
        // Choosing a company replaces companyId and reloads its items; when that response arrives,
        // refreshList resets the selection.
        loadBaoxian(before.companyID);
      }
    }).setCancelText("取消").setSubmitText("确定").build();
    pickerView.setPicker(companyNames, null, null);
    pickerView.show();
  }
  @OnClick(R.id.xubao_jishu_container)
  void jishu()
  {
    // Shows or hides the panel holding the base radios.
    if (jishuRoot.getVisibility() == View.GONE) {
      jishuRoot.setVisibility(View.VISIBLE);
    }
    else {
      jishuRoot.setVisibility(View.GONE);
    }
  }
  private void loadData()
  {
    App.getInstance().rsApiWrapper.queryJiuYe(before.personID, before.id, before.name, before
            .cardID, "BUS0406")
            .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
              @Override
              public void onSubscribe(Disposable d)
              {
                super.onSubscribe(d);
                show();
              }

              @Override
              public void _onNext(PublicsResponse response)
              {
                super._onNext(response);
                // Items are cleared before appending, so a retry through the state view's click
                // listener does not duplicate companies; the names list is rebuilt from the full list.
                companyItems.clear();
                companyItems.addAll(JiuyeXuItem.list(response));
                companyNames.clear();
                companyNames.addAll(JiuyeXuItem.getCompanyList(companyItems));
                // When there is at least one company, the first one is shown and both follow-up
                // requests start; otherwise the empty state reports that there is no company.
                if (companyNames.size() > 0) {
                  xubaoCompany.setText(companyItems.get(0).companyName);
                  loadBaoxian(companyItems.get(0).companyID);
                  loadSheBaoData();
                  multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                else {
                  multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                  multiStateView.setText(R.id.item_one, "无可续保的单位!");
                }
              }
              @Override
              public void onError(Throwable e)
              {
                // Hides the progress shown in onSubscribe before the failure state replaces the
                // content.
                progressHUD.dismiss();
                refreshError(e);
              }
            });
  }
  private void initListener()
  {
    // Tapping the state view in any of its states repeats the whole load starting from loadData.
    multiStateView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        loadData();
      }
    });
  }
  private void refreshState()
  {
    // Chooses between the empty and content states from the item list alone.
    if (mDatas.size() == 0) {
      multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }
    else {
      multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
  }
  private void refreshError(Throwable e)
  {
    // An IOException shows the error state, with timeout text only for SocketTimeoutException. An
    // ApiException shows its message in the empty state, and any other throwable goes to the
    // unknown state with its text in item_two.
    if (e instanceof IOException) {
      multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
      if (e instanceof SocketTimeoutException) {
        multiStateView.setText(R.id.item_one, "连接服务器超时!");
      }

    }
    else {
      if (e instanceof ApiException) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        multiStateView.setText(R.id.item_one, e.getMessage());
      }
      else {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
        multiStateView.setText(R.id.item_two, e.getMessage());
      }
    }
  }
  private void loadSheBaoData()
  {
    App.getInstance().rsApiWrapper.queryJiuYe(before.personID, before.id, before.name, before
            .cardID, "BUS0402")
            .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
              @Override
              public void onSubscribe(Disposable d)
              {
                super.onSubscribe(d);
                show();
              }

              @Override
              public void _onNext(PublicsResponse response)
              {
                super._onNext(response);
                // The first data row's F003 value becomes the base for both the displayed figures
                // and preset payments.
                shepingMoney = Float.parseFloat(response.data.get(0).get("F003"));
                setupRadios(shepingMoney);
                // The empty state appears only when the parsed value is exactly -1.
                if (shepingMoney == -1) {
                  multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                else {
                  multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
              }

              @Override
              public void onError(Throwable e)
              {
                progressHUD.dismiss();
                refreshError(e);
              }
            });
  }
  private void setupRadios(float money)
  {
    // pension and medical amounts for each preset base percentage
    for (int i = 0; i < tvIDs.length - 1; i++) {
      TextView tvLeft = (TextView) findViewById(tvIDs[i]);
      TextView tvRight = (TextView) findViewById(tvIDsRight[i]);
      float sheping = money * (bls[i] * 0.01f);
      float yanglao = sheping * 0.19f;
      float yiliao = sheping * 0.09f;
      tvLeft.setText(String.format("养老：%.2f元",yanglao));
      tvRight.setText(String.format("医疗：%.2f元",yiliao));
    }
  }
  private void loadBaoxian(String companyId)
  {
    // Stored before the request is sent, so submit uses this company even if the request fails.
    this.companyId = companyId;
    App.getInstance().rsApiWrapper.queryXuXianzhong(before.personID, before.id, before.name,
            before.cardID, companyId).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
      @Override
      public void onSubscribe(Disposable d)
      {
        super.onSubscribe(d);
        show();
      }

      @Override
      public void _onNext(PublicsResponse response)
      {
        super._onNext(response);
        // The list is replaced in place because the adapter holds mDatas itself.
        mDatas.clear();
        mDatas.addAll(JiuyeStop.list(response));
        refreshList();
        refreshState();
      }

      @Override
      public void onError(Throwable e)
      {
        progressHUD.dismiss();
        refreshError(e);
      }
    });
  }
  private void initLisener()
  {
    for (int i = 0; i < rbIDs.length; i++) {
      RadioButton button = (RadioButton) findViewById(rbIDs[i]);
      if (i == 0) {
        // The first radio is checked before any listener is attached, so no callback fires;
        // xubaoJishu keeps its layout text and currentID stays 0.
        button.setChecked(true);
      }
      final int finalI = i;
      button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          if (isChecked) {
            // The last radio is the custom option; the others show their percentage, so the 80
            // entry reads "当前 80%".
            if (finalI == rbIDs.length - 1) {
              xubaoJishu.setText(String.format("当前 %s", "自定义"));
            }
            else {
              xubaoJishu.setText(String.format("当前 %s", bls[finalI]) + "%");
            }
            currentID = finalI;
            // The radios are mutually exclusive only because of this call; each radio it unchecks
            // fires its own listener with false, which does nothing.
            uncheck(finalI);
          }
        }
      });
    }
  }
  // 取消其他已选
  private void uncheck(int id)
  {
    for (int i = 0; i < rbIDs.length; i++) {
      if (i != id) {
        RadioButton button = (RadioButton) findViewById(rbIDs[i]);
        button.setChecked(false);
      }
    }
  }
  private void refreshList()
  {
    // Clears the selection and re-arms the default so that the next bind of row 0 ticks it again.
    tingbao.clear();
    defaultSelected = false;
    xubaoList.getAdapter().notifyDataSetChanged();
  }
  private void setupList()
  {
    mTvReason.setText(reasons.get(0));
    jiuyeStopTime.setText(CommonUtils.timeFormatY_M_D(new Date()));
    xubaoList.setLayoutManager(new LinearLayoutManager(this));
    xubaoList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(DensityUtil
            .dip2px
            (this, 15), 0).drawable(R.drawable.line).build());
    xubaoList.setAdapter(new AutoCommonAdapter<JiuyeStop>(this, R.layout.jiuye_stop_list_item,
                                                      mDatas) {
      @Override
      protected void convert(ViewHolder viewHolder, final JiuyeStop
              o, int position)
      {
        TextView name = viewHolder.getView(R.id.jiuye_name);
        TextView state = viewHolder.getView(R.id.jiuye_state);
        TextView date = viewHolder.getView(R.id.jiuye_date);
        CheckBox checkBox = viewHolder.getView(R.id.radio);
        // The listener is detached before setChecked so that a recycled row's previous listener
        // does not add or remove the wrong item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(tingbao.contains(o));
        // Row 0 is checked and added only on its first bind after the list is refreshed.
        if (position == 0 && !defaultSelected) {
          defaultSelected = true;
          checkBox.setChecked(true);
          tingbao.add(o);
          checkNum();
        }
        name.setText(o.baoxianName);
        state.setText(o.stateZh);
        date.setText(o.time);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
          {
            if (isChecked) {
              // Each check adds the row's item and each uncheck removes it, and the count label
              // follows.
              tingbao.add(o);
            }
            else {
              tingbao.remove(o);
            }
            checkNum();
          }
        });
      }
    });
  }
  private void checkNum()
  {
    // Shows the current number of ticked items.
    xubaoNum.setText(String.format("已选择%s项保险", tingbao.size()));
  }
  @OnClick(R.id.toolbar_back)
  void back()
  {
    // No result is set, so the caller receives RESULT_CANCELED.
    finish();
  }
}
