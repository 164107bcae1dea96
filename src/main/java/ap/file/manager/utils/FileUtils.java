/*
 * Static helpers that derive what file lists show from a File: its MIME type from the name's
 * ending, a preview bitmap, modified date, child count, icon and readable size. getFileMimeType
 * feeds both getPreview and FileIconResolver.
 */
package ap.file.manager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import ap.file.manager.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Target edge in pixels that previews are scaled toward.
     */
    static final int PREVIEW_SIZE = 256;
    static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** The MIME type from the file name's ending, or the wildcard type when it is unknown: never null. */
    public static String getFileMimeType(File file) {
        String name = file.getName();
        // Without a dot, lastIndexOf gives -1, so the whole name is looked up. Lowercasing lets
        // "PHOTO.JPG" match "jpg".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    /** A scaled image, or a frame of a video; null where none can be made. */
    public static Bitmap getPreview(File file) {
        String type = getFileMimeType(file);
        if (type.startsWith("image/")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag the first decode reads only the width and height into options.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // A 4000×3000 image gives 4000/256 = 15, which BitmapFactory rounds down to a power of
            // two, 8. Images under 256 px give 0, raised to 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / PREVIEW_SIZE);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } else if (type.startsWith("video/")) {
            return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return null;
    }

    public static String FileModifiedDate(File file) {
        return DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
    }

    /** 0 for an empty or unreadable folder. */
    public static int getNumFilesInFolder(File folder) {
        File[] files = folder.listFiles();
        return files == null ? 0 : files.length;
    }

    public static int getFileIconResource(File file) {
        return file.isDirectory() ? R.string.icon_folder : R.string.icon_file;
    }

    /** For example 512 B, 1.50 KB, 3.00 MB. */
    public static String formatFileSize(File file) {
        double size = file.length();
        int unit = 0;
        // Stops at TB so the unit index stays inside SIZE_UNITS.
        while (size >= 1024 && unit < SIZE_UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024 the exact byte count prints, as in 512 B. Otherwise two decimals print, so
        // 1536 gives 1.50 KB.
        return unit == 0 ? file.length() + " B" : String.format("%.2f %s", size, SIZE_UNITS[unit]);
    }
}
