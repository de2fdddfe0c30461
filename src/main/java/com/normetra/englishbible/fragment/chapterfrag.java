/*
 * Shows one book's chapters as swipeable pages, with a chapter-number spinner kept in step with
 * the pager and a toggle menu for restarting the app, switching keep-screen-on and exiting.
 * onCreateView builds everything. The pager's page-change listener and the spinner's selection
 * listener each set the other, so moving either control moves both. The menu's open state and the
 * screen setting are kept in the shared preferences held by commonUtils, under the keys "menu" and
 * "screen". They are read on creation and rewritten by onClick and closemenu.
 */
package com.normetra.englishbible.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetra.englishbible.R;
import com.normetra.englishbible.adapter.chapteradapter;
import com.normetra.englishbible.common.commonUtils;

public class chapterfrag extends Fragment implements View.OnClickListener{
    Button chapterListButton,chapterMenuButton;
    Button restartButton,sleepButton,exitButton;
    RelativeLayout menuLayout;
    Spinner spinner;
    View rootView;
    ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The inflated view is kept in a field and reused when the fragment returns from the back
        // stack, so the code below attaches listeners again to the same views.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.swipevp, container, false);
        }


        final TextView titleView = (TextView) rootView.findViewById(R.id.chaptitle);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        spinner = (Spinner) rootView.findViewById(R.id.chapno);

        // Spinner labels run from "1" up to the chapter count, so item index i stands for page i;
        // with a count of 3 the array is {"1","2","3"}, and picking "2" shows page 1.
        String[] values = new String[commonUtils.listpositionchapcount];

        for(int i=1;i<=commonUtils.listpositionchapcount;i++){
            values[i-1] = String.valueOf(i);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,values);

        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                viewPager.setCurrentItem(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        chapterListButton=(Button) rootView.findViewById(R.id.chaplist);
        chapterMenuButton=(Button) rootView.findViewById(R.id.chapmenu);
        restartButton=(Button) rootView.findViewById(R.id.itm1);
        sleepButton=(Button) rootView.findViewById(R.id.itm2);
        exitButton=(Button) rootView.findViewById(R.id.itm3);
        menuLayout = (RelativeLayout) rootView.findViewById(R.id.menurl);


        // Raising these in the layout's drawing order keeps the buttons and menu drawn above the
        // pager, which would otherwise cover them.
        chapterListButton.bringToFront();
        chapterMenuButton.bringToFront();
        menuLayout.bringToFront();

        chapterListButton.setOnClickListener(this);
        chapterMenuButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        sleepButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // Here only the label follows the stored setting: 0 shows the keep-screen-on state as off
        // and 1 shows it as on.
        if(commonUtils.sharedpref.getInt("screen", 0) == 0){
            sleepButton.setText("Sleep OFF");
        }else {
            sleepButton.setText("Sleep ON");
        }


        viewPager.setAdapter(new chapteradapter(getActivity()));
        viewPager.setCurrentItem(0);

        final ViewPager.OnPageChangeListener pclistener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                spinner.setSelection(position);
                // The title is indexed by commonUtils.listposition rather than by the page
                // position, so it stays the same while swiping between chapters.
                titleView.setText(commonUtils.xparser.titles.get(commonUtils.listposition).eng);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Because rootView and its pager are reused, clearing first stops another listener from
        // being added each time the view is recreated.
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

            case R.id.chaplist:
                closemenu();
                getActivity().onBackPressed();
                break;
            case R.id.chapmenu:
                // The stored "menu" value decides whether this press opens or closes the overlay;
                // 1 means it is open.
                if(commonUtils.sharedpref.getInt("menu", 0) == 1){
                    closemenu();
                }
                else {

                    commonUtils.editor.putInt("menu", 1).commit();
                    menuLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.itm1:
                closemenu();
                // Finishing the activity and then starting its own launch intent relaunches it
                // from its starting screen.
                getActivity().finish();
                getActivity().startActivity(getActivity().getIntent());
                break;
            case R.id.itm2:

                closemenu();

                // Flips the stored screen setting, updates the label and adds or clears
                // FLAG_KEEP_SCREEN_ON on the window, so the change applies at once.
                if(commonUtils.sharedpref.getInt("screen", 0) == 0){

                    commonUtils.editor.putInt("screen", 1).commit();
                    sleepButton.setText("Sleep ON");
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }else {

                    commonUtils.editor.putInt("screen", 0).commit();
                    sleepButton.setText("Sleep OFF");
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;

            case R.id.itm3:
                closemenu();
                getActivity().finish();
                break;

        }

    }

    public void closemenu(){

        // Resetting the stored value keeps it matched to the hidden overlay, so the next menu
        // press opens it again.
        commonUtils.editor.putInt("menu", 0).commit();
        menuLayout.setVisibility(View.INVISIBLE);
    }
}
