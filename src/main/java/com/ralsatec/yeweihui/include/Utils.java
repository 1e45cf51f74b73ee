/*
 * Scales Android views from a fixed 720×1280 design layout to the current screen, and offers a few
 * display and conversion helpers. Each *Change method takes design-pixel sizes and multiplies them
 * by a screen dimension from widthApp, heightApp or the distance helpers. It then divides by the
 * matching default and writes the result into the view's existing layout params, so the view must
 * already have them, for example from XML inflation. A zero size leaves that side untouched. The
 * *Margins methods instead replace the params with a new LinearLayout.LayoutParams carrying scaled
 * margins. Everything is static and reads the mutable widthDefault and heightDefault, so changing
 * either alters every later result.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.carlos.notificatoinbutton.library.NotificationButton;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyScrollView;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Utils {
    public static String getPackageNameString = "com.ralsatec.yeweihui";
    public static int village_id = 0;//缓存村村委ID
    /**
     * Reference design width. It divides every width scale, and also the height scales in
     * imageButtonChange, linerChange, linerChangeD and relativeChange, and returnHeight.
     */
    public static int widthDefault =720;
    /**
     * Reference design height, used by most height scales and by the fraction helpers menuHeight,
     * barHeight, adHeight and returnWidth.
     */
    public static int heightDefault=1280;

    /**
     * Returns a fraction, not pixels: 130/1280 = 0.1015625 of the design height, to be multiplied
     * by a real screen height.
     */
    public static float menuHeight(){
        return (float) 130/(float) heightDefault;
    }
   /**
    * 80/1280 = 0.0625 of the design height.
    */
   public static float barHeight(){ return (float) 80/(float) heightDefault;}
    /**
     * 250/1280 ≈ 0.195 of the design height.
     */
    public static float adHeight(){
        return (float) 250/(float) heightDefault;
    }

    /**
     * Fraction of design width: 100/720 ≈ 0.139, the same as rightwidth, while centerwidth gives
     * 568/720 ≈ 0.789.
     */
    public static float leftwidth(){
        return (float) 100/(float) widthDefault;
    }
    public static float centerwidth(){
        return (float) 568/(float) widthDefault;
    }
    public static float rightwidth(){
        return (float) 100/(float) widthDefault;
    }
    /**
     * Divides 30 by the design width (≈0.0417), whereas returnWidth divides the same 30 by the
     * design height (≈0.0234).
     */
    public static float returnHeight(){
        return (float) 30/(float) widthDefault;
    }
    public static float returnWidth(){return (float)30/(float) heightDefault;};
    /**
     * Unlike the fraction helpers, this returns pixels: 90/1280 of the real screen height, e.g.
     * 135.0 on a 1920-pixel-high screen.
     */
    public static float listColumnItemHeight(Context context){
        return ((float) 90/(float) heightDefault)*(float) heightApp(context);
    }


    /*------------------CHANGE START-------------------

    可用------------------------------------------------*/
    public static void imageButtonChange(ImageButton imageButton, Context context, int w, int h){
        // Both sides scale by the shorter screen side over design width, so the button keeps its
        // design aspect ratio in either orientation. For example, 60×60 on 1080×1920 gives
        // 60*1080/720 = 90×90. The int multiply and divide already truncate before Math.floor.
        if(w!=0){
            w=(int)Math.floor(w*distanceApp(context)/widthDefault);
            imageButton.getLayoutParams().width=w;
        }
        if(h!=0){
            h=(int)Math.floor(h*distanceApp(context)/widthDefault);
            imageButton.getLayoutParams().height=h;
        }
    }
    /**
     * Width scales by the shorter screen side over design width and height by the longer side over
     * design height. In portrait this matches plain per-axis scaling, and in landscape it yields
     * the same sizes as portrait.
     */
    public static void notificationButtonChange(NotificationButton notificationButton, Context context, int w, int h){
        if(w!=0){
            w=(int)Math.floor(w*distanceWidthApp(context)/widthDefault);
            notificationButton.getLayoutParams().width=w;
        }
        if(h!=0){
            h=(int)Math.floor(h*distanceHeightApp(context)/heightDefault);
            notificationButton.getLayoutParams().height=h;
        }
    }
    /**
     * Both sides use the shorter screen side over design width, keeping the design aspect ratio;
     * 720×100 on a 1080-wide portrait screen becomes 1080×150.
     */
    public static void linerChange(LinearLayout linearLayout,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * distanceWidthApp(context) / widthDefault);
            linearLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * distanceWidthApp(context) / widthDefault);
            linearLayout.getLayoutParams().height = h;
        }
    }
    /**
     * Width follows the shorter screen side, but height multiplies by the full screen height and
     * divides by design width. So a height of 100 on 1080×1920 becomes 100*1920/720 = 266, against
     * 150 from linerChange.
     */
    public static void linerChangeD(LinearLayout linearLayout,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * distanceWidthApp(context) / widthDefault);
            linearLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / widthDefault);
            linearLayout.getLayoutParams().height = h;
        }
    }
    /**
     * Plain per-axis scaling: width by screen width over widthDefault, height by screen height
     * over heightDefault, e.g. 360×640 on 1080×1920 becomes 540×960. bgaRecyclerView,
     * relativeChangeD, bgaBannerChange, buttonChange, imagesChange, editChange,
     * percentLinearLayoutChange, scrollChange and systemScrollChange use the same formula.
     */
    public static void bgaRshLayoutChange(BGARefreshLayout bgaRshLayout,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            bgaRshLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            bgaRshLayout.getLayoutParams().height = h;
        }
    }
    public static void bgaRecyclerView(RecyclerView bgaRecyclerView,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            bgaRecyclerView.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            bgaRecyclerView.getLayoutParams().height = h;
        }
    }
    public static void relativeChange(RelativeLayout relativeLayout,Context context,int w,int h){
        // Both sides scale by screen width over design width, so the height tracks the width and
        // ignores screen height, unlike relativeChangeD.
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            relativeLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * widthApp(context) / widthDefault);
            relativeLayout.getLayoutParams().height = h;
        }
    }
    public static void relativeChangeD(RelativeLayout relativeLayout,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            relativeLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            relativeLayout.getLayoutParams().height = h;
        }
    }
    public static void bgaBannerChange(BGABanner bgaBanner,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            bgaBanner.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            bgaBanner.getLayoutParams().height = h;
        }
    }
    public static void buttonChange(Button button,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            button.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            button.getLayoutParams().height = h;
        }
    }
    public static void imagesChange(ImageView imageView,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            imageView.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            imageView.getLayoutParams().height = h;
        }
    }
    public static void editChange(EditText editText,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            editText.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            editText.getLayoutParams().height = h;
        }
    }
    public static void percentLinearLayoutChange(PercentLinearLayout percentLinearLayout,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            percentLinearLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            percentLinearLayout.getLayoutParams().height = h;
        }
    }
    public static void gridviewChange(GridView gridView,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            gridView.getLayoutParams().width = w;
        }
        if(h!=0) {
            // Height scales with screen height but never drops below the design value h. On a
            // 720×960 screen, 200 gives 200*960/1280 = 150, so 200 is kept. Math.round acts on an
            // already truncated integer quotient.
            int new_h = Math.round((h * heightApp(context) / heightDefault));
            gridView.getLayoutParams().height = (new_h < h)?h:new_h;
        }
    }
    public static void scrollChange(MyScrollView scrollView,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            scrollView.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            scrollView.getLayoutParams().height = h;
        }
    }
    public static void systemScrollChange(ScrollView scrollView,Context context,int w,int h){
        if(w!=0) {
            w = (int) Math.floor(w * widthApp(context) / widthDefault);
            scrollView.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * heightApp(context) / heightDefault);
            scrollView.getLayoutParams().height = h;
        }
    }
    public static void textChange(TextView textView,Context context,int w,int h){
        // Uses the same axis mapping as notificationButtonChange: shorter side for width and
        // longer side for height, keeping portrait proportions after rotation.
        if(w!=0) {
            w = (int) Math.floor(w * distanceWidthApp(context) / widthDefault);
            textView.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * distanceHeightApp(context) / heightDefault);
            textView.getLayoutParams().height = h;
        }
    }
    public static void emptyLayoutChange(EmptyLayout emptyLayout,Context context,int w,int h){
        // This is the only *Change method that tolerates a null view; it simply returns.
        if(emptyLayout==null){
            return ;
        }
        if(w!=0) {
            w = (int) Math.floor(w * distanceWidthApp(context) / widthDefault);
            emptyLayout.getLayoutParams().width = w;
        }
        if(h!=0) {
            h = (int) Math.floor(h * distanceHeightApp(context) / heightDefault);
            emptyLayout.getLayoutParams().height = h;
        }

    }

    // set margin
    public static void linerMargins(LinearLayout linearLayout, Context context, int leftMargin, int topMargin, int rightMargin, int bottomMargin){
        // The copy constructor takes only width and height from the old params, so fields such as
        // weight or gravity start at their defaults. All four margins are then set, horizontal
        // ones by screen width and vertical ones by screen height; a top margin of 20 on a
        // 1920-high screen becomes 30. Pass 0 for any side that should have none.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(linearLayout.getLayoutParams());
        leftMargin=(int)Math.floor(leftMargin*widthApp(context)/widthDefault);
        topMargin=(int)Math.floor(topMargin*heightApp(context)/heightDefault);
        rightMargin=(int)Math.floor(rightMargin*widthApp(context)/widthDefault);
        bottomMargin=(int)Math.floor(bottomMargin*heightApp(context)/heightDefault);
        layoutParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        linearLayout.setLayoutParams(layoutParams);
    }
    public static void relativeMargins(RelativeLayout relativeLayout,Context context,int leftMargin,int topMargin,int rightMargin,int bottomMargin){
        // Same scaling and replacement as linerMargins, again installing a
        // LinearLayout.LayoutParams on the view.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(relativeLayout.getLayoutParams());
        leftMargin=(int)Math.floor(leftMargin*widthApp(context)/widthDefault);
        topMargin=(int)Math.floor(topMargin*heightApp(context)/heightDefault);
        rightMargin=(int)Math.floor(rightMargin*widthApp(context)/widthDefault);
        bottomMargin=(int)Math.floor(bottomMargin*heightApp(context)/heightDefault);
        layoutParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        relativeLayout.setLayoutParams(layoutParams);
    }
    public static void imageButtonMargins(ImageButton imageButton,Context context,int leftMargin,int topMargin,int rightMargin,int bottomMargin){
        // Same steps as linerMargins, applied to the button's params.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(imageButton.getLayoutParams());
        leftMargin=(int)Math.floor(leftMargin*widthApp(context)/widthDefault);
        topMargin=(int)Math.floor(topMargin*heightApp(context)/heightDefault);
        rightMargin=(int)Math.floor(rightMargin*widthApp(context)/widthDefault);
        bottomMargin=(int)Math.floor(bottomMargin*heightApp(context)/heightDefault);
        layoutParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        imageButton.setLayoutParams(layoutParams);
    }
    public static void buttonMargins(Button button,Context context,int leftMargin,int topMargin,int rightMargin,int bottomMargin){
        // Same steps as linerMargins.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(button.getLayoutParams());
        leftMargin=(int)Math.floor(leftMargin*widthApp(context)/widthDefault);
        topMargin=(int)Math.floor(topMargin*heightApp(context)/heightDefault);
        rightMargin=(int)Math.floor(rightMargin*widthApp(context)/widthDefault);
        bottomMargin=(int)Math.floor(bottomMargin*heightApp(context)/heightDefault);
        layoutParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        button.setLayoutParams(layoutParams);
    }
    public static void textMargins(TextView textView,Context context,int leftMargin,int topMargin,int rightMargin,int bottomMargin){
        // Same steps as linerMargins, so a text view keeps its width and height but gets scaled
        // margins.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(textView.getLayoutParams());
        leftMargin=(int)Math.floor(leftMargin*widthApp(context)/widthDefault);
        topMargin=(int)Math.floor(topMargin*heightApp(context)/heightDefault);
        rightMargin=(int)Math.floor(rightMargin*widthApp(context)/widthDefault);
        bottomMargin=(int)Math.floor(bottomMargin*heightApp(context)/heightDefault);
        layoutParams.setMargins(leftMargin,topMargin,rightMargin,bottomMargin);
        textView.setLayoutParams(layoutParams);
    }

    //返回最小尺寸
    public static int distanceApp(Context context){
        // Returns the shorter screen side, e.g. 1080 on both 1080×1920 and 1920×1080. The Log.v
        // calls only print the raw width and height.
        int w=widthApp( context);
        Log.v("w", w+"");
        Log.v("h", heightApp(context)+"");
        w=(widthApp( context)>heightApp(context))?heightApp(context):w;
        return w;
    }
    public static int distanceWidthApp(Context context){
        // Gives the same result as distanceApp.
        int w=widthApp( context);
        Log.v("w", w+"");
        Log.v("h", heightApp(context)+"");
        w=(widthApp( context)>heightApp(context))?heightApp(context):w;
        return w;
    }
    public static int distanceHeightApp(Context context){
        // Returns the longer screen side, e.g. 1920 on both 1080×1920 and 1920×1080.
        int h=heightApp( context);
        Log.v("w", h+"");
        Log.v("h", heightApp(context)+"");
        h=(widthApp( context)>heightApp(context))?widthApp(context):h;
        return h;
    }
    /**返回宽度*/
    public static int widthApp(Context context){
        // Read from the current display metrics on every call, not cached, so each scaling helper
        // sees the present orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    /**返回高度*/
    public static int heightApp(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    //返回当前设备与视觉对比宽倍率
    public static float proportionWidth(Context context){
        // Design-to-device width factor, e.g. 1080/720 = 1.5.
        return (float)widthApp(context)/(float) widthDefault;
    }
    //返回当前设备与视觉对比高倍率
    public static float proportionHeight(Context context){
        // Design-to-device height factor, e.g. 1920/1280 = 1.5.
        return (float) heightApp(context)/(float) heightDefault;
    }
    // 返回状态栏高度，取不到时返回-1
    public static int statusHeight(Context context){
        int result=-1;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
        // which leaves result at -1.
        int resourceId=context.getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId>0){
            result=context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static void changeList(ListView listview, BaseAdapter adapter) {

        // Starts at 10 pixels, not 0, so the final height carries 10 extra pixels; an empty
        // adapter yields just 10.
        int totalHeight = 10;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            //adapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listview);
            // Each item view is built fresh with no recycled view. measure(0, 0) passes
            // UNSPECIFIED specs, so each item reports its natural height regardless of the list
            // width.
            listItem.measure(0, 0);
            //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            //统计所有子项的总高度
        }

        // Divider height is added once per item, count times; 3 items of 50 with 2-pixel dividers
        // give 10 + 150 + 6 = 166.
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight
                + (listview.getDividerHeight() * (adapter.getCount()));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listview.setLayoutParams(params);
    }

    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null when bitmap is null or an IOException is caught.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100, so any transparency in the bitmap is dropped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its buffer after close, so reading the bytes after
                // closing still works. Base64.DEFAULT inserts line breaks into the string.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
