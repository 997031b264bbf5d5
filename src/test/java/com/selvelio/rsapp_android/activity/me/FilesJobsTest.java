package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.activity.me.AccountSession.signIn;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The user's files from the stand-in, grouped by extension. */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Test
    public void listsTheUsersFilesByType() {
        signIn("zhangsan", "123456");
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        RecyclerView rv = files.findViewById(R.id.file_list);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            android.view.View v = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView head = v.findViewById(R.id.file_head);
            texts.add(head != null ? head.getText().toString() : ((TextView) v.findViewById(R.id.file_name)).getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("pdf") && texts.contains("txt"));
        assertTrue(texts.contains("2019年度养老保险缴费证明") && texts.contains("参保登记回执"));
        assertEquals(4, texts.size());
    }
}
