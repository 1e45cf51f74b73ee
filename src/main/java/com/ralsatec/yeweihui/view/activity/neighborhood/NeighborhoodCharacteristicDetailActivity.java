/*
 * Shows a detail screen with a back button and an image banner. onCreate inflates the layout, lets
 * ButterKnife fill the annotated view fields, and stores the activity as its Context. It then
 * wires the back button and fills the banner. This order matters because both setup steps read
 * bound fields, and the banner step also reads the stored context. Apart from the back button and
 * the banner, no bound view gets data or listeners here.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;

import java.util.ArrayList;
import java.util.List;

public class NeighborhoodCharacteristicDetailActivity extends Activity {
    /**
     * Assigned in onCreate before adInit, which passes it to the page-view and banner helpers. It
     * is null until then.
     */
    Context context;
    /**
     * These fields are package-visible, not private, because the generated binding class assigns
     * them directly. Each id must exist in the inflated layout with a compatible view type, or
     * binding throws.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.price_btn)
    Button priceBtn;
    @BindView(R.id.maket_price_tv)
    TextView maketPriceTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.label_tv1)
    TextView labelTv1;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.label_tv2_1)
    TextView labelTv21;
    @BindView(R.id.buy_reduction)
    Button buyReduction;
    @BindView(R.id.buy_num_edit)
    EditText buyNumEdit;
    @BindView(R.id.buy_add)
    Button buyAdd;
    @BindView(R.id.nations_tv)
    TextView nationsTv;
    @BindView(R.id.nations_num_tv)
    TextView nationsNumTv;
    @BindView(R.id.content_btn)
    TextView contentBtn;
    @BindView(R.id.recycler_characteristic)
    RecyclerView recyclerCharacteristic;
    @BindView(R.id.bga_characteristic_refresh)
    BGARefreshLayout bgaCharacteristicRefresh;
    @BindView(R.id.price_total_tv)
    TextView priceTotalTv;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.linear_02)
    LinearLayout linear02;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood_characteristic_detail_layout);
        // Must follow setContentView, since binding searches the window's view tree for the
        // layout's ids.
        ButterKnife.bind(this);
        context = this;
        eventView();
        adInit();
    }

    /**
     * Only the back button gets a listener. Tapping it finishes this activity.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds three banner pages from the same mipmap image, hands them to the banner, then
     * installs a click delegate before the final banner helper call.
     */
    private void adInit() {
        List<View> views = new ArrayList<View>();
        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        views.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Shows a short toast with the tapped page's position appended to the fixed text.
                // For example, tapping the first page appends 0.
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // Positions count from 0, so 2 is the third and last page. Tapping it stops
                // automatic paging, while taps on pages 0 and 1 leave paging running.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 576);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
