/*
 * Message center. It loads all stored PushBean records from App's db, newest first by numeric
 * message ID, and shows them in a RecyclerView with an icon chosen by message type. While started,
 * it listens on EventBus and reloads the list when a MessageEvent of type Type_HASMSG arrives.
 * Tapping a message opens MsgDetailActivity and closes this list. Toolbar back and the back key
 * both reopen MainActivity first when it is not running.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.home.PushBean;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息列表
 */
public class MsgActivity extends BaseActivity {
    /**
     * The same list instance is handed to the adapter in initData, so update changes it in place
     * with clear and addAll instead of replacing it.
     */
    List<PushBean> datas;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    // Sorted descending: IDs "12" and "7" compare as 7 < 12, so 12 comes first; an ID that does
    // not parse makes the pair compare as equal instead of failing.
    private final Comparator<PushBean> newestFirst = new Comparator<PushBean>() {
        @Override
        public int compare(PushBean o1, PushBean o2) {
            try {
                long id1 = Long.parseLong(o1.getMsgID());
                long id2 = Long.parseLong(o2.getMsgID());
                return Long.compare(id2, id1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        toolbarTitle.setText("消息中心");
        datas = App.getInstance().db.loadAll(PushBean.class, newestFirst);
        // Must run after datas is loaded, because the adapter is built on that list.
        initData();
    }

    /**
     * Only Type_HASMSG reloads; other types are ignored, as is any event arriving before datas
     * exists. The adapter refresh is posted to the UI thread because this handler runs on whatever
     * thread posted the event.
     */
    @Subscribe
    public void update(MessageEvent msg) {
        if (msg.type == MessageEvent.Type_HASMSG) {
            if (datas != null) {
                final List<PushBean> loaded = App.getInstance().db.loadAll(PushBean.class, newestFirst);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        datas.addAll(loaded);
                        list.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the screen is stopped
        // are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        initList(list, 0);
        // Rows bind title, content and date straight from the stored PushBean.
        list.setAdapter(new AutoCommonAdapter<PushBean>(this, R.layout.msg_item, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final PushBean item, int position) {
                viewHolder.setText(R.id.item_title, item.getTitle());
                viewHolder.setText(R.id.item_content, item.getContent());
                viewHolder.setText(R.id.item_date, item.getDate());
                // Types other than public, system and business leave item_img unchanged.
                if (item.getType().equals("public")) {
                    viewHolder.setImageResource(R.id.item_img, R.drawable.gg_msg);
                } else if (item.getType().equals("system")) {
                    viewHolder.setImageResource(R.id.item_img, R.drawable.sys_msg);
                } else if (item.getType().equals("business")) {
                    viewHolder.setImageResource(R.id.item_img, R.drawable.bus_msg);
                }
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                        intent.putExtra("msg", item);
                        startActivity(intent);
                        // The list closes when a detail opens; MsgDetailActivity starts a new
                        // MsgActivity on back when none exists.
                        finish();

                    }
                });
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        // Starts MainActivity only when no instance exists, so leaving the list lands on the main
        // screen instead of leaving the app.
        if (!App.isActivityExist(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back: normal back handling when MainActivity exists, otherwise
        // start it and close this screen.
        if (App.isActivityExist(MainActivity.class)) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
