/*
 * A ViewPager that shows one page per image URL and can fix its height to a share of its measured
 * width. setImageUrls builds a BannerAdapter. Each of its pages is an ImageView that ImageLoader
 * fills and that a BannerClick wires to the listener with that page's position. setHeightRatio
 * stores the ratio and asks for a layout, and onMeasure applies the ratio before the pager
 * measures itself.
 */
package com.quanonix.ticket.common.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;

/**
 * Banner of images, one page each, that the user swipes through. A tap reports the position of
 * the banner tapped.
 */
public class BannerView extends ViewPager {

    /**
     * Told which banner (its position in the URL list) was tapped.
     */
    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }

    /**
     * Stays 0 until setHeightRatio is called, so by default the layout's own height is used.
     */
    private float heightRatio;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height as a share of the width, e.g. 0.4063f; 0 keeps the layout height.
     */
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    /**
     * Shows one page per image URL, in order.
     */
    public void setImageUrls(ArrayList<String> imageUrls, OnBannerItemClickListener listener) {
        setAdapter(new BannerAdapter(imageUrls, listener));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            // Example: a width of 1080 px with ratio 0.4063 gives 438.8, which the cast truncates
            // to 438 px; that value replaces the parent's height spec as an exact size.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One ImageView page per URL.
     */
    static class BannerAdapter extends PagerAdapter {
        private final ArrayList<String> imageUrls;
        private final OnBannerItemClickListener listener;

        BannerAdapter(ArrayList<String> imageUrls, OnBannerItemClickListener listener) {
            this.imageUrls = imageUrls;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The position is captured per page when the page is created, so each tap reports the
            // index of that page's URL in the list.
            imageView.setOnClickListener(new BannerClick(listener, position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // No placeholder or error drawable is given, so the page stays empty until the
            // download ends and remains empty if it fails.
            ImageLoader.getInstance().request().load(imageUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it drops
            // exactly the page added there.
            container.removeView((View) object);
        }
    }

    /**
     * Reports the tapped page's position.
     */
    static class BannerClick implements View.OnClickListener {
        private final OnBannerItemClickListener listener;
        private final int position;

        BannerClick(OnBannerItemClickListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onBannerItemClick(position);
        }
    }
}
