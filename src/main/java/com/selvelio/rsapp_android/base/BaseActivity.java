package com.selvelio.rsapp_android.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.view.KProgressHUD;

import java.io.Serializable;

/**
 * Base of every app screen. Each screen lays out its own title bar (layout title_bar: toolbar_back,
 * toolbar_title, toolbar_cancel) and binds it; this class gives the progress HUD, toasts, the
 * status-bar colour and the jumps that carry the "from" or "item" extra.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate; a screen may replace it with its own.
     */
    public KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kProgressHUD = KProgressHUD.create(this);
        setTranslucentStatus();
    }

    /**
     * Colours the status bar; screens that draw under it override this.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens cls with the int extra "from", which tells it where it was entered from.
     */
    public void jumpTo(Class<?> cls, int from) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * Opens cls with the extra "item".
     */
    public void jumpTo(Class<?> cls, Serializable item) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    public void jumpToAndFinish(Class<?> cls, int from) {
        jumpTo(cls, from);
        finish();
    }

    /**
     * A vertical list with a line between rows, indented marginDp on the left.
     */
    public void initList(RecyclerView list, int marginDp) {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, marginDp), 0).drawable(R.drawable.line).build());
    }
}
