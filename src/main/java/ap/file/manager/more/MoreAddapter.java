package ap.file.manager.more;

import android.content.Context;

import ap.file.manager.adapter.GridAdapter;
import ap.file.manager.constent.Grid_info;

import java.util.ArrayList;

/**
 * The rows of the More screen, each an icon and a text: GridAdapter's row mode.
 */
public class MoreAddapter extends GridAdapter {

    public MoreAddapter(Context context, ArrayList<Grid_info> items) {
        super(context, items, 1);
    }
}
