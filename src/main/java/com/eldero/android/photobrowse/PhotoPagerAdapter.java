/*
 * Supplies ViewPager pages, one for each path in picList, each inflated from item_photoview. Every
 * page downloads its image to a file through Glide and then shows it either in a zoomable
 * PhotoView or, for paths containing longGraph=1, in a SubsamplingScaleImageView meant for large
 * images. A loading animation stays visible until the download finishes or fails. Tap, click and
 * long-press listeners are copied onto each page when it is created, so they must be set before
 * pages are instantiated to reach them.
 */
package com.eldero.android.photobrowse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldero.android.photobrowse.widget.PhotoView;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Starts empty so getCount returns 0 before setPicList is called; setPicList stores the
     * caller's list object itself, not a copy.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private static final int MAX_CACHE_SIZE = 20;
    private final SparseArray<View> mCacheView = new SparseArray<>();

    private PhotoViewAttacher.OnPhotoTapListener mTapListener;
    /**
     * Despite its name this is a plain click listener and goes only on the long-image view;
     * mLongListener is the long-press listener for both views.
     */
    private View.OnClickListener mLongClickListener;
    private View.OnLongClickListener mLongListener;

    public PhotoPagerAdapter(Context context) {
        this.mContext = context;
    }

    private void clear() {
        mCacheView.clear();
    }

    public void setPicList(ArrayList<String> list){
        this.picList = list;
        // Tells the pager that the data changed so it reads getCount again.
        notifyDataSetChanged();
    }
    public ArrayList<String> getPicList(){
        return picList;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated item view itself, because instantiateItem returns the same
        // view it adds.
        return view.equals(object);
    }

    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly before
        // returning.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photoview, container, false);
        PhotoView mPhotoView = itemView.findViewById(R.id.preview_image);
        LottieAnimationView loadingView = itemView.findViewById(R.id.lav_loading_preview_image);
        SubsamplingScaleImageView longImg = itemView.findViewById(R.id.longImg);

        String path = picList.get(position);
        // A path such as .../img.jpg?longGraph=1 takes the long-image branch; the test is a plain
        // substring match, so the marker can appear anywhere in the path.
        boolean eqLongImg = path.contains("longGraph=1");
        mPhotoView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
        longImg.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
        // downloadOnly fetches the source as a File instead of a decoded Drawable, which lets both
        // viewers load it through a file URI.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(path).error(R.drawable.mis_default_error);
        requestBuilder.downloadOnly(new SimpleTarget<File>() {
           @SuppressLint("CheckResult")
           @Override
           public void onResourceReady(File file, Transition<? super File> transition) {
               // The views and eqLongImg are captured from this page, so each callback updates
               // only the page that started its download.
               if(eqLongImg){
                   displayLongPic(file, longImg);
               }else{
                   Uri uri = Uri.fromFile(file);
                   mPhotoView.setImageURI(uri);
               }
               loadingView.setVisibility(View.GONE);
           }

           @Override
           public void onLoadFailed(Drawable errorDrawable) {
               // On failure the page switches back to the PhotoView, even for long-image paths, so
               // the error drawable has a visible place.
               loadingView.setVisibility(View.GONE);
               longImg.setVisibility(View.GONE);
               mPhotoView.setVisibility(View.VISIBLE);
               mPhotoView.setImageDrawable(errorDrawable);
           }
        });

        // Listeners are read once here, and setting one later does not reach pages that already
        // exist.
        if(mTapListener!= null){
            mPhotoView.setOnPhotoTapListener(mTapListener);
        }
        if(mLongClickListener!=null){
            // Taps on the PhotoView go through mTapListener, while the long-image view gets this
            // plain click listener instead.
            longImg.setOnClickListener(mLongClickListener);
        }
        if(mLongListener!=null){
            mPhotoView.setOnLongClickListener(mLongListener);
            longImg.setOnLongClickListener(mLongListener);
        }
        // The page has to be added before it is returned, because isViewFromObject matches pages
        // by this returned view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it detaches that page from
        // the pager.
        container.removeView((View) object);
        // An entry keyed by this position is removed only while the cache holds more than
        // MAX_CACHE_SIZE (20) entries.
        if (mCacheView.size() > MAX_CACHE_SIZE) {
            mCacheView.remove(position);
        }
    }
    //显示长图
    private void displayLongPic(File resource, SubsamplingScaleImageView longImg){
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true );
        longImg.setDoubleTapZoomDuration(100);
        // With CENTER_CROP as the minimum scale type, the image can be zoomed out only until it
        // still fills the view, and maxScale caps the zoom at 5x.
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomDpi(2);
        longImg.setMinScale(1.0f);
        longImg.setMaxScale(5.0f);
        // The initial state requests scale 0, centred on the source's top-left point with no
        // rotation, so a long image opens at its top.
        longImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }

    public void removeCacheView(int position) {
        // position is compared with the entry count, and removeAt removes by index, not by key.
        if (position < mCacheView.size()) {
            mCacheView.removeAt(position);
        }
    }

    public void setOnTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    public void setOnLongListener(View.OnLongClickListener listener) {
        mLongListener = listener;
    }

    public void setOnLongClickListener(View.OnClickListener listener){
        mLongClickListener = listener;
    }
}
