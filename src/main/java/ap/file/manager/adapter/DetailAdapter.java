package ap.file.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ap.file.manager.R;
import ap.file.manager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of preview images. It keeps the caller's list object, so later changes to that list appear
 * once the adapter is notified.
 */
public class DetailAdapter extends BaseAdapter {

    private Context mContext;

    private final ArrayList<File> dataList;

    public DetailAdapter(Context context,ArrayList<File>data) {

        mContext=context;
        dataList=data;
    }

    @Override
    public int getCount() {
        return dataList.size();

    }

    @Override
    public String getItem(int position) {
        return dataList.get(position).getPath();
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final File objFile=dataList.get(position);


        ViewHolder holder;// reference to all view element

        if (convertView == null) {
            //  Create a new row view
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.file_type_row, parent, false);


            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.file_img);
            convertView.setTag(holder);//put holder  in row for later reuse
        } else {
            //  View already exists, get its holder
            holder = (ViewHolder) convertView.getTag();
        }

            /* Update view with objFile's data */
        Bitmap bm=FileUtils.getPreview(objFile);
        // The preview is fetched again on every bind, on the thread calling getView, even for
        // recycled rows.
        holder.image.setImageBitmap(bm);






        return convertView;



        }


    // this class used to hold all sub-view identifiers.It's use to improve performance
    static class ViewHolder {

        ImageView image;



    }


}
