/*
 * Feeds the home grid. The files in the assets "home" folder fix the number of cells, and each
 * cell pairs the file at its position with the title at the same index of commonUtils.itmlist. The
 * image is decoded from assets every time a cell is bound, and nothing is cached.
 */
package com.normetra.englishbible.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normetra.englishbible.R;
import com.normetra.englishbible.common.commonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HomeImageAdapter extends BaseAdapter {


    private Context mContext;
    String folderName;
    ArrayList<String> listImages;
    String[] images;
    InputStream inputstream;
    /**
     * This shares the commonUtils.itmlist array, so titles match asset files by index: position 0
     * shows "Holy Bible" beside the first listed file.
     */
    String[] itmlist = commonUtils.itmlist;

    public HomeImageAdapter(Context c) {
        mContext = c;
        folderName = "home";
        try {
            images = mContext.getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return images.length;
    }

    public Object getItem(int position) {
        // No item objects or ids are given out, so the position is the only handle on a cell.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // builds or reuses a grid row showing the item's title and its image from assets
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout row = (RelativeLayout) convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = (RelativeLayout) inflater.inflate(R.layout.gvitem, parent, false);
        }
        // The size is reset on every bind, so recycled rows also follow the current parent width:
        // a 1000 px wide grid gives cells of 600 x 400.
        AbsListView.LayoutParams glp = new AbsListView.LayoutParams((int)(parent.getWidth()*.6), (int) (parent.getWidth()*.4));
        row.setLayoutParams(glp);
        TextView tv = (TextView) row.findViewById(R.id.gvitmtv);
        ImageView img = (ImageView) row.findViewById(R.id.gvitmiv);
        img.setPadding(8, 8, 8, 8);
        tv.setText(itmlist[position]);
        try {
            inputstream = mContext.getAssets().open(folderName + "/" + images[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
        try {
            if (inputstream != null) inputstream.close();
            // The field is reset to null, so if the next open fails, decodeStream gets null rather
            // than a stream that this call already closed.
            inputstream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        img.setImageBitmap(bitmap);
        return row;
    }
}
