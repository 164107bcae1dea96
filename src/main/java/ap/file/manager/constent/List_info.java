/*
 * Mutable holder for a single text value.
 */
package ap.file.manager.constent;

public class List_info {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
