/*
 * Banner carousel that shows a list of bitmaps in a ChildViewPager, with a horizontal RecyclerView
 * of dots beneath marking the current page. setBitmaps or setImagePaths installs fresh pager and
 * dot adapters and resets the dot flags; setBannerResource then swaps in new bitmaps through those
 * adapters. The pager adapter pages over bitmaps while the dot adapter reads dotSelected, so the
 * two lists are replaced together. Auto-play is a Handler message that advances the page every
 * three seconds and reschedules itself. It is started by setImagePaths or by attachment to a
 * window, and cancelled on detachment.
 */
package com.valretec.bskydoctor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.helper.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图组件
 */
public class BannerViewPager extends RelativeLayout{
    private ChildViewPager viewPager;
    private RecyclerView dotRecyclerView;//轮播图底部显示轮播位置的小点
    /**
     * Read by BannerPagerAdapter for both the page count and the page images.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();//轮播图列表
    private BannerPagerAdapter pagerAdapter;
    private BannerDotAdapter dotAdapter;
    private Context context;
    /**
     * Only its size drives auto-play: it decides whether scrolling starts and where the page index
     * wraps back to zero.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Holds one flag per page and is read by BannerDotAdapter; onPageSelected keeps only the
     * selected page's flag true.
     */
    private List<Boolean> dotSelected = new ArrayList<>();//底部小点哪个被选中
    /**
     * Context for share actions and toasts; shareBanner casts it to Activity.
     */
    private Context shareContext;

    /**
     * Auto-play loop: each scroll message carries the page to show in arg1. Handling it posts the
     * next index after scrollDelay, so one pending message keeps the banner cycling until it is
     * removed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == scrollMessageWhat) {
                // Wraps past the last path. For example, with three paths the shown pages run 0,
                // 1, 2, then arg1 3 resets to 0.
                if (msg.arg1 >= imagePaths.size()) {
                    msg.arg1 = 0;
                }

                if (viewPager != null) {
                    viewPager.setCurrentItem(msg.arg1);
                    // A new message is obtained because the delivered one is recycled by the
                    // Looper once handleMessage returns.
                    Message msg1 = Message.obtain();
                    msg1.what = msg.what;
                    msg1.arg1 = msg.arg1 + 1;
                    handler.sendMessageDelayed(msg1, scrollDelay);
                }
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto-play after reattachment, starting from the page after the current one; the
        // hasMessages check keeps two loops from running at once.
        if (imagePaths.size() > 1 && !handler.hasMessages(scrollMessageWhat)) {
            Message msg = Message.obtain();
            msg.what = scrollMessageWhat;
            msg.arg1 = viewPager.getCurrentItem() + 1;
            handler.sendMessageDelayed(msg, scrollDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending scroll messages stops the loop, so it does not keep posting while the
        // banner is off screen.
        handler.removeMessages(scrollMessageWhat);
        super.onDetachedFromWindow();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_auto_play,this);
        viewPager = (ChildViewPager) view.findViewById(R.id.banner_vp);
        dotRecyclerView = (RecyclerView) view.findViewById(R.id.dot_list_rv);


    }


    /**
     * Installs new adapters and a page listener, then restarts auto-play from page 0 after
     * clearing any pending scroll. The list must hold at least one path, because set(0, true)
     * throws IndexOutOfBoundsException on an empty list. Page count and images still come from
     * bitmaps.
     */
    public void setImagePaths(List<String> urls){
        this.imagePaths = urls;

        dotSelected.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            dotSelected.add(false);
        }
        dotSelected.set(0, true);

        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //轮播图底下的小点
        dotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dotAdapter = new BannerDotAdapter();
        dotRecyclerView.setAdapter(dotAdapter);
        // setOnPageChangeListener replaces any listener set by an earlier call instead of adding
        // another.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置底部根据选中位置显示小点状态
                for (int i = 0; i < dotSelected.size(); i++) {
                    if(position == i){
                        dotSelected.set(i,true);
                    }else{
                        dotSelected.set(i,false);
                    }
                }

                for (int i = 0; i < dotSelected.size(); i++) {
                }

                dotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);
        // Clears a loop that is already pending, so repeated calls do not start parallel loops.
        handler.removeMessages(scrollMessageWhat);
        if (imagePaths.size() > 1) {
            Message msg = Message.obtain();
            msg.what = scrollMessageWhat;
            msg.arg1 = 0;
            handler.sendMessageDelayed(msg, scrollDelay);
        }
    }

    /*
     * 设置Banner的资源
     */
    public void setBitmaps(List<Bitmap> list, Context context) {
        // Rebuilds the adapters and listener like setImagePaths and also stores the share context,
        // but leaves auto-play alone. An empty list makes dotSelected.set(0, true) throw.
        this.bitmaps = list;
        this.shareContext = context;

        dotSelected.clear();
        for (int i = 0; i <  bitmaps.size(); i++) {
            dotSelected.add(false);
        }
        // This always selects dot 0 after clearing dots added earlier.
        dotSelected.set(0, true);

        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        //轮播图底下的小点
        dotRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        dotAdapter = new BannerDotAdapter();
        dotRecyclerView.setAdapter(dotAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置底部根据选中位置显示小点状态
                for (int i = 0; i < dotSelected.size(); i++) {
                    if(position == i){
                        dotSelected.set(i,true);
                    }else{
                        dotSelected.set(i,false);
                    }
                }

                for (int i = 0; i < dotSelected.size(); i++) {
                }

                dotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the first page; this method schedules no auto-play message.
        viewPager.setCurrentItem(0);
    }

    /*
     * 设置Banner的资源
     */
    public void setBannerResource(List<Bitmap> list) {
        // Swaps in a new bitmap list without creating adapters, so setBitmaps or setImagePaths
        // must have run first or pagerAdapter is null. Unlike those methods, it accepts an empty
        // list, which leaves no dot selected.
        Logger.debug("bannerList.size=" + list.size());
        this.bitmaps = list;

        dotSelected.clear();
        for (int i = 0; i <  bitmaps.size(); i++) {
            dotSelected.add(false);
        }

        if (dotSelected != null && dotSelected.size() > 0){
            dotSelected.set(0, true);
        }


        // The pager reads bitmaps directly and rebuilds its pages when notified.
        pagerAdapter.notifyDataSetChanged();
        dotAdapter.notifyDataSetChanged();
    }

    /**
     * Delay between auto-play steps, in milliseconds.
     */
    private static final int scrollDelay = 3000;
    /**
     * Message.what tag that marks auto-play messages, so they can be checked for and removed as a
     * group.
     */
    private static final int scrollMessageWhat = 100;

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        /**
         * Returning POSITION_NONE makes every page count as gone on notifyDataSetChanged, so the
         * pager destroys and re-creates all pages from the current bitmaps.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // Inflated with no parent and then added to the container by hand. The view itself is
            // returned as the page key, which isViewFromObject matches by identity.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.banner_iv);
            imageView.setImageBitmap(bitmaps.get(pos));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object view) {
            container.removeView((View) view);
        }

        /**
         * Builds a web-link share with the app icon as thumbnail and opens the share panel limited
         * to WeChat Moments, reporting through shareListener.
         */
        private void shareBanner(){
            //分享内容
            UMImage image = new UMImage(shareContext, R.drawable.icon_share);//资源文件
            //分享
            UMWeb web = new UMWeb("https://share.example/h5/Share/Share.html");
            web.setTitle("示例医护端");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("示例医护端分享");//描述
            new ShareAction((Activity) shareContext)
                    .withText("示例医护端")
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).open();
        }

        /**
         * Reports share success, failure (platform name plus error message) and cancellation as
         * short toasts in shareContext.
         */
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(shareContext,"分享成功啦",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(shareContext,platform.toString()+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(shareContext,"分享已取消",Toast.LENGTH_SHORT).show();

            }
        };

        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
    }

    /**
     * 显示轮播图的小点类
     */
    class DotViewHolder extends RecyclerView.ViewHolder{

        private ImageView dotImage;
        public DotViewHolder(View itemView) {
            super(itemView);
            dotImage = (ImageView) itemView.findViewById(R.id.banner_dot_iv);
        }
    }

    /**
     * 轮播图点的水平recyclerview的adapter
     */
    class BannerDotAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DotViewHolder(LayoutInflater.from(context).inflate(R.layout.view_banner_dot, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder == null){
                return;
            }

            // Each dot's image is chosen by its flag in dotSelected, so calling
            // notifyDataSetChanged after changing the flags redraws the dots.
            if(dotSelected.get(position)){
                ((DotViewHolder)holder).dotImage.setImageResource(R.drawable.cirlce_banner_dot_selected);
            }else{
                ((DotViewHolder)holder).dotImage.setImageResource(R.drawable.cirlce_banner_dot_normal);
            }
        }

        @Override
        public int getItemCount() {
            // One dot per flag, so the dot count follows the list last passed to a setter.
            return dotSelected.size();
        }
    }


}
