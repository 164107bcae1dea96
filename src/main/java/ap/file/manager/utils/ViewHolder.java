package ap.file.manager.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Kept in a row's tag, so that each of the row's views is looked up only once.
 */
public class ViewHolder {
    private final View row;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View row) {
        this.row = row;
    }

    public View getViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
