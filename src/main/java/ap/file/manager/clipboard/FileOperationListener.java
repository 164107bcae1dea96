/*
 * Callback that lets a file operation check for cancellation and report each processed file.
 */
package ap.file.manager.clipboard;

public interface FileOperationListener {
    boolean isOperationCancelled();
    void onFileProcessed(String fileName);
}
