package com.selvelio.rsapp_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.selvelio.rsapp_android.R;

/**
 * A screen made of BaseFragment steps shown one at a time in a container of its layout; each step
 * goes on the back stack, and back from the first step closes the screen.
 */
public abstract class BaseFlowActivity extends BaseActivity {

    protected abstract int getContentViewId();

    protected abstract BaseFragment getFirstFragment();

    /**
     * The container of the steps; layouts that don't override this hold a fragment_container.
     */
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            BaseFragment first = getFirstFragment();
            if (first != null) {
                addFragment(first);
            }
        }
    }

    public void addFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void removeFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        removeFragment();
    }
}
