/*
 * Checks what MainActivity shows at start, with Robolectric's ShadowEnvironment and ShadowStatFs
 * setting the shared storage folder and its space. The other test classes use startApp too, so its
 * figures set the sizes they expect.
 */
package ap.file.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ap.file.manager.constent.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** Starts the app on storageRoot as its shared storage: 12.50 GB free of 32.00 GB. */
    public static ActivityController<MainActivity> startApp(File storageRoot) {
        // Must come before setup, since onCreate reads this folder in addStorage.
        ShadowEnvironment.setExternalStorageDirectory(storageRoot.toPath());
        // Counts are in blocks: 8388608 total, 3276800 free and available. At the shadow's
        // 4096-byte blocks that is 2^35 bytes, 32.00 GB, and 13421772800 bytes, 12.50 GB.
        ShadowStatFs.registerStats(storageRoot, 8388608, 3276800, 3276800);
        // setup runs the start-up callbacks through to a visible activity, so the views and
        // options menu exist.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void startShowsTheTilesAndTheInternalStorageWithItsSize() {
        MainActivity activity = startApp(storage.getRoot()).get();

        assertEquals(3, activity.tiles.getAdapter().getCount());
        for (int position = 0; position < 3; position++) {
            View tile = activity.tiles.getAdapter().getView(position, null, activity.tiles);
            assertNotNull(((ImageView) tile.findViewById(R.id.fileType_img)).getDrawable());
        }
        // A single row, because no removable volume is reported.
        assertEquals(1, activity.storages.getAdapter().getCount());
        View row = activity.storages.getAdapter().getView(0, null, activity.storages);
        assertEquals("Internal Storage", ((TextView) row.findViewById(R.id.listItem)).getText().toString());
        assertEquals("12.50 GB/32.00 GB", ((TextView) row.findViewById(R.id.storage_detail)).getText().toString());
        assertEquals("12.50 GB/32.00 GB", AppPreferences.getValueForKeyString("Internal Storage"));
    }
}
