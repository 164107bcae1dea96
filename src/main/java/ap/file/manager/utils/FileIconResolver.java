package ap.file.manager.utils;

import ap.file.manager.R;

import java.io.File;

/**
 * Picks a file's icon glyph by its kind: image, video, audio or any other.
 */
public class FileIconResolver {

    /** Answers the string resource that holds the glyph. */
    public int getFileIcon(File file) {
        String type = FileUtils.getFileMimeType(file);
        if (type.startsWith("image/")) {
            return R.string.icon_image;
        } else if (type.startsWith("video/")) {
            return R.string.icon_video;
        } else if (type.startsWith("audio/")) {
            return R.string.icon_audio;
        }
        return R.string.icon_file;
    }
}
