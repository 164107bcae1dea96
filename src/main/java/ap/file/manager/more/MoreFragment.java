/*
 * Shows a list screen built from a string array resource and acts on taps by position: the first
 * entry opens a share chooser, and the next two open an email chooser with a feedback subject.
 * SendFeedBack builds the email text in the shared body field in steps. It first writes app and
 * device details, then calls inMemory, which appends internal storage figures read from
 * AppPreferences. inMemory then calls sdMemory, which appends SD card figures when external
 * storage is mounted. Each step appends to body, so the order of these calls sets the order of the
 * sections in the email.
 */
package ap.file.manager.more;

import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ap.file.manager.R;
import ap.file.manager.constent.AppPreferences;
import ap.file.manager.constent.Grid_info;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
    ListView moreList;

    /**
     * Rows of the list; cleared and refilled on every onCreateView, so a retained instance does
     * not repeat entries.
     */
    ArrayList<Grid_info> List_more = new ArrayList<>();
    /**
     * Email text built up by SendFeedBack, then inMemory, then sdMemory.
     */
    String body;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so body keeps its contents when the
        // view is rebuilt, and onCreateView fills List_more anew.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more, container, false);


        moreList = view.findViewById(R.id.more_list);


        String[] MoreItem = getResources().getStringArray(R.array.more);
        List_more.clear();

        // One row per array entry, each with the same launcher icon and the entry's text as its
        // label.
        for (int i = 0; i < MoreItem.length; i++) {

            Grid_info objInfo = new Grid_info();

            objInfo.setImage(R.mipmap.ic_launcher);
            objInfo.setText(MoreItem[i]);

            List_more.add(objInfo);
        }

        MoreAddapter adapter = new MoreAddapter(getActivity(), List_more);
        moreList.setAdapter(adapter);
        moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions follow the order of the more string array; a tap on any position past
                // 2 does nothing.
                if (position == 0) {
                    shareLink();
                } else if (position == 1) {

                    //Report Issue
                    SendFeedBack("Report an Issue");
                } else if (position == 2) {

                    // Suggest a Feature
                    SendFeedBack("Suggest a Feature");

                }


            }
        });

        return view;
    }


    /**
     * Opens the system chooser for a plain-text send with a fixed subject and text; the
     * clear-when-task-reset flag clears the chosen app's screen from this task when the task is
     * reset.
     */
    private void shareLink() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
        share.putExtra(Intent.EXTRA_TEXT, "Play Store Link");

        startActivity(Intent.createChooser(share, "Share link!"));

    }


    /**
     * Subject becomes the email subject; the body lists app version, device model and OS release,
     * followed by the storage figures that inMemory and sdMemory append.
     */
    public void SendFeedBack(String Subject) {

        String DeviceNametemp = "Device Name : " + Build.MODEL;
        String DeviceOS = "Device OS : " + Build.VERSION.RELEASE;


        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appVersion = "Application Version : " + info.versionName;
        String appname = "Application Name : " + getActivity().getResources().getString(R.string.app_name);

        // Plain assignment rather than append, so text from an earlier feedback call is discarded.
        body = "-----------------------------------------------------\nApplication Details";

        body = body + "\n" + appVersion + "\n" + DeviceNametemp + "\n" + DeviceOS + "\n";

        body = body + "\nDevice Details";

        inMemory();

        Intent email = new Intent(Intent.ACTION_SEND);
        String[] recipients = {"feedback@app.example"};
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, recipients);
        email.putExtra(Intent.EXTRA_SUBJECT, Subject);
        email.putExtra(Intent.EXTRA_TEXT, body);

        startActivity(Intent.createChooser(email, "Select Email Client"));

    }


    /**
     * Static, so it needs no fragment state; falls back to the fixed placeholder when there is no
     * Bluetooth adapter or the adapter returns a null name.
     */
    public static String getLocalBluetoothName() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String name = "Name not Given";
        if (mBluetoothAdapter == null) {
            name = "Name not Given";
        } else {
            name = mBluetoothAdapter.getName();
            if (name == null) {
                name = "Name not Given";
            }
        }
        return name;
    }


    /**
     * Expects the stored value as free and total separated by a slash with " GB" units. For
     * example, "12.5 GB/64 GB" gives free 12.5, total 64 and used 51.50 GB.
     */
    public void inMemory() {

        // AppPreferences reads through this static context, so it must be set before the lookup.
        AppPreferences.context = getActivity().getApplicationContext();
        String inMemory = AppPreferences.getValueForKeyString("Internal Storage");
        String[] parts = inMemory.split("/");
        String device_free = parts[0];
        // The total is taken from the last part, so only the first and last slash-separated pieces
        // are used.
        String device_total = parts[parts.length - 1];
        float usedGb = Float.parseFloat(device_total.replace(" GB", "")) - Float.parseFloat(device_free.replace(" GB", ""));

        // %.2f follows the default locale, so the decimal separator may be a comma.
        String device_used = String.format("%.2f", usedGb) + " GB";
        String deviceNameTemp = "Device Name :" + getLocalBluetoothName();
        String deviceSpaceTemp = "Device Space :" + device_total;
        String freeSpaceTemp = "Free Space :" + device_free;
        String usedSpace = "Used Space :" + device_used;

        body = body + "\n" + deviceNameTemp + "\n" + deviceSpaceTemp + "\n" + freeSpaceTemp + "\n" + usedSpace + "\n";
        // Called last so the SD section follows the internal storage lines in body.
        sdMemory();

    }

    public void sdMemory() {

        // Only when external storage reports mounted is anything appended here; otherwise body
        // ends after the internal storage lines.
        boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDPresent) {

            AppPreferences.context = getActivity().getApplicationContext();
            String sdStorage = AppPreferences.getValueForKeyString("SD Storage");
            // A missing or empty stored value adds only the closing separator line and no SD
            // figures.
            if (sdStorage != null && sdStorage.length() > 0) {
                String[] parts = sdStorage.split("/");
                String sd_free = parts[0];
                String sd_total = parts[parts.length - 1];
                // Same calculation as inMemory: "20 GB/32 GB" gives used 12.00 GB.
                float usedGb = Float.parseFloat(sd_total.replace(" GB", "")) - Float.parseFloat(sd_free.replace(" GB", ""));

                String sd_used = String.format("%.2f", usedGb) + " GB";
                String sdSpaceTemp = "Slot 1 :" + sd_total;
                String freeSpaceTemp = "Free Space :" + sd_free;
                String usedSpace = "Used Space :" + sd_used;

                body = body + "\nDevice Details";

                body = body + "\n" + sdSpaceTemp + "\n" + freeSpaceTemp + "\n" + usedSpace + "\n-----------------------------------------------------\n";
            } else {

                body = body + "-----------------------------------------------------\n";
            }
        }

    }
}
