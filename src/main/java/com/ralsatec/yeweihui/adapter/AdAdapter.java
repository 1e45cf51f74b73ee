/*
 * Pager adapter over a fixed list of prebuilt Views. A page's view is added to the container when
 * it is instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.ralsatec.yeweihui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdAdapter extends PagerAdapter {

    private List<View> list;

    public AdAdapter(List<View> list){
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager shows nothing rather than
        // throwing.
        if(null != list && list.size() > 0){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page after
        // notifyDataSetChanged, so changes to the list show up.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
