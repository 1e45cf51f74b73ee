/*
 * Shows a full-screen, swipeable pager of images whose URLs arrive as one "|"-separated "img"
 * extra. An optional "position" extra, a decimal string, picks the starting page. Each page is a
 * zoomable PhotoView filled by Picasso; a tap leaves the screen, and a long press offers to save
 * that page's image to the gallery. A "current/total" counter follows page changes. The status bar
 * is made transparent, and the top bar is pushed down by the status-bar height so it stays
 * visible.
 */
package com.ralsatec.yeweihui.view.activity.bigPic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.komi.slider.SliderConfig;
import com.komi.slider.SliderUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ralsatec.photoview.chrisbanes.photoview.OnPhotoTapListener;
import com.ralsatec.photoview.chrisbanes.photoview.OnViewTapListener;
import com.ralsatec.photoview.chrisbanes.photoview.PhotoView;
import com.ralsatec.photoview.chrisbanes.photoview.PhotoViewAttacher;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.CustiomViewPager;
import com.ralsatec.yeweihui.utils.BitmapUtil;
import com.ralsatec.yeweihui.utils.DensityUtils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SpaceImageDetailActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.payto)
    ImageButton payto;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ViewPager)
    CustiomViewPager ViewPager;
    @BindView(R.id.page_tv)
    TextView pageTv;
    Context context;
    /**
     * getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats that like ""
     * and leaves the pager with zero pages.
     */
    String img = "";
    private PagerAdapter pagerAdapter;
    /**
     * Pages are added in creation order and removed by destroyItem, so only live pages are held.
     */
    private  List<ImageView> mList;
    /**
     * Holds the image URLs split from img, in order; its size is the page count.
     */
    private List<String> imageViews;
    /**
     * The default "0" is overwritten by the extra, which is null when absent; the null case is
     * handled at the end of onCreate.
     */
    private String position = "0";
    private SliderConfig sliderConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_image_detail_layout);
        // On API 21 and above, content is laid out beneath a transparent status bar; the margin
        // set below keeps the top bar clear of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);
        // The cast requires topBar's parent to be a RelativeLayout; any other parent layout would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        try {
            img = intent.getStringExtra("img");
        } catch (Exception e) {
        }
        try {
            position = intent.getStringExtra("position");
        } catch (Exception e) {
        }
        context = this;
        imageViews = new ArrayList<>();
        if (!TextUtils.isEmpty(img)) {
            // The pipe is escaped because split takes a regex. For example, "a.png|b.png" gives
            // two pages, and a trailing "|" adds none, since split drops trailing empty strings.
            String[] imgArray = img.split("\\|");
            for (int i = 0; i < imgArray.length; i++) {
                imageViews.add(imgArray[i]);
            }
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SliderConfig config = new SliderConfig.Builder()
                //滑动退出页面时的背景颜色
                .secondaryColor(Color.TRANSPARENT)
                //是否开启边缘滑动
                .edge(true)
                //是否允许滑动退出
                .slidable(false)
                .build();
        // sliderConfig and config are the same object, so the two setters below take effect in the
        // attach call that follows.
        sliderConfig = config;

        sliderConfig.setSlideEnter(false);
        sliderConfig.setSlideExit(false);
        SliderUtils.attachActivity(this, config);

        mList = new ArrayList<>();
        pagerAdapter = new PagerAdapter() {
            // It is reassigned by every instantiateItem call, so it refers to the most recently
            // created page, not necessarily the one on screen.
            PhotoView imageView;
            private Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            @Override
            public int getCount() {
                // Zero when img was empty, which leaves the pager blank.
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is its own view, so identity comparison is enough.
                return view == o;
            }
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                imageView = new PhotoView(context);
                PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);

                // RGB_565 stores 2 bytes per pixel instead of 4; a 1000x1000 image needs about 2
                // MB rather than 4 MB. The no_pic placeholder shows until the load finishes.
                Picasso.with(context)
                        .load(imageViews.get(position))
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.no_pic)
                        .into(imageView);
                // Inside this listener, position is the int parameter of instantiateItem, not the
                // String field, so each page saves its own URL.
                attacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DialogUtils.showMyDialog(context, "提示", "保存图片", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                //保存图片
                                Bitmap bitmap = BitmapUtil.returnBitMap(imageViews.get(position));
                               if (bitmap!=null){
                                   // The bitmap is saved only when BitmapUtil returned one, under
                                   // the "yeweihui" name.
                                   BitmapUtil.saveImageToGallery(context, bitmap,"yeweihui");
                               }
                            }
                            @Override
                            public void onCancleClick() {
                            }
                        });
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
                // A tap that lands on the photo finishes the activity.
                attacher.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        ((Activity) context).finish();
                    }
                });
                // A tap outside the photo first clears the photo-tap listener on the latest page,
                // then goes back.
                attacher.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        imageView.setOnPhotoTapListener(null);
                        onBackPressed();
                    }
                });
                // A second photo-tap handler is set on the PhotoView itself and calls
                // onBackPressed.
                imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        onBackPressed();
                    }
                });
                // The attacher is refreshed after its listeners are set and before the page is
                // added to the container.
                attacher.update();
                container.addView(imageView);
                // mList holds live pages in creation order. destroyItem removes the page it is given.
                mList.add(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The given page is removed from the container and from mList. Failures are ignored.
                try {
                    container.removeView((View) object);
                    // If the removal throws, the page stays in mList.
                    mList.remove(object);
                } catch (Exception e) {
                }
            }
        };
        ViewPager.setAdapter(pagerAdapter);
        ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ViewPager.setCurrentItem(i);
                // The counter is 1-based: page index 0 of three shows "1/3".
                pageTv.setText((i + 1) + "/" + imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (position != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric extra. Index 0 needs
            // no move, because the pager already starts there.
            if (Integer.parseInt(position) > 0) {
                ViewPager.setCurrentItem(Integer.parseInt(position));
            }
            // For example, "2" with five images selects the third page and shows "3/5".
            pageTv.setText((Integer.parseInt(position) + 1) + "/" + imageViews.size());
        } else {
            // Without a position extra, the first page is selected and the counter reads "1/n".
            ViewPager.setCurrentItem(0);
            pageTv.setText("1/" + imageViews.size());
        }
    }
}
