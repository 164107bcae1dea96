/*
 * Tests the More screen reached from the home's options menu: its three rows, the chooser each row
 * starts, and the storage details added to the feedback mail body. Clicks are read from the
 * activity shadow's next started activity, a chooser whose EXTRA_INTENT holds the real intent.
 * Expected text rests on startApp's 32.00 GB total and 12.50 GB free.
 */
package ap.file.manager.more;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import ap.file.manager.MainActivity;
import ap.file.manager.MainActivityTest;
import ap.file.manager.R;
import ap.file.manager.constent.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * Closes the SD block of the body.
     */
    static final String DASHES = "-----------------------------------------------------\n";
    /**
     * Used space is total minus free: 32.00 − 12.50 = 19.50.
     */
    static final String INTERNAL_LINES = "Device Space :32.00 GB\nFree Space :12.50 GB\nUsed Space :19.50 GB\n";

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** Opens More from the home's options menu. */
    static MoreFragment openMore(Activity activity) {
        MenuItem more = shadowOf(activity).getOptionsMenu().getItem(0);
        // Checks the first menu item is More before using it.
        assertEquals("More", more.getTitle());
        activity.onOptionsItemSelected(more);
        shadowOf(getMainLooper()).idle();
        return (MoreFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks a row and answers the intent that the chooser it starts offers. */
    static Intent click(Activity activity, MoreFragment more, int position) {
        more.moreList.performItemClick(null, position, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void moreListsItsThreeRowsAndBackReturnsHome() {
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();
        ListAdapter rows = openMore(activity).moreList.getAdapter();

        assertEquals(3, rows.getCount());
        assertEquals("Share", rows.getItem(0));
        assertEquals("Report an Issue", rows.getItem(1));
        assertEquals("Suggest a Feature", rows.getItem(2));
        activity.onBackPressed();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // After Back, only the home layout is left in the content frame, and it is visible again.
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void shareStartsAChooserOfText() {
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();

        // Row 0 is Share.
        Intent share = click(activity, openMore(activity), 0);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Play Store Link", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportAnIssueEmailsTheAppAndStorageDetails() {
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();

        // Row 1 is Report an Issue.
        Intent email = click(activity, openMore(activity), 1);

        assertArrayEquals(new String[]{"feedback@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Report an Issue", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Application Version : 1.0\n"));
        assertTrue(body, body.contains(INTERNAL_LINES));
    }

    @Test
    public void sdLinesFollowTheMountStateAndTheStoredValue() {
        MainActivity activity = MainActivityTest.startApp(storage.getRoot()).get();
        MoreFragment more = openMore(activity);

        // Mounted state together with a stored SD value makes the body end with the SD block.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Used space is 16.00 − 10.00 = 6.00 GB.
        AppPreferences.setValueForKey("SD Storage", "10.00 GB/16.00 GB");
        // Builds the body directly, without a chooser, so the body field can be read afterwards.
        more.SendFeedBack("Suggest a Feature");
        assertTrue(more.body, more.body.endsWith(INTERNAL_LINES
                + "\nDevice Details\nSlot 1 :16.00 GB\nFree Space :10.00 GB\nUsed Space :6.00 GB\n" + DASHES));

        // Still mounted but nothing stored, so only the dashes follow the internal lines.
        AppPreferences.setValueForKey("SD Storage", null);
        more.SendFeedBack("Suggest a Feature");
        assertTrue(more.body, more.body.endsWith(INTERNAL_LINES + DASHES));

        // Not mounted, so no SD part at all, not even the dashes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        more.SendFeedBack("Suggest a Feature");
        assertTrue(more.body, more.body.endsWith(INTERNAL_LINES));
    }

    @Test
    public void rotationLeavesThreeRows() {
        ActivityController<MainActivity> controller = MainActivityTest.startApp(storage.getRoot());
        openMore(controller.get());

        // Destroys and rebuilds the activity; the restored More screen must still have three rows,
        // none added twice.
        controller.recreate();
        shadowOf(getMainLooper()).idle();

        // Found by id, since the restored fragment is a new instance.
        ListView rows = controller.get().findViewById(R.id.more_list);
        assertEquals(3, rows.getAdapter().getCount());
    }
}
