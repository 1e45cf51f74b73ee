/*
 * Pages a list of card data maps into a ViewPager. It inflates one card_item per page and fills
 * the name, room label, background image and badge icons from the page's map. mData and mViews are
 * parallel lists: addCardItem appends a map and a null slot, instantiateItem stores the live
 * CardView in its slot, and destroyItem sets the slot back to null. Because of this, getCardViewAt
 * returns null for pages that are not currently built. The base elevation is read from the first
 * card inflated and is reused to set every card's maximum elevation.
 */
package com.ralsatec.yeweihui.view.activity.my.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.view.activity.my.MyIdentityActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private MyIdentityActivity context;
    /**
     * One map per card, in page order; each index matches the same index in mViews.
     */
    private List<Map<String, String>> mData;
    /**
     * Holds one slot per card: its CardView while the page exists, null otherwise.
     */
    private List<CardView> mViews;
    /**
     * Stays zero until the first page is instantiated.
     */
    private float mBaseElevation;

    public CardPagerAdapter(MyIdentityActivity context) {
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Both lists grow together, so position i in each refers to the same card. As with any
     * PagerAdapter, an attached pager only sees the new count after notifyDataSetChanged.
     */
    public void addCardItem(Map<String, String> map) {
        mViews.add(null);
        mData.add(map);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Throws IndexOutOfBoundsException for a position never added, and returns null for a page
        // that is destroyed or not yet built.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated root view itself as the page key, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.card_item, container, false);

        // The view is added to the container by hand because inflate was called with attachToRoot
        // false; destroyItem removes it again.
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Elevation is captured once, from the first card built, and later cards reuse it. For
        // example, a resting elevation of 2 gives every card a maximum elevation of 2 * 8 = 16.
        if (mBaseElevation == 0)
            mBaseElevation = cardView.getCardElevation();

        cardView.setMaxCardElevation(mBaseElevation * CardAdapter.MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt no longer hands out a view that has been removed.
        mViews.set(position, null);
    }

    /**
     * Fills one card from its map. Every badge flag is compared with the string "1", so a missing
     * key or any other value hides that badge.
     */
    private void bind(Map<String, String> map, View view) {
        TextView city_tv = (TextView) view.findViewById(R.id.tv_name);
        TextView area_tv = (TextView) view.findViewById(R.id.tv_room);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_card_renzheng = (ImageView) view.findViewById(R.id.iv_card_renzheng);
        ImageView iv_card_jiji = (ImageView) view.findViewById(R.id.iv_card_jiji);
        ImageView iv_card_dangyuan = (ImageView) view.findViewById(R.id.iv_card_dangyuan);
        ImageView iv_card_jiaren = (ImageView) view.findViewById(R.id.iv_card_jiaren);
        ImageView iv_card_yeweihui = (ImageView) view.findViewById(R.id.iv_card_yeweihui);
        ImageView iv_card_wuhao = (ImageView) view.findViewById(R.id.iv_card_wuhao);
        ImageView iv_card_wubao = (ImageView) view.findViewById(R.id.iv_card_wubao);
        ImageView iv_card_junren = (ImageView) view.findViewById(R.id.iv_card_junren);


        city_tv.setText(map.get("village_title"));
        // Room label: with vm_isuenumber 2, vm_building 5 and vm_no 301 it reads "2-5-301"; with
        // an empty or missing vm_isuenumber it reads "5-301".
        if (TextUtils.isEmpty(map.get("vm_isuenumber"))) {
            area_tv.setText(map.get("vm_building") + "-" + map.get("vm_no"));
        } else {
            area_tv.setText(map.get("vm_isuenumber")
                    + "-" + map.get("vm_building") + "-" + map.get("vm_no"));
        }
        // 直接使用 context 上下文来获取 Bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.card_bg);
        // 判断 bitmap 对象是否为空
        if (bitmap != null) {
            // 获取 Bitmap bitmap 的宽，高
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int screenWidth = DensityUtils.getScreenWidth(context);
            // Height keeps the card_bg aspect ratio at full screen width, in integer arithmetic.
            // For example, a 1000x400 bitmap on a screen 1080 pixels wide gives 1080 * 400 / 1000
            // = 432.
            int screenHeight = DensityUtils.getScreenWidth(context) * height / width;
            // The bitmap decoded above serves only to measure the resource. Picasso loads the same
            // resource, resized and cropped to the computed size, and shows no_pic while it loads
            // or if it fails.
            Picasso.with(context).load(R.mipmap.card_bg)
                    .placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic)
                    .resize(screenWidth, screenHeight).centerCrop()
                    .into(iv_img);
        }


        // GONE removes a hidden badge from layout, so the remaining badges close up rather than
        // leaving gaps.
        if ("1".equals(map.get("vm_ok"))) {
            iv_card_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_card_renzheng.setVisibility(View.GONE);
        }
        if ("1".equals(map.get("vm_active"))) {
            iv_card_jiji.setVisibility(View.VISIBLE);
        } else {
            iv_card_jiji.setVisibility(View.GONE);

        }
        if ("1".equals(map.get("vm_partymember"))) {
            iv_card_dangyuan.setVisibility(View.VISIBLE);
        } else {
            iv_card_dangyuan.setVisibility(View.GONE);

        }
        if ("1".equals(map.get("vm_homeflag"))) {
            iv_card_jiaren.setVisibility(View.VISIBLE);
        } else {
            iv_card_jiaren.setVisibility(View.GONE);

        }
        if ("1".equals(map.get("vm_committee"))) {
            iv_card_yeweihui.setVisibility(View.VISIBLE);
        } else {
            iv_card_yeweihui.setVisibility(View.GONE);
        }
        if ("1".equals(map.get("vm_fiveinsure"))) {
            iv_card_wubao.setVisibility(View.VISIBLE);
        } else {
            iv_card_wubao.setVisibility(View.GONE);
        }
        if ("1".equals(map.get("vm_five"))) {
            iv_card_wuhao.setVisibility(View.VISIBLE);
        } else {
            iv_card_wuhao.setVisibility(View.GONE);

        }
        if ("1".equals(map.get("vm_honorary"))) {
            iv_card_junren.setVisibility(View.VISIBLE);
        } else {
            iv_card_junren.setVisibility(View.GONE);

        }
    }
}
