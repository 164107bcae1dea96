/*
 * Tests BaseFileAdapter's rows and the FileUtils helpers they use, over files in a temporary
 * folder. The adapter's second argument picks a row kind: kind 3 shows name, details, date and
 * icon, and kind 0 hides details and date. fileOfSize makes files of exact lengths, so size text
 * can be checked up to gigabytes.
 */
package ap.file.manager.constent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ap.file.manager.R;
import ap.file.manager.utils.FileIconResolver;
import ap.file.manager.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFileAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File fileOfSize(String name, long size) throws IOException {
        File file = folder.newFile(name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Sets the length without writing data.
            out.setLength(size);
        }
        return file;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typeThreeRowsShowNameDetailsDateAndIcon() throws IOException {
        File full = folder.newFolder("full");
        new File(full, "one").createNewFile();
        // Two children give "Folder: 2", while the folder named empty gives "folder empty".
        new File(full, "two").createNewFile();
        File empty = folder.newFolder("empty");
        // 1536 bytes is 1.5 × 1024, shown as 1.50 KB.
        File notes = fileOfSize("notes.txt", 1536);
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        list.setAdapter(new BaseFileAdapter(context, 3, List.of(full, empty, notes), new FileIconResolver()));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("full", text(row, R.id.tvFileName));
        assertEquals("Folder: 2", text(row, R.id.tvFileDetails));
        assertTrue(shown(row, R.id.tvFileDate) && text(row, R.id.tvFileDate).startsWith("Date: "));
        assertEquals("\u25A4", text(row, R.id.imgFileIcon));
        assertEquals("folder empty", text(list.getAdapter().getView(1, null, list), R.id.tvFileDetails));
        row = list.getAdapter().getView(2, null, list);
        assertEquals("notes.txt", text(row, R.id.tvFileName));
        assertEquals("Size: 1.50 KB", text(row, R.id.tvFileDetails));
        // A .txt file is not image, video or audio, so it gets the general file icon text.
        assertEquals("\u25A0", text(row, R.id.imgFileIcon));
    }

    @Test
    public void rulesOfTheRows() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File song = fileOfSize("song.mp3", 512);
        // Kind 0, on an audio file.
        View row = new BaseFileAdapter(context, 0, List.of(song), new FileIconResolver()).getView(0, null, new ListView(context));
        assertTrue(!shown(row, R.id.tvFileDetails) && !shown(row, R.id.tvFileDate));
        // The mp3 ending maps to an audio/ type, so the audio icon text is expected.
        assertEquals("\u266B", text(row, R.id.imgFileIcon));

        assertEquals("512 B", FileUtils.formatFileSize(song));
        // 3145728 bytes divided by 1024 twice gives 3.00 MB.
        assertEquals("3.00 MB", FileUtils.formatFileSize(fileOfSize("clip.mp4", 3 * 1024 * 1024)));
        // The 2L keeps the product a long; 2^31 would overflow an int.
        assertEquals("2.00 GB", FileUtils.formatFileSize(fileOfSize("disk.img", 2L * 1024 * 1024 * 1024)));
        assertEquals("*/*", FileUtils.getFileMimeType(new File("data.unknownending")));
    }
}
