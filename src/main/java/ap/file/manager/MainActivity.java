/*
 * Builds the home screen in code, with a grid of three media tiles above a list of storage rows
 * that each show free and total space. A click packs a Bundle telling Detail_Fragment what was
 * picked, and open() swaps that fragment into the content frame on the back stack. The back-stack
 * listener then hides or shows the home. storageRoots runs parallel to the storage rows, so a
 * row's position finds its folder.
 */
package ap.file.manager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ap.file.manager.adapter.GridAdapter;
import ap.file.manager.constent.AppPreferences;
import ap.file.manager.constent.Grid_info;
import ap.file.manager.more.MoreFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The home: file-type tiles (Images, Videos, Audio) and the storages. A tile or storage opens
 * Detail_Fragment over the home, and the options menu's "More" opens MoreFragment.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Order matters: it sets the column count and the index sent as "Type_positiom", with images
     * at 0, videos at 1 and audio at 2.
     */
    static final int[] TILE_IMAGES = {R.drawable.images, R.drawable.videos, R.drawable.audio};
    /**
     * Bytes in a binary gigabyte, so 13421772800 available bytes divide to 12.50.
     */
    static final float GB = 1024f * 1024f * 1024f;

    GridView tiles;
    ListView storages;
    LinearLayout home;
    /**
     * addStorage adds to this and to the row list together, so entry i is the folder of row i,
     * which onItemClick relies on.
     */
    ArrayList<File> storageRoots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Grid_info> tileItems = new ArrayList<>();
        for (int image : TILE_IMAGES) {
            Grid_info tile = new Grid_info();
            tile.setImage(image);
            tileItems.add(tile);
        }
        tiles = new GridView(this);
        tiles.setNumColumns(TILE_IMAGES.length);
        // The last argument picks GridAdapter's mode: 0 for these image-only tiles, and 1, the row
        // mode, for storages below.
        tiles.setAdapter(new GridAdapter(this, tileItems, 0));
        tiles.setOnItemClickListener(this);

        ArrayList<Grid_info> storageItems = new ArrayList<>();
        addStorage(storageItems, "Internal Storage", Environment.getExternalStorageDirectory());
        // A removable card is the second entry; its app folder lies below <root>/Android/.
        File[] appDirs = getExternalFilesDirs(null);
        // An entry can be null when its volume is not mounted, so both the length and the entry
        // are checked.
        if (appDirs.length > 1 && appDirs[1] != null) {
            String path = appDirs[1].getPath();
            addStorage(storageItems, "SD Storage", new File(path.substring(0, path.indexOf("/Android/"))));
        }
        storages = new ListView(this);
        storages.setAdapter(new GridAdapter(this, storageItems, 1));
        storages.setOnItemClickListener(this);

        home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        home.addView(tiles);
        home.addView(storages);
        setContentView(home);
        // Calling the listener once by hand sets the home's visibility at start, including when a
        // recreated activity already has back-stack entries.
        getFragmentManager().addOnBackStackChangedListener(this);
        onBackStackChanged();
    }

    /** Adds a storage row showing, and storing under its name, "free GB/total GB". */
    void addStorage(ArrayList<Grid_info> items, String name, File root) {
        StatFs stat = new StatFs(root.getPath());
        // Locale.US keeps a dot as the decimal mark, giving "12.50 GB/32.00 GB" on any device
        // locale.
        String size = String.format(Locale.US, "%.2f GB/%.2f GB", stat.getAvailableBytes() / GB, stat.getTotalBytes() / GB);
        // Needs AppPreferences.context to be set already.
        AppPreferences.setValueForKey(name, size);

        Grid_info row = new Grid_info();
        row.setText(name);
        row.setImage(R.mipmap.ic_launcher);
        row.setStorage_size(size);
        items.add(row);
        storageRoots.add(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        // "groupposition" 1 marks a media tile and carries its index; 2 marks a storage and
        // carries its root path.
        if (parent == tiles) {
            args.putInt("groupposition", 1);
            args.putInt("Type_positiom", position);
        } else {
            args.putInt("groupposition", 2);
            args.putString("Path", storageRoots.get(position).getPath());
        }
        open(new Detail_Fragment(), args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any selected item opens More, since onOptionsItemSelected checks no item.
        menu.add("More");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        open(new MoreFragment(), null);
        return true;
    }

    /** Back closes the open screen first, and leaves the app only from the home. */
    @Override
    public void onBackPressed() {
        // Returns false only when the back stack is empty, so the activity finishes only from the
        // home.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    void open(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // The home is a plain view in the content frame, not a fragment, so replace leaves it in
        // place and onBackStackChanged must hide it.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    /** The home shows only while no fragment is open. */
    @Override
    public void onBackStackChanged() {
        // For example, a tile then More makes the count 2 and hides the home; two Backs bring it
        // to 0 and show it again.
        home.setVisibility(getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
