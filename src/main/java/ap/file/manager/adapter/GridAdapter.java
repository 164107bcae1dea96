/*
 * Adapts a list of Grid_info entries to one of two layouts, chosen once by group_position. Group 0
 * gives icon-only cells sized to the screen density. Group 1 gives rows with a title, a tinted
 * icon, storage text and an optional count line. Both branches reuse recycled views through one
 * ViewHolder type and fill only the fields their layout has.
 */
package ap.file.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ap.file.manager.R;
import ap.file.manager.constent.Grid_info;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context mContext;

    private final ArrayList<Grid_info> mItems;
    /**
     * Fixed for the adapter's lifetime, so a recycled view always carries a holder built by the
     * same branch.
     */
    int Group_position;

    public GridAdapter(Context context,  ArrayList<Grid_info> items,int group_position) {

        mContext = context;
        mItems = items;
        Group_position=group_position;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position).getText();
    }

    /**
     * Shared by both layouts; in group 0 only image is set and the text fields stay null.
     */
    static class ViewHolder {
        TextView subText;
        TextView spaceText;
        ImageView image;
        TextView text;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final float scale;
         Grid_info objInfo=mItems.get(position);

        if(Group_position == 0){

           // density is pixels per dp, for example 1.5 on an hdpi screen.
           scale= mContext.getResources().getDisplayMetrics().density;
            ViewHolder holder;// reference to all view element

            if (convertView == null) {
                //  Create a new row view
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.file_type, parent, false);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.fileType_img);

                int iconSize;
                // At density 1.5 the icon is 70 × 1.5 = 105 px; at density 3 the other branch
                // gives 80 × 3 = 240 px, so dense screens get a larger icon in dp terms.
                if(scale<2){
                   iconSize = (int)(scale * 70.0f);
                }else{
                    iconSize = (int)(scale * 80.0f);
                }

                // The size is set only when the cell is created, and recycled cells keep it.
                holder.image.setLayoutParams(new LinearLayout.LayoutParams(iconSize,iconSize));

                convertView.setTag(holder);
            } else {
                //  View already exists, get its holder
                holder = (ViewHolder) convertView.getTag();
            }

                      /* Update view with data*/



            holder.image.setImageResource(objInfo.getImage());

        }else if(Group_position == 1){

            ViewHolder holder;// reference to all view element

            if (convertView == null) {
                //  Create a new row view
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.list_item, parent, false);


                holder = new ViewHolder();
                holder.text = convertView.findViewById(R.id.listItem);
                holder.image = convertView.findViewById(R.id.folderimage);
                holder.subText = convertView.findViewById(R.id.listItem_sub);
                holder.spaceText = convertView.findViewById(R.id.storage_detail);
                int color = Color.parseColor("#1247DA");
                // The tint is applied once per new row and stays on recycled rows, so every row's
                // icon shows the same color.
                holder.image.setColorFilter(color);
                convertView.setTag(holder);//put holder  in row for later reuse
            } else {
                //  View already exists, get its holder
                holder = (ViewHolder) convertView.getTag();
            }

            /* Update view with objFile's data */
            holder.text.setText(objInfo.getText());
            holder.image.setImageResource(objInfo.getImage());
            holder.spaceText.setText(objInfo.getStorage_size());

            // A null or empty count hides the sub line, and because rows are recycled each case
            // sets visibility explicitly.
            if (objInfo.getCount() != null && objInfo.getCount().length() > 0) {
                holder.subText.setText(objInfo.getCount());
                // a recycled row may have hidden it before
                holder.subText.setVisibility(View.VISIBLE);

            } else {
                holder.subText.setVisibility(View.GONE);
            }



        }


        // For a group value other than 0 or 1, convertView is returned as passed.
        return convertView;
    }
}
