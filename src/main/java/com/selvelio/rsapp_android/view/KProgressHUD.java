/*
 * A modal dialog that shows either a spinning image with a label (LOADING, the default) or a
 * number progress bar with a label (PROGRESS). Instances come from create() and are set up by the
 * chaining setters before show(). The first show runs onCreate, which sets the layout and binds
 * the views. Then show picks which views are visible, and refresh writes the label.
 */
package com.selvelio.rsapp_android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelio.rsapp_android.R;

public class KProgressHUD extends Dialog {

    public enum HDStyle {
        PROGRESS,
        LOADING
    }

    /**
     * Only show() reads this, so a style change takes effect on the next show.
     */
    HDStyle hdStyle = HDStyle.LOADING;

    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.progress)
    ImageView progress;
    @BindView(R.id.loadingText)
    TextView loadingText;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;

    /**
     * Held here so that a label set before the views exist is written out by refresh() once show()
     * runs.
     */
    String loadingStr = "正在加载中...";

    boolean cancellable = false;

    public Context context;
    public KProgressHUD style(HDStyle s) {
        hdStyle = s;
        return this;
    }

    private KProgressHUD(Context context) {
        super(context, R.style.Custom_Progress);
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_loadingbg);
        setContentView(R.layout.progresshud);
        // Fills the four view fields; before this they are null, which refresh() and setProgress()
        // check for.
        ButterKnife.bind(this);
        // onCreate runs on the first show, so this reapplies any setCancellable(...) made before
        // then.
        setCancellable(cancellable);
    }

    @Override
    public void show() {
        // On the first call this runs onCreate, so the view fields are bound before the code below
        // uses them.
        super.show();
        if (hdStyle == HDStyle.LOADING) {
            progressbar.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);

            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,R.anim.loading);
            progress.startAnimation(hyperspaceJumpAnimation);
        } else {
            loadingText.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);

        }
        // Must follow the visibility changes, since refresh() only writes to the text view that is
        // now visible.
        refresh();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 显示进度和文字
     */
    public KProgressHUD setLabel(String label) {
        this.loadingStr = label;
        refresh();
        return this;
    }

    private void refresh(){
        if (loadingText != null)
            if ( loadingText.getVisibility()==View.VISIBLE)
                loadingText.setText(loadingStr);

        if (progressText != null)
            if ( progressText.getVisibility()==View.VISIBLE)
                progressText.setText(loadingStr);
    }

    /**
     * 是否可强制取消
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        setCancelable(cancellable);
        setCanceledOnTouchOutside(cancellable);
        return this;
    }

    /**
     * The value is dropped, not stored, unless the bar is bound and visible, which needs an
     * earlier show() in PROGRESS style.
     */
    public void setProgress(int p){
        if (progressbar != null)
             if ( progressbar.getVisibility()==View.VISIBLE)
                progressbar.setProgress(p);
    }

}
