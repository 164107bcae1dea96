/*
 * Shows each File in a list as one row holding its name, and reuses recycled rows through a holder
 * so only the text changes per position. getItem returns the full path rather than the File
 * itself.
 */
package ap.file.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ap.file.manager.R;

import java.io.File;
import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    Context mcontext;
    ArrayList<File>list;
    int Group_position;
    public ListAdapter(Context context, ArrayList<File> listValues) {

        mcontext=context;
        // The caller's list is kept by reference, not copied, so the rows show whatever that list
        // holds when they are drawn.
        list=listValues;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position).getPath();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        File objInfo=list.get(position);
        // Fetched on every call but used only when a new row has to be inflated.
        LayoutInflater mInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;// reference to all view element

        if (convertView == null) {
            //  Create a new row view
            convertView = mInflater.inflate(R.layout.list_file_row,parent,false);



            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.filename);
            convertView.setTag(holder);//put holder  in row for later reuse
        }
        else {
            //  View already exists, get its holder
            holder = (ViewHolder) convertView.getTag();
        }

        /* Update view with data*/
        holder.text.setText(objInfo.getName());


        return convertView;
    }

    private class ViewHolder {
        TextView text;}
}
