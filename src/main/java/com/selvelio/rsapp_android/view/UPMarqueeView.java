/*
 * Shows a list of UPMarqueeViewData as pages that a ViewFlipper switches on a timer, with two
 * items per page. init sets the flip interval and, while isSetAnimDuration is true, loads the in
 * and out animations with animDuration. setViews rebuilds every page from a list and routes each
 * item's clicks to the one stored listener. setInterval and setAnimDuration push new values into
 * the flipper after construction.
 */
package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.home.UPMarqueeViewData;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {
    private Context mContext;
    /**
     * init reads this during construction, when the field initializer has already made it true, so
     * both constructors always load the animations; setting it false only stops later
     * setAnimDuration calls from changing them.
     */
    private boolean isSetAnimDuration = true;// 是否设置了动画时间
    /**
     * Milliseconds between page flips, handed to setFlipInterval.
     */
    private int interval = 3000;
    /**
     * Milliseconds given to both the in and the out animation.
     */
    private int animDuration = 500;
    /**
     * Null until setOnItemClickListener is called; each click handler reads it at click time, so a
     * listener set after setViews still receives clicks.
     */
    OnItemClickListener listener;

    public UPMarqueeView(Context context) {
        super(context);
        init(context, null, 0);

    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);


    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        //设置间隔时间
        setFlipInterval(interval);
        //判断是否设置了属性动画时间
        if (isSetAnimDuration) {
            Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
            animIn.setDuration(animDuration);
            setInAnimation(animIn);
            Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
            animOut.setDuration(animDuration);
            setOutAnimation(animOut);
        }
    }

    public interface OnItemClickListener {
        void click(UPMarqueeViewData data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the old pages first, so a null or empty list leaves the flipper with no pages. Items
     * are paired: item i fills the first slot (rl, tv1, title1) and item i + 1 the second (rl2,
     * tv2, title2). With 5 items, pages are built for i = 0, 2 and 4, and the last page holds only
     * item 4.
     */
    public void setViews(final List<UPMarqueeViewData> datas) {
        // 设置翻页的内容
        removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }

        int size = datas.size();
        for (int i = 0; i < size; i += 2) {
            // Copied into a final local so the click handler keeps this page's index rather than
            // reading the loop variable.
            final int position = i;
            // Each page is a fresh inflation of R.layout.item, cast to LinearLayout, so that
            // layout's root must be a LinearLayout.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item, null);
            layout.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.click(datas.get(position));
                    }
                }
            });
            ((TextView) layout.findViewById(R.id.tv1)).setText(datas.get(i).getValue());
            ((TextView) layout.findViewById(R.id.title1)).setText(datas.get(i).getTitle());

            int index = i + 1;
            if (index < size) {
                // index2 + 1 equals index, so the second slot reports item i + 1.
                final int index2 = i;
                layout.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.click(datas.get(index2 + 1));
                        }
                    }
                });
                ((TextView) layout.findViewById(R.id.tv2)).setText(datas.get(index).getValue());
                ((TextView) layout.findViewById(R.id.title2)).setText(datas.get(index).getTitle());
            } else {
                // Odd-length list: the last page has no partner item, so its second slot is
                // removed from the layout.
                layout.findViewById(R.id.rl2).setVisibility(GONE);
            }
            addView(layout);
        }
    }

    /**
     * 设置了滚动动画时间
     */
    public boolean isSetAnimDuration() {
        return isSetAnimDuration;
    }

    public void setSetAnimDuration(boolean setAnimDuration) {
        isSetAnimDuration = setAnimDuration;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * 设置向上滚动的时间间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
        setFlipInterval(interval);
    }

    public int getAnimDuration() {
        return animDuration;
    }

    /**
     * 设置向上滚动时动画时长
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
        if (isSetAnimDuration) {
            // Changes the Animation objects already installed, so the new duration applies to the
            // following flips without reloading them.
            getInAnimation().setDuration(animDuration);
            getOutAnimation().setDuration(animDuration);
        }
    }
}
