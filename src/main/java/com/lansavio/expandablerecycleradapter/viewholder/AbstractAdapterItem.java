package com.lansavio.expandablerecycleradapter.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * Base AdapterItem definition
 */
public abstract class AbstractAdapterItem<T> {


    /**
     * @return rootView Layout resource
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * views in rootView are binding  here .
     *
     * @param rootView inflate rootView
     */
    public abstract void onBindViews(View rootView);

    /**
     * views  in rootView are set  here .
     */
    public abstract void onSetViews();

    /**
     * update view show here .
     *
     * @param model model
     * @param position position
     */
    public abstract void onUpdateViews(T model, int position);


}
