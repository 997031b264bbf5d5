/*
 * Shows two certificate requests, each with a preview link and a submit button. A preview link
 * opens JiaofeiPreActivity with a drawable id in the "img" extra. A submit button stores 0 or 1 in
 * type and shows one shared alert that has an email field. When its confirm button is pressed with
 * a non-empty email, submitData reads the stored user and calls submitYanglaoCert for type 0, or
 * submitQuanyiCert for anything else. The server message is shown with tip, and failures are
 * mapped by refreshError onto multiStateView. etName and mAlertViewExt exist only once submit has
 * run, and every alert callback relies on them.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class JiaofeiCertActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {

    @BindView(R.id.cert_submit_one)
    Button mBtnYanglao;
    @BindView(R.id.cert_submit_two)
    Button mBtnQuanyi;
    @BindView(R.id.cert_pre_one)
    TextView mBtnPreYanglao;
    @BindView(R.id.cert_pre_two)
    TextView mBtnPreQuanyi;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private AlertView mAlertViewExt;

    // 为了键盘显示隐藏，高度随之改变
    private EditText etName;
    private InputMethodManager imm;
    /**
     * Stays -1 until the first submit. submitData sends any value other than 0, including -1, to
     * the second request.
     */
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaofei_cert);
        ButterKnife.bind(this);
        mTitle.setText("\u7535\u5b50\u51ed\u8bc1");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initListener();
    }

    /**
     * Routes all four bound views to one handler by view id. Cases 0 and 1 of submit map to
     * cert_submit_one and cert_submit_two.
     */
    @OnClick({R.id.cert_pre_one, R.id.cert_pre_two, R.id.cert_submit_one, R.id.cert_submit_two})
    void cleck(View v) {
        switch (v.getId()) {
            case R.id.cert_pre_one:
                Intent intent = new Intent(this, JiaofeiPreActivity.class);
                intent.putExtra("img", R.drawable.default_pension);
                startActivity(intent);
                break;
            case R.id.cert_pre_two:

                // The switch body is one scope, so the intent declared in the first case is
                // visible here. It is not initialized on this path, though, so it has to be
                // assigned before use.
                intent = new Intent(this, JiaofeiPreActivity.class);
                intent.putExtra("img", R.drawable.default_interests);
                startActivity(intent);
                break;
            case R.id.cert_submit_one:
                submit(0);
                break;
            case R.id.cert_submit_two:
                submit(1);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the chosen type in the field, because the request is sent later from onItemClick, not
     * from here.
     */
    private void submit(int type) {
        this.type = type;
        // The alert and its EditText are built once and shown again on later clicks. Both submit
        // types share the same email field.
        if (mAlertViewExt == null) {
            mAlertViewExt = new AlertView("\u63d0\u793a", "\u8bf7\u8f93\u5165\u60a8\u7684\u90ae\u7bb1", "\u53d6\u6d88", null, new String[]{"\u5b8c\u6210"}, this, AlertView.Style.Alert, this);

            // Inflates the custom form with a null parent, so the alert that takes it through
            // addExtView decides its layout.
            ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
            etName = (EditText) extView.findViewById(R.id.etName);
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The no-argument isActive reports whether any view is active for input. The
                    // dialog is lifted by 120 only when that holds and the email field has focus;
                    // otherwise the margin goes back to 0.
                    boolean isOpen = imm.isActive();
                    mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                }
            });
            mAlertViewExt.addExtView(extView);
            // Non-cancelable, so the dialog is meant to close through its buttons, where
            // onItemClick runs.
            mAlertViewExt.setCancelable(false);
        }
        mAlertViewExt.show();
    }

    /**
     * The user fields are read from SPUtils on each call, so the request always uses the currently
     * stored user. Both branches differ only in the API method they call.
     */
    private void submitData(int type, String email) {
        final User user = SPUtils.getInstance(this).getUser();
        if (type == 0) {
            App.getInstance().rsApiWrapper
                    .submitYanglaoCert(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), email)
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable s) {
                            super.onSubscribe(s);
                            // A progress message appears when subscription starts. onError
                            // dismisses progressHUD before showing the error state.
                            show("\u6b63\u5728\u7533\u8bf7...");
                        }

                        @Override
                        public void _onNext(PublicsResponse response) {
                            super._onNext(response);
                            // Shows the server's serviceMsg as given, whether or not the request
                            // succeeded on the server side.
                            tip(response.serviceInfo.serviceMsg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the progress indicator first, so it doesn't stay over the
                            // error state set by refreshError.
                            progressHUD.dismiss();
                            JiaofeiCertActivity.this.refreshError(e);
                        }
                    });
        } else {
            App.getInstance().rsApiWrapper
                    .submitQuanyiCert(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), email)
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable s) {
                            super.onSubscribe(s);
                            show("\u6b63\u5728\u7533\u8bf7...");
                        }

                        @Override
                        public void _onNext(PublicsResponse response) {
                            super._onNext(response);
                            tip(response.serviceInfo.serviceMsg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressHUD.dismiss();
                            JiaofeiCertActivity.this.refreshError(e);
                        }
                    });
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Callback for the alert's dismiss. It hides the keyboard and resets the dialog offset through
     * closeKeyboard.
     */
    @Override
    public void onDismiss(Object o) {
        closeKeyboard();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The keyboard is closed on every button press, cancel included, before the press is
        // checked.
        closeKeyboard();
        // 判断是否是拓展窗口View，而且点击的不是取消按钮
        if (o == mAlertViewExt && position != AlertView.CANCELPOSITION) {
            // The check is only for emptiness, with no trimming. For example, an email of two
            // spaces has length 2 and is still submitted. An empty field shows a toast and leaves
            // the dialog flow without a request.
            if (!etName.getText().toString().isEmpty()) {
                submitData(type, etName.getText().toString());
            } else {
                Toast.makeText(this, "\u8bf7\u8f93\u5165\u90ae\u7bb1!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the keyboard using the email field's window token and drops the dialog back to margin
     * 0. This undoes the 120 set by the focus listener.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        mAlertViewExt.setMarginBottom(0);
    }

    private void initListener() {
        // A tap on the state view just switches back to content, clearing any error or empty
        // state. No request is retried.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    /**
     * SocketTimeoutException is a subclass of IOException, so it is tested inside that branch.
     * Other IO errors switch to the error state but keep the view's existing text. An ApiException
     * shows its message in item_one under the empty state. Anything else shows its message in
     * item_two under the unknown state.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "\u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6!");
            }
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

}
