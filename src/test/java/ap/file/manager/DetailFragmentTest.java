/*
 * Robolectric tests of the screen MainActivity opens from a tile or a storage row, run over a
 * temporary folder that startApp makes the shared storage. Each test clicks the home, idles the
 * main looper so the fragment transaction runs, then waits for Detail_Fragment's scan, treated as
 * done once loadFilesTask is null. They check the listed paths and the drawn preview. They also
 * check that Back from More adds no rows twice, that Back during a scan returns home, and the
 * toasts for a missing folder, an empty folder and a plain file.
 */
package ap.file.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** Clicks the home's tile or storage row, and answers the screen it opens. */
    static Detail_Fragment open(MainActivity activity, AdapterView<?> home, int position) throws InterruptedException {
        // A null view still reaches the list's click listener, MainActivity.onItemClick.
        home.performItemClick(null, position, 0);
        // The commit is posted to the main looper; idling runs it, so the fragment exists before
        // it is looked up.
        shadowOf(getMainLooper()).idle();
        Detail_Fragment fragment = (Detail_Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        awaitScan(fragment);
        return fragment;
    }

    /** Runs the main looper until the fragment's media scan has delivered or dropped its result. */
    static void awaitScan(Detail_Fragment fragment) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round sleeps so the background
        // work can go on, then idles the looper so its result is delivered. If the field never
        // clears, this returns anyway and the later assertions fail.
        for (int i = 0; i < 500 && fragment.loadFilesTask != null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Items are compared as a set, so listing order does not matter.
     */
    static Set<Object> paths(Adapter adapter) {
        Set<Object> paths = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            paths.add(adapter.getItem(i));
        }
        return paths;
    }

    static void writeImage(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 8×8 PNG so decoding succeeds; the empty mp3 and mp4 files are matched only by
            // their names.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void imageTileShowsThePreviewOfEachImageUnderTheStartFolder() throws Exception {
        File a = storage.newFile("a.png");
        storage.newFolder("sub");
        // A file in a subfolder checks that the image scan goes below the top folder.
        File b = storage.newFile("sub/b.png");
        writeImage(a);
        writeImage(b);
        storage.newFile("song.mp3");
        storage.newFile("clip.mp4");
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();

        // Position 0 is the images tile.
        Detail_Fragment fragment = open(activity, activity.tiles, 0);

        assertEquals(View.GONE, activity.home.getVisibility());
        assertEquals(Set.of(a.getPath(), b.getPath()), paths(fragment.gridview.getAdapter()));
        View cell = fragment.gridview.getAdapter().getView(0, null, fragment.gridview);
        // The cell's image must hold a decoded bitmap, not just a placeholder resource.
        assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.file_img)).getDrawable()).getBitmap());
    }

    @Test
    public void storageRowListsItsFolders() throws Exception {
        File music = storage.newFolder("Music");
        File pictures = storage.newFolder("Pictures");
        // Only the two folders are expected, so this plain file must not be listed.
        storage.newFile("notes.txt");
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();

        Detail_Fragment fragment = open(activity, activity.storages, 0);

        assertEquals(Set.of(music.getPath(), pictures.getPath()), paths(fragment.listview.getAdapter()));
    }

    @Test
    public void backFromMoreShowsEachFolderOnce() throws Exception {
        storage.newFolder("Music");
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();
        open(activity, activity.storages, 0);

        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().getItem(0));
        shadowOf(getMainLooper()).idle();
        // Back pops More, and the storage listing builds its view again. A count of 1 shows its
        // folder was not added a second time.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();

        Detail_Fragment fragment = (Detail_Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(1, fragment.listview.getAdapter().getCount());
    }

    @Test
    public void backWhileTheScanRunsReturnsHome() throws Exception {
        writeImage(storage.newFile("a.png"));
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();
        activity.tiles.performItemClick(null, 0, 0);
        // Runs the transaction at once without idling, so the scan's result cannot be delivered
        // before Back.
        activity.getFragmentManager().executePendingTransactions();
        Detail_Fragment fragment = (Detail_Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);

        activity.onBackPressed();
        // The scan is let finish after Back; its task must still clear, and the home must show.
        awaitScan(fragment);

        assertNull(fragment.loadFilesTask);
        assertEquals(View.VISIBLE, activity.home.getVisibility());
    }

    @Test
    public void unreadableOrEmptyFoldersShowTheirMessages() throws Exception {
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();

        // The scan's start folder now points to a path that does not exist.
        ShadowEnvironment.setExternalStorageDirectory(new File(storage.getRoot(), "missing").toPath());
        open(activity, activity.tiles, 0);
        assertEquals("cannot read directory missing", ShadowToast.getTextOfLatestToast());

        // Returns home before the next tile is clicked.
        activity.onBackPressed();
        ShadowEnvironment.setExternalStorageDirectory(storage.newFolder("empty").toPath());
        // Position 1, the videos tile, over a folder with nothing in it.
        open(activity, activity.tiles, 1);
        assertEquals("folder empty", ShadowToast.getTextOfLatestToast());

        Bundle args = new Bundle();
        args.putInt("groupposition", 2);
        args.putString("Path", storage.newFile("plain.txt").getPath());
        // Opens a storage listing on a plain file path directly, which no home row would supply.
        activity.open(new Detail_Fragment(), args);
        shadowOf(getMainLooper()).idle();
        assertEquals("empty file", ShadowToast.getTextOfLatestToast());
    }
}
