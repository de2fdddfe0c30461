/*
 * Builds the chapter pages from verses that were already parsed. Each page inflates chapterfrag
 * and adds one chapcontent row per verse, showing that verse's number and text. The shared parser
 * in commonUtils.xparser must therefore be created and filled before the pager asks for its first
 * page.
 */
package com.normetra.englishbible.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normetra.englishbible.R;
import com.normetra.englishbible.common.commonUtils;

/**
 * One page per chapter; page i shows commonUtils.xparser.chapters entry i, so chapters must hold
 * at least listpositionchapcount lists before paging starts.
 */
public class chapteradapter extends PagerAdapter {
    Context mContext;
    LayoutInflater layoutInflater;

    public chapteradapter(Context ctxt){
        mContext = ctxt;
    }
    @Override
    public int getCount() {
        return commonUtils.listpositionchapcount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) container.getContext().getSystemService(container.getContext().LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.chapterfrag,container,false);
        LinearLayout ll = (LinearLayout)v.findViewById(R.id.chapll);
        // ll1 only serves as the parent that gives inflated rows LinearLayout parameters. The rows
        // are attached to ll, not to ll1.
        LinearLayout ll1 = new LinearLayout(mContext);
        // One row per parsed verse: a chapter holding 3 verses gives 3 rows on its page.
        for(int i = 0; i<commonUtils.xparser.chapters.get(position).size();i++){
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.chapcontent, ll1, false);
            TextView tno = (TextView) v1.findViewById(R.id.chapconno);
            TextView tpoint = (TextView) v1.findViewById(R.id.chapconpoint);
            tno.setText(commonUtils.xparser.chapters.get(position).get(i).num);
            tpoint.setText(commonUtils.xparser.chapters.get(position).get(i).point);
            ll.addView(v1);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds only while chapterfrag's root view is a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
