package com.selvelio.rsapp_android.activity.dongRuanHeThree;

import com.selvelio.rsapp_android.activity.main.WebActivity;

/**
 * The partner (DongRuan) web pages opened from Home and More: the "title" and "url" extras, shown as
 * WebActivity shows a page (and bound by WebActivity_ViewBinding, which ButterKnife finds through the
 * superclass).
 */
public class DongRuanHeThreeActivity extends WebActivity {
}
