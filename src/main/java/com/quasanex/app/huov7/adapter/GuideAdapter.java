/*
 * Shows a pager of full-size guide images, one page per LaunchImageBean in the constructor's list.
 * instantiateItem builds an ImageView, adds it to the container and returns that view as the page
 * key. This lets isViewFromObject compare by identity and lets destroyItem remove the key as a
 * view.
 */
package com.quasanex.app.huov7.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.LaunchImageBean;
import com.quasanex.app.huov7.util.GlideUtils;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
	// 用来盛装引导页图片的数据
	private List<LaunchImageBean> launchImages ;
	
	public GuideAdapter(List<LaunchImageBean> launchImages){
		this.launchImages = launchImages ;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object) ;
	}
	
	@Override
	public int getCount() {
		return launchImages.size() ;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		ImageView imageView = new ImageView(container.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY) ;
		// -1 for both sizes is MATCH_PARENT, so each page fills the pager.
		container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
		
		//提供一个接口，方便外面使用自定义的图片
		LaunchImageBean launchImageBean = launchImages.get(position);
		// An empty or null imageUrl falls back to the local resource id in target; otherwise the
		// URL is loaded with app_splash as placeholder.
		if(TextUtils.isEmpty(launchImageBean.imageUrl)){
			imageView.setImageResource(launchImageBean.target);
		}else{
			GlideUtils.loadPlaceholderRes(imageView, launchImageBean.imageUrl, R.mipmap.app_splash);
		}
		return imageView ;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object ;
	}

}
