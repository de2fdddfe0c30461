/*
 * Supplies ViewPager pages for the assets "gallery" folder, one page per file. Each page is
 * inflated from vpimage, tagged with its position and filled with the bitmap decoded from its
 * asset. It is added to the container and returned as its own key, and destroyItem later removes
 * that same view.
 */
package com.normetra.englishbible.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normetra.englishbible.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageSwipeAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater layoutInflater;
    String[] images;
    RelativeLayout relativeLayout;
    ArrayList<String> listImages;
    Bitmap bitmap;
    InputStream inputstream;
    String folderName;
    SharedPreferences sharedpref;
    Button btn;

    public ImageSwipeAdapter(Context activity) {
        mContext = activity;
        folderName = "gallery";
        try {
            // The file list fixes both the page count and which image each position shows.
            images = mContext.getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so pages match by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) container.getContext().getSystemService(container.getContext().LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.vpimage, container ,false);
        ImageView imv = (ImageView) v.findViewById(R.id.vpimg);
        // The page's index is stored on its view as an Integer tag.
        v.setTag(position);

        try {
            inputstream = mContext.getAssets().open(folderName + "/" + images[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(inputstream);
        try {
            if (inputstream != null) inputstream.close();
            // Clearing the field means that a failed open on a later page hands decodeStream null,
            // not this page's closed stream.
            inputstream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        imv.setImageBitmap(bitmap);
        // A PagerAdapter must attach the page to the container itself before returning it.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds only while vpimage's root view is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
