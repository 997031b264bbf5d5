/*
 * Checks the file list screen and the download of a server file through FileDownloader, signed in
 * against the StubServer. The list groups the user's server files under extension headings, so
 * each row is either a heading with file_head or a file with file_name. The download test confirms
 * the dialog and runs the download service by hand, because Robolectric only records service
 * starts. It then waits for the app to open the saved file and compares that file byte for byte
 * with the server's copy. removeDownload runs after each test and deletes the file.
 */
package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.selvelio.rsapp_android.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        signInWithProfile("zhangsan", "123456");
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        RecyclerView rv = files.findViewById(R.id.file_list);
        // The four adapter items are two extension headings and one file under each.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        // measure(0, 0) asks for an unspecified size. The 4000-pixel-tall layout gives all four
        // positions a view holder, because findViewHolderForAdapterPosition returns null for
        // positions that have not been laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            android.view.View v = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView head = v.findViewById(R.id.file_head);
            // A heading row contributes its extension and a file row contributes its name.
            texts.add(head != null ? head.getText().toString() : ((TextView) v.findViewById(R.id.file_name)).getText().toString());
        }
        // The list itself is the failure message, so a failure shows what was actually found.
        assertTrue(texts.toString(), texts.contains("pdf") && texts.contains("txt"));
        assertTrue(texts.contains("2019年度养老保险缴费证明") && texts.contains("参保登记回执"));
        assertEquals(4, texts.size());
    }

    /** FilesActivity's download folder for zhangsan (dir "/sdcard/rsapp/" + userid, then + "export"). */
    private final File pdf = new File("/sdcard/rsapp/U1001export/jiaofei_2019.pdf");

    /** Removes the download and the folders it made (each only if empty), so the list test sees none. */
    @After
    public void removeDownload() {
        // Walks from the file up through its parent folders and stops before the root. File.delete
        // fails on a folder that still holds anything, so the pdf, U1001export, rsapp and sdcard
        // are tried in turn, and only the empty ones go.
        for (File f = pdf; f != null && !f.getPath().equals("/"); f = f.getParentFile()) {
            f.delete();
        }
    }

    @Test
    public void downloadsAServerFileAndOpensIt() throws Exception {
        signInWithProfile("zhangsan", "123456");
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        RecyclerView rv = files.findViewById(R.id.file_list);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // row stays -1 unless some file row carries the expected name.
        int row = -1;
        for (int i = 0; i < 4; i++) {
            TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.file_name);
            if (name != null && name.getText().toString().equals("2019年度养老保险缴费证明")) row = i;
        }
        // Clicking the row's root opens a confirmation dialog, and its positive button starts the
        // download.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The system starts the download service FileDownloader asked for.
        until(() -> shadowOf(files.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(files.getApplication()).getNextStartedService();
        assertEquals(FileDownloadService.SharedMainProcessService.class.getName(), start.getComponent().getClassName());
        // Robolectric records the service start but does not run it, so the service is built here
        // with the start intent and given flags 0 and start id 1.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, start).create().startCommand(0, 1);

        // FileDownloader's message station hands results to the main thread on a short delay.
        until(() -> {
            // Each poll advances the main looper by 20 ms so that the delayed messages get
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(files).peekNextStartedActivity() != null;
        });
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The app opens the saved file with a view intent typed as PDF.
        assertEquals("application/pdf", view.getType());
        byte[] served = StubServer.startForTests().store().file("export/jiaofei_2019.pdf");
        // The file on disk must equal the bytes the server serves for that path.
        assertArrayEquals(served, Files.readAllBytes(pdf.toPath()));
        assertEquals(6, rv.getAdapter().getItemCount()); // "最近下载" and the downloaded file above the server groups
    }
}
