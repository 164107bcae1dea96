/*
 * Turns a list or array of files into rows for a list or grid, choosing the item layout from the
 * view type. A row is inflated only when none is offered for reuse, and it carries its view holder
 * as its tag. Each bind fills in the name, the modified date, a details line and an icon glyph
 * drawn with an icon font. Folders show their file count and other files their formatted size, and
 * the view type decides whether details and date stay visible.
 */
package ap.file.manager.constent;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ap.file.manager.R;
import ap.file.manager.utils.FileIconResolver;
import ap.file.manager.utils.FileUtils;
import ap.file.manager.utils.ViewHolder;

import java.io.File;
import java.util.List;

public class BaseFileAdapter extends RobotoAdapter<File> {
    /**
     * Stays zero unless a constructor sets it; the first constructor leaves it zero for type
     * values outside 0 to 3.
     */
    protected int layoutId = 0;
    /**
     * View mode code that also decides which text fields getView hides.
     */
    int type;
    Context context;
    final FileIconResolver fileIconResolver;

    /**
     * Maps type to layout: 0 and 3 use the list row, and 1 and 2 use the grid cell.
     */
    public BaseFileAdapter(Context context, int type, List<File> objects, FileIconResolver fileIconResolver) {
        super(context, type, objects);
        this.type = type;
        this.context = context;
        this.fileIconResolver = fileIconResolver;
        if (type == 0 || type == 3) {
            this.layoutId = R.layout.list_item_file;
        } else if (type == 1 || type == 2) {
            this.layoutId = R.layout.grid_list_file;
        }
    }
    /**
     * Takes the layout id directly, and type keeps its default of 0, so getView hides both the
     * details and the date.
     */
    public BaseFileAdapter(Context context, int layoutId, File[] objects, FileIconResolver fileIconResolver) {
        super(context, layoutId, objects);
        this.layoutId = layoutId;
        this.fileIconResolver = fileIconResolver;
        this.context=context;
    }

    /**
     * Returns the same layout for every position; a subclass can override it to vary the layout by
     * position.
     */
    protected int getItemLayoutId(int position) {
        return layoutId;
    }

    protected View buildView(int position, ViewGroup parent) {
        View row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getItemLayoutId(position), parent, false);
        // The holder is stored as the tag so that getView can fetch it again from recycled rows.
        row.setTag(new ViewHolder(row));
        applyFont(row);
        return row;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // Inflates only when no recycled row is offered.
        if (row == null) {
            row = buildView(position, parent);
        }

        ViewHolder viewHolder = (ViewHolder) row.getTag();

        final File item = getItem(position);

        TextView tvFileName = (TextView)viewHolder.getViewById(R.id.tvFileName);
        TextView tvFileDetails = (TextView)viewHolder.getViewById(R.id.tvFileDetails);
        TextView tvFileDate = (TextView)viewHolder.getViewById(R.id.tvFileDate);
        TextView imgIcon = (TextView) viewHolder.getViewById(R.id.imgFileIcon);
        // The icon text is a font glyph, so the icon view needs this typeface before its text can
        // show correctly.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
        imgIcon.setTypeface(font);
        tvFileName.setText(item.getName());
        tvFileDate.setText("Date: " + FileUtils.FileModifiedDate(item));
        // Details are hidden for types 0 and 1, and the date for types 0, 1 and 2, so only type 3
        // shows both.
        if (type < 2) {
            tvFileDetails.setVisibility(View.GONE);
        }
        if(type<3){
            tvFileDate.setVisibility(View.GONE);
        }
        if(item.isDirectory()){
            // A count of zero shows the empty-folder string; otherwise it shows the folder label,
            // a space and the count, so 7 appends " 7".
            int num = FileUtils.getNumFilesInFolder(item);
            if(num==0){
                tvFileDetails.setText(R.string.folder_empty);
            }else{
                String s = getContext().getString(R.string.folder);
                s += " "+num;
                tvFileDetails.setText(s);
            }
            // Both icon lookups return string resource ids whose text is the glyph; folders use
            // FileUtils and files use the injected resolver.
            imgIcon.setText(context.getResources().getString(FileUtils.getFileIconResource(item)));
        }else{
            String s = getContext().getString(R.string.size_s);
            s += " "+FileUtils.formatFileSize(item);
            tvFileDetails.setText(s);
            imgIcon.setText(context.getResources().getString(fileIconResolver.getFileIcon(item)));
        }

        return row;
    }

}
