package ap.file.manager.SystemBarTint;

public class BuildConfig {
    public static final boolean DEBUG =true;
}
