/*
 * Shows a scrolling list of book titles read from title.xml, each with its chapter count. A tap on
 * a row loads that book's XML file and then opens the chapter screen. The fragment and the chapter
 * screen share no fields of their own; they pass data through static fields in commonUtils. These
 * are the parser, the tapped position, the chapter count, the current chapter name and the
 * fragment transaction. Two buttons either restart the hosting activity or close it.
 */
package com.normetra.englishbible.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.normetra.englishbible.R;
import com.normetra.englishbible.common.commonUtils;
import com.normetra.englishbible.common.xmlparseutil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own click listener for the home and exit buttons, so onClick must tell them apart by
 * view id.
 */
public class listfrag extends Fragment implements View.OnClickListener {

    /**
     * Kept across view re-creation, so returning from the back stack reuses the inflated layout
     * instead of inflating it again.
     */
    View rootView;
    /**
     * Looked up on each onCreateView call and given a fresh adapter each time.
     */
    ListView lv;

    /**
     * Inflates the layout only the first time. On every call it wires the buttons, re-parses the
     * titles, rebuilds the adapter and sets the row tap handler, so a return from the back stack
     * shows a freshly built list on the cached view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.list, container, false);
        }
        Button homeButton = (Button) rootView.findViewById(R.id.home);
        Button exitButton = (Button) rootView.findViewById(R.id.exit);
        // bringToFront raises each button above its siblings in the parent's drawing order, so the
        // list drawn in the same layout does not cover them.
        homeButton.bringToFront();
        exitButton.bringToFront();
        homeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        // A new parser is made on every view creation, and title.xml fills titles again. Row i and
        // readxmlfile(i) both read titles.get(i), so the order of title.xml must match the order of
        // the file chain in readxmlfile.
        commonUtils.xparser = new xmlparseutil(getActivity());

        // Fills xparser.titles. The row loop and readxmlfile both index into that list, so this
        // call must finish before either of them runs.
        commonUtils.xparser.xmlparser("title.xml");

        // Sized for 66 rows, the same count as positions 0 to 65 in the readxmlfile chain.
        String[] values = new String[66];

        for (int i = 0; i < commonUtils.xparser.titles.size(); i++) {
            // Builds HTML markup for each row: the English title bold and enlarged three times,
            // then a line break and the count in black. For a title with chap "4", the second line
            // reads "( 4 chapters )".
            values[i] = "<big><big><big><b>" + commonUtils.xparser.titles.get(i).eng + "</b></big></big></big><br><font color=\"black\">( " + commonUtils.xparser.titles.get(i).chap + " chapters )</font>";
        }
        lv = (ListView) rootView.findViewById(R.id.listlv);
        // The array is copied into an ArrayList rather than wrapping Arrays.asList directly, so
        // the adapter holds a resizable list.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(values));
        // Overrides getView only to render each string through Html.fromHtml; the plain
        // ArrayAdapter would show the raw tags.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Takes the inflater from the parent's context, so rows are inflated with the
                // ListView's own context.
                LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
                View row;

                // Reuses a recycled row when the ListView offers one; only new rows are inflated.
                // Either way, the text is reset below for the current position.
                if (convertView == null) {
                    row = mInflater.inflate(R.layout.row, null);
                } else {
                    row = convertView;
                }
                TextView tv = (TextView) row.findViewById(R.id.rowtv);
                // getItem returns the markup string built above for this position, and fromHtml
                // turns its big, b and font tags into styled text.
                tv.setText(Html.fromHtml(getItem(position)));
                return row;
            }
        };
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stored before parsing and before the chapter fragment is created, so chapterfrag
                // can read which book was picked.
                commonUtils.listposition = position;

//              Read the xml file
                listfrag.this.readxmlfile(position);
//              show the chapter fragment
                commonUtils.f = new chapterfrag();
                // The transaction is kept in commonUtils.ft. replace swaps out whatever fragment
                // is in R.id.mainfl.
                commonUtils.ft = getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainfl, commonUtils.f);
                // Back-stack entry "listfrag" means the back key undoes the replace and returns
                // here, which runs onCreateView again on the cached rootView.
                commonUtils.ft.addToBackStack("listfrag").commit();
            }
        });

        return rootView;
    }


    /**
     * Runs on the UI thread inside the tap handler, so the transaction to chapterfrag is not built
     * until every parse call has returned. It takes the chapter count from titles, then calls the
     * parser once per chapter with the book file chosen by position.
     */
    public void readxmlfile(int lv_position) {


        // The chap text is parsed with Integer.valueOf, which throws NumberFormatException if it
        // is not a whole number. A count of 0 skips the loop and parses nothing.
        commonUtils.listpositionchapcount = Integer.valueOf(commonUtils.xparser.titles.get(lv_position).chap);
        for (int i = 1; i <= commonUtils.listpositionchapcount; i++) {
            // commonUtils.chapter is set to "chapter1", "chapter2" and so on before each parse
            // call. With a count of 3 and position 0, genesis.xml is parsed three times, once
            // after each of the three names.
            commonUtils.chapter = "chapter" + i;
            // Maps list position to a file name. A position outside 0 to 65 matches no branch, and
            // that loop pass parses nothing.
            if (lv_position == 0)
                commonUtils.xparser.xmlparser("genesis.xml");
            else if (lv_position == 1)
                commonUtils.xparser.xmlparser("exodus.xml");
            else if (lv_position == 2)
                commonUtils.xparser.xmlparser("leviticus.xml");
            else if (lv_position == 3)
                commonUtils.xparser.xmlparser("numbers.xml");
            else if (lv_position == 4)
                commonUtils.xparser.xmlparser("deuteronomy.xml");
            else if (lv_position == 5)
                commonUtils.xparser.xmlparser("joshua.xml");
            else if (lv_position == 6)
                commonUtils.xparser.xmlparser("judges.xml");
            else if (lv_position == 7)
                commonUtils.xparser.xmlparser("ruth.xml");
            else if (lv_position == 8)
                commonUtils.xparser.xmlparser("samuel1.xml");
            else if (lv_position == 9)
                commonUtils.xparser.xmlparser("samuel2.xml");
            else if (lv_position == 10)
                commonUtils.xparser.xmlparser("kings1.xml");
            else if (lv_position == 11)
                commonUtils.xparser.xmlparser("kings2.xml");
            else if (lv_position == 12)
                commonUtils.xparser.xmlparser("chronicles1.xml");
            else if (lv_position == 13)
                commonUtils.xparser.xmlparser("chronicles2.xml");
            else if (lv_position == 14)
                commonUtils.xparser.xmlparser("ezra.xml");
            else if (lv_position == 15)
                commonUtils.xparser.xmlparser("nehemiah.xml");
            else if (lv_position == 16)
                commonUtils.xparser.xmlparser("esther.xml");
            else if (lv_position == 17)
                commonUtils.xparser.xmlparser("job.xml");
            else if (lv_position == 18)
                commonUtils.xparser.xmlparser("psalms.xml");
            else if (lv_position == 19)
                commonUtils.xparser.xmlparser("proverbs.xml");
            else if (lv_position == 20)
                commonUtils.xparser.xmlparser("ecclesiastes.xml");
            else if (lv_position == 21)
                commonUtils.xparser.xmlparser("songofsolomon.xml");
            else if (lv_position == 22)
                commonUtils.xparser.xmlparser("isaiah.xml");
            else if (lv_position == 23)
                commonUtils.xparser.xmlparser("jeremiah.xml");
            else if (lv_position == 24)
                commonUtils.xparser.xmlparser("lamentations.xml");
            else if (lv_position == 25)
                commonUtils.xparser.xmlparser("ezekiel.xml");
            else if (lv_position == 26)
                commonUtils.xparser.xmlparser("daniel.xml");
            else if (lv_position == 27)
                commonUtils.xparser.xmlparser("hosea.xml");
            else if (lv_position == 28)
                commonUtils.xparser.xmlparser("joel.xml");
            else if (lv_position == 29)
                commonUtils.xparser.xmlparser("amos.xml");
            else if (lv_position == 30)
                commonUtils.xparser.xmlparser("obadiah.xml");
            else if (lv_position == 31)
                commonUtils.xparser.xmlparser("jonah.xml");
            else if (lv_position == 32)
                commonUtils.xparser.xmlparser("micah.xml");
            else if (lv_position == 33)
                commonUtils.xparser.xmlparser("nahum.xml");
            else if (lv_position == 34)
                commonUtils.xparser.xmlparser("habakkuk.xml");
            else if (lv_position == 35)
                commonUtils.xparser.xmlparser("zephaniah.xml");
            else if (lv_position == 36)
                commonUtils.xparser.xmlparser("haggai.xml");
            else if (lv_position == 37)
                commonUtils.xparser.xmlparser("zechariah.xml");
            else if (lv_position == 38)
                commonUtils.xparser.xmlparser("malachi.xml");
            else if (lv_position == 39)
                commonUtils.xparser.xmlparser("matthew.xml");
            else if (lv_position == 40)
                commonUtils.xparser.xmlparser("mark.xml");
            else if (lv_position == 41)
                commonUtils.xparser.xmlparser("luke.xml");
            else if (lv_position == 42)
                commonUtils.xparser.xmlparser("john.xml");
            else if (lv_position == 43)
                commonUtils.xparser.xmlparser("acts.xml");
            else if (lv_position == 44)
                commonUtils.xparser.xmlparser("romans.xml");
            else if (lv_position == 45)
                commonUtils.xparser.xmlparser("corinthians1.xml");
            else if (lv_position == 46)
                commonUtils.xparser.xmlparser("corinthians2.xml");
            else if (lv_position == 47)
                commonUtils.xparser.xmlparser("galatians.xml");
            else if (lv_position == 48)
                commonUtils.xparser.xmlparser("ephesians.xml");
            else if (lv_position == 49)
                commonUtils.xparser.xmlparser("philippians.xml");
            else if (lv_position == 50)
                commonUtils.xparser.xmlparser("colossians.xml");
            else if (lv_position == 51)
                commonUtils.xparser.xmlparser("thessalonians1.xml");
            else if (lv_position == 52)
                commonUtils.xparser.xmlparser("thessalonians2.xml");
            else if (lv_position == 53)
                commonUtils.xparser.xmlparser("timothy1.xml");
            else if (lv_position == 54)
                commonUtils.xparser.xmlparser("timothy2.xml");
            else if (lv_position == 55)
                commonUtils.xparser.xmlparser("titus.xml");
            else if (lv_position == 56)
                commonUtils.xparser.xmlparser("philemon.xml");
            else if (lv_position == 57)
                commonUtils.xparser.xmlparser("hebrews.xml");
            else if (lv_position == 58)
                commonUtils.xparser.xmlparser("james.xml");
            else if (lv_position == 59)
                commonUtils.xparser.xmlparser("peter1.xml");
            else if (lv_position == 60)
                commonUtils.xparser.xmlparser("peter2.xml");
            else if (lv_position == 61)
                commonUtils.xparser.xmlparser("john1.xml");
            else if (lv_position == 62)
                commonUtils.xparser.xmlparser("john2.xml");
            else if (lv_position == 63)
                commonUtils.xparser.xmlparser("john3.xml");
            else if (lv_position == 64)
                commonUtils.xparser.xmlparser("jude.xml");
            else if (lv_position == 65)
                commonUtils.xparser.xmlparser("revelation.xml");
        }


    }

    /**
     * Dispatches on the clicked view's id. Only the two ids wired in onCreateView are handled; any
     * other id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // Finishes the activity and then starts it again with the same intent that
                // launched it. The list is then built anew from a fresh activity.
                getActivity().finish();
                getActivity().startActivity(getActivity().getIntent());
                break;
            case R.id.exit:
                // Only finishes the hosting activity; nothing is restarted.
                getActivity().finish();
                break;
        }
    }
}
