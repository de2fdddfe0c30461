/*
 * Shows the images from the asset gallery as swipeable pages with a zoom-out transition, starting
 * at the position saved under the "position" preference. The page-change listener finds each
 * page's view by its position tag and hides that page's controls while scrolling. It also sets up
 * the arrow buttons for the selected page and lets a long press reveal a panel whose button sets
 * the page's image as the device wallpaper. The fields pageView and controlsLayout are shared
 * between these callbacks and are overwritten on every lookup. The home button relaunches the
 * activity and the exit button closes it.
 */
package com.normetra.englishbible.fragment;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.normetra.englishbible.R;
import com.normetra.englishbible.adapter.ImageSwipeAdapter;
import com.normetra.englishbible.animation.ZoomOutPageTransformer;
import com.normetra.englishbible.common.commonUtils;

import java.io.IOException;
import java.io.InputStream;

public class galleryswipe extends Fragment implements View.OnClickListener{
    View rootView,pageView;
    RelativeLayout controlsLayout;
    String folder;
    Bitmap bitmap;
    String[] images;
    InputStream inputstream;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null){
            rootView = inflater.inflate(R.layout.galleryswipevp, container, false);
        }

        Button homeButton = (Button) rootView.findViewById(R.id.galhome);
        Button exitButton = (Button) rootView.findViewById(R.id.galexit);

        homeButton.bringToFront();
        exitButton.bringToFront();

        homeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);


        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        final ImageSwipeAdapter imageSwipeAdapter = new ImageSwipeAdapter(getActivity());
        viewPager.setAdapter(imageSwipeAdapter);
        viewPager.setCurrentItem(commonUtils.sharedpref.getInt("position", 0));

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        final ViewPager.OnPageChangeListener pclistener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

                // findViewWithTag is given a boxed int position, so it matches only a page tagged
                // with an equal Integer.
                pageView = viewPager.findViewWithTag(position);
                controlsLayout = (RelativeLayout) pageView.findViewById(R.id.rl1);


                // Scrolling hides the control panel of the page at position, the leftmost page in
                // view, so the panel does not stay open while pages move.
                controlsLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageSelected(final int position) {


                pageView = viewPager.findViewWithTag(position);

                ImageView imageView = (ImageView) pageView.findViewById(R.id.vpimg);
                Button wpButton = (Button) pageView.findViewById(R.id.btn);
                controlsLayout = (RelativeLayout) pageView.findViewById(R.id.rl1);
                Button leftButton = (Button) pageView.findViewById(R.id.left);
                Button rightButton = (Button) pageView.findViewById(R.id.right);

                // The left arrow is hidden on the first page and the right arrow on the last; with
                // 5 pages, position 4 hides the right arrow because 4+1 equals the count.
                if(position == 0){
                    leftButton.setVisibility(View.INVISIBLE);
                }else if(position+1 == imageSwipeAdapter.getCount()){
                    rightButton.setVisibility(View.INVISIBLE);
                }else  {
                    leftButton.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                }

                // Because controlsLayout is a field, a long press shows whichever panel was looked
                // up last, which is the selected page's panel once selection has run.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        controlsLayout.bringToFront();
                        controlsLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });

                wpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        WallpaperManager myWallpaperManager = WallpaperManager
                                .getInstance(getActivity().getApplicationContext());

                        folder = "gallery";

                        try {
                            // The image is picked by indexing the asset listing of the gallery
                            // folder with the page position, so the listing order must match the
                            // adapter's page order.
                            images = getActivity().getAssets().list(folder);
                            inputstream=getActivity().getAssets().open(folder + "/" + images[position]);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The stream is decoded in full before it is closed and set to null, so
                        // the next press opens a fresh one.
                        bitmap = BitmapFactory
                                .decodeStream(inputstream);
                        try {
                            if (inputstream != null) inputstream.close();
                            inputstream = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            myWallpaperManager.setBitmap(bitmap);
                            Toast.makeText(getActivity(),"Wallpaper set", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(getActivity(),"Error setting wallpaper",Toast.LENGTH_SHORT).show();
                        }

                        // The panel is hidden after either outcome, whether the wallpaper was set
                        // or an error was reported.
                        controlsLayout.setVisibility(View.INVISIBLE);
                    }
                });
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The arrows capture the position of the page that was selected when they
                        // were bound, and move to the neighbouring page on that side.
                        viewPager.setCurrentItem(position-1);
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position+1);

                    }
                });


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        };

        // Clearing first keeps the reused view from collecting one more listener on each call.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pclistener);
        // Run the listener once for the initial page, since it is not called for it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pclistener.onPageSelected(viewPager.getCurrentItem());
            }
        });


        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            // Home finishes the activity and starts its own launch intent, relaunching it at its
            // starting screen; exit only finishes it.
            case R.id.galhome:

                getActivity().finish();
                getActivity().startActivity(getActivity().getIntent());
                break;

            case R.id.galexit:
                getActivity().finish();
                break;

        }

    }


}
