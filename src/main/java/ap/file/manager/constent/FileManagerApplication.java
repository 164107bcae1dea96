/*
 * Sets AppPreferences' shared context when the application starts, before its static methods are
 * used, and keeps one AppPreferences instance.
 */
package ap.file.manager.constent;

import android.app.Application;

public class FileManagerApplication extends Application {
    private final AppPreferences appPreferences = new AppPreferences();

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.context = this;
    }

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }
}
