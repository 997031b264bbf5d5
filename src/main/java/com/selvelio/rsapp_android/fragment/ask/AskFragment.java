/*
 * Shows the ask screen and turns taps into navigation: three buttons open ZixunActivity with an
 * int extra "type" of 0, 1 or 2, and a fourth opens the phone dialer. Clicks reach these methods
 * through the listeners that AskFragment_ViewBinding attaches when ButterKnife.bind runs.
 */
package com.selvelio.rsapp_android.fragment.ask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.question.ZixunActivity;

public class AskFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask, container, false);
        // Binding must run after inflation and before the view is returned, because it looks up
        // the four clickable ids in this view and throws if any is missing.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @OnClick(R.id.me_password)
    void clickZc() {
        Intent intent = new Intent(getActivity(), ZixunActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.ask_bs)
    void clickBs() {
        Intent intent = new Intent(getActivity(), ZixunActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ask_qa)
    void clickQa() {
        Intent intent = new Intent(getActivity(), ZixunActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.ask_phone)
    void phone() {
        // ACTION_DIAL only fills in the number in the dialer and leaves placing the call to the
        // user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12333")));
    }
}
