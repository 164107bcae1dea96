package ap.file.manager.constent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * String values kept in the app's shared preferences. The static methods read and write through
 * context, which the caller sets first.
 */
public class AppPreferences {
    public static Context context;

    static SharedPreferences getPreferences() {
        return context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    /** Answers null for a key that was never stored. */
    public static String getValueForKeyString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void setValueForKey(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** The media scan starts in the device's shared storage. */
    public File getStartFolder() {
        return Environment.getExternalStorageDirectory();
    }
}
