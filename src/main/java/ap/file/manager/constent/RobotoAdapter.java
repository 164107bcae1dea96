package ap.file.manager.constent;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * An ArrayAdapter whose rows are set in the Roboto family (Android's "sans-serif").
 */
public class RobotoAdapter<T> extends ArrayAdapter<T> {

    public RobotoAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public RobotoAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    /** Sets the font on every TextView in view, going down through its groups. */
    protected void applyFont(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}
