/*
 * A bottom-sheet dialog that shares a fixed web link with a caller-supplied message to the WEIXIN,
 * QQ or WEIXIN_CIRCLE platforms through the Umeng share SDK. newInstance stores the message in the
 * fragment arguments, onActivityCreated copies it into msg, and bindView lets ButterKnife route
 * the four button clicks to the handlers. Each share handler builds a ShareAction whose failures
 * go to shareListener, then dismisses the dialog.
 */
package com.selvelio.rsapp_android.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.utils.TipUtils;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ShareBottomDialog extends BaseBottomDialog {

    /**
     * Stays empty until onActivityCreated reads the argument.
     */
    String msg ="";

    /**
     * Arguments are kept by the fragment framework across recreation, so the message survives a
     * rotation.
     */
    public static ShareBottomDialog newInstance(String msg){
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg",msg);
        shareBottomDialog.setArguments(bundle);
        return shareBottomDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only newInstance sets arguments; a dialog made with the plain constructor gets null here
        // and fails.
        msg = getArguments().getString("msg");
    }


    @Override
    public int getLayoutRes() {
        return R.layout.share_content;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this,v);
    }

    @OnClick(R.id.wx_share)
    void wxShare(){
        // The message becomes the card's description, next to the fixed link, a single-space title
        // and the sharepic thumbnail.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMWeb("http://share.example/app"," ",msg,new UMImage(getContext(), R.drawable.sharepic)))
                .setCallback(shareListener)
                .share();
        // share() only starts the share; the dialog closes without waiting for the result.
        dismiss();
    }

    @OnClick(R.id.qq_share)
    void qqShare(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(new UMWeb("http://share.example/app"," ",msg,new UMImage(getContext(), R.drawable.sharepic)))
                .setCallback(shareListener)
                .share();
        dismiss();
    }

    /**
     * Bound to the pyq_share button; despite its name it targets WEIXIN_CIRCLE.
     */
    @OnClick(R.id.pyq_share)
    void wbShare(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(new UMWeb("http://share.example/app"," ",msg,new UMImage(getContext(), R.drawable.sharepic)))
                .setCallback(shareListener)
                .share();
        dismiss();
    }

    @OnClick(R.id.share_cancel)
    void cancel(){
        dismiss();
    }

    /**
     * Only onError reacts: it prints the stack trace and toasts the localized message. Start,
     * success and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            TipUtils.toast(getActivity(),throwable.getLocalizedMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
