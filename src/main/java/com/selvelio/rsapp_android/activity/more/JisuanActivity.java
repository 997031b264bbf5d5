/*
 * Runs the calculation flow as a BaseFlowActivity: it supplies the activity_jisuan layout and a
 * new JisuanFragment as the first screen, and the base class hosts it.
 */
package com.selvelio.rsapp_android.activity.more;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFlowActivity;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.fragment.more.JisuanFragment;

public class JisuanActivity extends BaseFlowActivity {
    @Override
    protected BaseFragment getFirstFragment() {
        // A new fragment instance is returned on each call.
        return JisuanFragment.newInstance();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_jisuan;
    }
}
