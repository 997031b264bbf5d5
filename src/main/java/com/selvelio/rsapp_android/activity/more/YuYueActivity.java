/*
 * Hosts a fragment flow by giving BaseFlowActivity activity_yuyue_base as its layout,
 * fragment_container as the view that holds fragments, and a new YuyueFragment as the first
 * fragment shown.
 */
package com.selvelio.rsapp_android.activity.more;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFlowActivity;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.fragment.more.YuyueFragment;

/**
 * 我的预约
 */
public class YuYueActivity extends BaseFlowActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return YuyueFragment.newInstance();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_yuyue_base;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

}
