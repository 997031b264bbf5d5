package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selvelio.rsapp_android.R;

import java.util.Timer;
import java.util.TimerTask;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory{
    private   Context context;
    private  Timer timer;
    private TimerTask task;
    private long stillTime;
    public int index = -1;
    //讯息数组
    private String[] resources = {"正在加载数据..."};
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 1){
                // Runs on the handler's thread, while the Timer thread only posts message 1, so
                // text is changed only from the UI thread.
                index = next();
                updateText();
            }
        };
    };

    /**
     * Replacing the array keeps the current index; with a shorter array, next wraps to 0.
     */
    public   void  setResources(String[] resources){
        this.resources=resources;
    }

    public TextSwitchView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    private void init(){
        if(timer==null){
            timer=new Timer();
        }
        setFactory(this);
        //载入动画
        Animation in = AnimationUtils.loadAnimation(context,  R.anim.slide_in_bottom);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_up);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * The first call only creates the timer when it is missing; since init always creates one,
     * scheduling happens on every call, and each call replaces the previous task.
     */
    public void setTextStillTime(long time){
        stillTime = time;
        if(timer==null){
            timer=new Timer();
        }else {
            if(task!=null){
                task.cancel();
            }
            task = new MyTask();
            // A 1 ms delay shows the first item almost at once; time is the period between
            // switches in milliseconds.
            timer.scheduleAtFixedRate(task, 1, time);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(timer==null){
            timer=new Timer();
            if(task!=null){
                task = new MyTask();
                timer.scheduleAtFixedRate(task, 1, stillTime);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        mHandler.removeMessages(1);
    }

    private class MyTask extends TimerTask{

        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Wraps around: with 3 items, index 2 gives 3, which wraps to 0. From the starting -1 it gives
     * 0. An empty array gives 0 and updateText then throws.
     */
    private int next(){
        int result = index+1;
        if(result > resources.length-1){
            result = 0;
        }
        return result;
    }

    private void updateText(){
        this.setText(resources[index]);
    }

    @Override
    public View makeView() {
        TextView textView=new TextView(context);
        textView.setTextSize(12);//sp
        textView.setTextColor(getResources().getColor(R.color.black));
        return textView;
    }
}
