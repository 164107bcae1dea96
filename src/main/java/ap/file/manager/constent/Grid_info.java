package ap.file.manager.constent;

/**
 * One tile or row of GridAdapter: its text, image resource, storage size text and optional count.
 */
public class Grid_info {
    String text;
    int image;
    String storage_size;
    String count;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getStorage_size() {
        return storage_size;
    }

    public void setStorage_size(String storage_size) {
        this.storage_size = storage_size;
    }

    public String getCount() {
        return count;
    }
}
