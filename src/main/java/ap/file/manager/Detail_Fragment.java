/*
 * Shows either media files found anywhere under a folder in a grid, or the direct subfolders of
 * one folder in a list, chosen by the "groupposition" argument. For group 1, loadFileList lists
 * the start folder on a pool thread with the filter from CreateFilter. That filter's accept calls
 * walk every subfolder through CheckDirectory and collect files whose MIME type matches
 * filePosition into list_file, and onPostExecute then binds list_file to the grid. For group 2,
 * getListofFiles fills list_file with the subfolders of "Path" and binds it to the list. list_file
 * is the one buffer both paths clear and fill, and each adapter is handed it directly.
 */
package ap.file.manager;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import ap.file.manager.adapter.DetailAdapter;
import ap.file.manager.adapter.ListAdapter;
import ap.file.manager.constent.AppPreferences;
import ap.file.manager.constent.FileManagerApplication;
import ap.file.manager.utils.AsyncResult;
import ap.file.manager.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Detail_Fragment extends Fragment {

    public static final String EXTRA_SELECTED_FILES = "selected_files";
    public static final String EXTRA_SCROLL_POSITION = "scroll_position";
    public static final String EXTRA_DIR = "directory";
    String path;
    /**
     * 1 selects the media grid and 2 the folder list; any other value fills neither view.
     */
    int groupposition;
    /**
     * Media kind to collect: 0 images, 1 videos, 2 audio; any other value collects nothing.
     */
    int filePosition;
    DetailAdapter adapter;
    GridView gridview;
    /**
     * Non-null only while a scan runs, and loadFileList starts a new scan only when it is null.
     */
    AsyncTask loadFilesTask = null;
    /**
     * Top-level entries of currentDir from the last scan, used only to decide whether to show the
     * empty-folder message.
     */
    List<File> files = null;
    ArrayList<String> item = new ArrayList<>();
    /**
     * Result buffer shared by both modes and given to the adapters as is, so each fill clears it
     * first.
     */
    ArrayList<File> list_file = new ArrayList<>();
    ListView listview;
    ListAdapter listadapter;
    AsyncTask listfile = null;
    /**
     * Root of the media scan in group 1, taken from EXTRA_DIR or else from the saved start folder.
     */
    File currentDir = null;

    public Detail_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.detail_fragment, container, false);
        gridview = view.findViewById(R.id.detail_grid);
        listview = view.findViewById(R.id.listview);
        Bundle args = getArguments();
        groupposition = args.getInt("groupposition");
        filePosition = args.getInt("Type_positiom");

        if (groupposition == 1) {
            if (args != null && args.containsKey(EXTRA_DIR)) {
                currentDir = new File(args.getString(EXTRA_DIR));
            } else {
                currentDir = getPreferences().getStartFolder();
            }
            loadFileList();
            gridview.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else if (groupposition == 2) {
            path = args.getString("Path");
            getListofFiles(path);
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        }

        return view;
    }




    /**
     * This filter is used for its side effect. Each folder entry's full path is passed to
     * CheckDirectory, and a matching file entry is appended to list_file with its full path.
     */
    public FilenameFilter CreateFilter() {

        return new FilenameFilter() {

            public boolean accept(File dir, String filename) {

                // Subfolders are walked by CheckDirectory rather than by this filter, so files are
                // collected at every depth.
                if (new File(dir, filename).isDirectory()) {
                    CheckDirectory(dir + "/" + filename);
                } else {
                    File f = new File(dir, filename);

                    String type = FileUtils.getFileMimeType(f);
                    // If filePosition is 0 and a folder holds photo.jpg and sub/pic.png, both
                    // reporting an image/ type, then both end up in list_file, pic.png by way of
                    // CheckDirectory, while the listing itself returns photo.jpg and sub.
                    if (type.startsWith("image/") && filePosition == 0) {
                        list_file.add(f);
                    } else if (type.startsWith("video/") && filePosition == 1) {
                        list_file.add(f);
                    } else if (type.startsWith("audio/") && filePosition == 2) {
                        list_file.add(f);
                    }

                }
                // Accepting every entry keeps the returned array equal to the full listing, which
                // onPostExecute uses for its empty check.
                return true;
            }
        };
    }


    /**
     * Lists only the direct subfolders of dirPath, without recursion, and binds them to the list
     * view; plain files are left out.
     */
    void getListofFiles(String dirPath) {

        File f = new File(dirPath);
        File file[] = f.listFiles();
        list_file.clear();

        // listFiles gives null when the path is not a readable directory; the toast is shown and
        // an empty list is still bound.
        if (file == null) {
            Toast.makeText(getActivity().getApplicationContext(), "empty file", Toast.LENGTH_SHORT).show();
        } else {

            for (File infile : file) {
                if (infile.isDirectory()) {
                    list_file.add(infile);
                }
            }
        }

        listadapter = new ListAdapter(getActivity().getApplicationContext(), list_file);
        listview.setAdapter(listadapter);

    }

    /**
     * Depth-first walk that adds matching media files under val to list_file; an unreadable or
     * empty folder adds nothing and ends that branch.
     */
    public void CheckDirectory(String val) {
        File file = new File(val);
        File array[] = file.listFiles();

        if (array != null) {
            if (array.length > 0) {

                for (File f : array) {

                    if (f.isDirectory()) {
                        CheckDirectory(f.getPath());

                    } else {
                        String type = FileUtils.getFileMimeType(f);
                        if (type.startsWith("image/") && filePosition == 0) {
                            list_file.add(f);
                        } else if (type.startsWith("video/") && filePosition == 1) {
                            list_file.add(f);
                        } else if (type.startsWith("audio/") && filePosition == 2) {
                            list_file.add(f);
                        }

                    }
                }
            }
        }

    }



    void loadFileList() {

        // A call made while a scan is running does nothing, so list_file is not cleared in the
        // middle of a scan.
        if (loadFilesTask == null) {
            list_file.clear();

            loadFilesTask = new AsyncTask<File, Void, AsyncResult<File[]>>() {



                @Override
                protected AsyncResult<File[]> doInBackground(File... params) {

                    AsyncResult<File[]> result;
                    try {
                        // The filter fills list_file as a side effect of this call, on the pool
                        // thread.
                        File[] files = params[0].listFiles(CreateFilter());

                        // A null listing means currentDir could not be read, and the exception
                        // message names the folder for the toast in onPostExecute.
                        if (files == null) {
                            String msg = getString(R.string.cannot_read_directory_s);
                            msg += " " + params[0].getName();
                            throw new NullPointerException(msg);
                        }

                        // A cancel request made during the walk yields an error result instead of
                        // the file array.
                        if (isCancelled()) {
                            throw new Exception("Task cancelled");
                        }

                        result = new AsyncResult<>(files);
                    } catch (Exception e) {
                        result = new AsyncResult<>(e);
                    }



                    return result;


                }


                @Override
                protected void onCancelled(AsyncResult<File[]> result) {
                    // Clearing the reference lets a later loadFileList start a new scan.
                    loadFilesTask = null;
                }

                @Override
                protected void onPostExecute(AsyncResult<File[]> result) {
                    Log.d("folder fragment", "Task finished");
                    loadFilesTask = null;
                    try {
                        files = Arrays.asList(result.getResult());
                        // The check looks at the top-level listing, not at list_file, so a folder
                        // holding only subfolders or non-matching files still gets the grid rather
                        // than this message.
                        if (files.isEmpty()) {
                            showMessage(R.string.folder_empty);
                            return;
                        } else {


                             // The grid gets list_file, the matches gathered during the walk, not
                             // the returned array.
                             adapter = new DetailAdapter(getActivity().getApplicationContext(), list_file);

                            gridview.setAdapter(adapter);



                        }
                    } catch (Exception e) {
                        // Any exception from reading the result or from binding the grid is shown
                        // as a toast with its message.
                        showMessage(e.getMessage());
                    }

                    //  Refresh UI elements status
                    getActivity().invalidateOptionsMenu();

                }
            };



            // The shared thread pool runs this scan alongside other AsyncTasks instead of queuing
            // it behind them on the default serial executor.
            loadFilesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{currentDir});
        }


    }

    /**
     * A scan still running when the fragment goes is cancelled, so its result is not delivered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadFilesTask != null) {
            loadFilesTask.cancel(true);
        }
    }

    void showMessage(CharSequence message) {
        View rootView = getView();
        // No toast is shown once the view is gone, for example when the scan finishes after the
        // fragment's view was torn down.
        if (rootView != null) {
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }



    void showMessage(int id) {
        showMessage(getString(id));
    }

    FileManagerApplication getApplication() {
        // Null while the fragment is not attached to an activity.
        return getActivity() == null ? null : (FileManagerApplication) getActivity().getApplication();
    }

    AppPreferences getPreferences() {
        return getApplication() == null ? null : getApplication().getAppPreferences();
    }
}
