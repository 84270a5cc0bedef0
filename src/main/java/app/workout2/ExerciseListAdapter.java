/*
 * ListView adapter over ExerciseItemData rows. Each row shows the exercise name in the Aileron
 * font and a picture read from the exercise_pic assets. Rows reuse convertView, and an
 * ExerciseRowHolder kept in its tag avoids repeated view lookups.
 */
package app.workout2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;

public class ExerciseListAdapter extends BaseAdapter {

    public Context context;
    /**
     * The list is used directly, so later changes appear when the list redraws.
     */
    public ArrayList<ExerciseItemData> items;

    public ExerciseListAdapter(ArrayList<ExerciseItemData> itemData, Context context) {
        this.items = itemData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExerciseRowHolder holder = null;

        // Only newly inflated rows look up their views and load the font. Reused rows take the
        // holder from the tag.
        if(convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_list_workout, parent, false);
            ImageView imageView = convertView.findViewById(R.id.iv_show_item_workout);
            TextView nameTV = convertView.findViewById(R.id.tv_name_item_workout);
            Typeface tfc = Typeface.createFromAsset(context.getAssets(), "font/AILERON-SEMIBOLD.OTF");
            nameTV.setTypeface(tfc);

            ImageView goToDetail = convertView.findViewById(R.id.iv_go_item_wokout);

            holder = new ExerciseRowHolder(imageView, nameTV, goToDetail);
            convertView.setTag(holder);
        } else {
            holder = (ExerciseRowHolder) convertView.getTag();
        }

        try{
            // The name is set before the image, so a missing or bad picture still leaves the name
            // shown.
            holder.nameText.setText(items.get(position).getName());
            String filePath = items.get(position).getPic();
            AssetManager manager = context.getAssets();
            // If the asset cannot be opened or decoded, the trace is printed and a reused row
            // keeps its earlier bitmap.
            InputStream inputStream = manager.open("exercise_pic/" + filePath);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            holder.image.setImageBitmap(bmp);
            inputStream.close();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches the row's image and name views for reuse.
     */
    class ExerciseRowHolder {
        public ImageView image;
        public TextView nameText;

        public ExerciseRowHolder(ImageView image, TextView nameTV, ImageView goDetail) {
            this.image = image;
            this.nameText = nameTV;
        }
    }

}
