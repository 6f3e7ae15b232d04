/*
 * Placeholder that covers a content area while data is fetched, showing a progress circle, an
 * error or no-data icon with a message, or nothing. setErrorType switches between these states: it
 * makes the layout visible and sets the icon, text, colour and spinner for the chosen code.
 * Through clickEnable it also decides whether a tap on the layout reaches the listener from
 * setOnRefreshClick. The network settings link appears only for a network error while no network
 * is available, and any hiding records HIDE_LAYOUT in mErrorState.
 */
package com.gartedor.maozhang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.materialdesign.MaterialCircleBar;

/**
 * 用于异步获取网络数据是显示的UI 加载数据中 暂无数据 网络异常
 * 
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
	// 网络错误
	public static final int NETWORK_ERROR = 0x01;
	// 网络加载中
	public static final int NETWORK_LOADING = 0x02;
	// 暂无数据
	public static final int NODATA = 0x03;
	// 隐藏控件
	public static final int HIDE_LAYOUT = 0x04;
	public static final int NODATA_ENABLE_CLICK = 0x05;

	// 上下文对象
	private final Context context;
	// 加载失败的图标
	public ImageView img;
	// 加载失败文字
	private TextView noticeTv;
	// 进度条动画
	private MaterialCircleBar animProgress;
	// 刷新事件
	private OnClickListener listener;
	// 当前错误码
	private int mErrorState;
	// 是否允许刷新操作
	private boolean clickEnable = false;
	/**
	 * Last code passed to setErrorType, including codes the switch does not handle.
	 */
	private int errorType;
	/**
	 * Custom text for the no-data states; empty or null means the default text is shown.
	 */
	private String strNoDataContent = "";
	//网络设置
	private TextView netSettingTv;
	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EmptyLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// Inflated without attaching so the root gets layout params from this layout; it is added
		// as a child at the end of init.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_empty_layout, this, false);
		img = (ImageView) view.findViewById(R.id.img_error_layout);
		noticeTv = (TextView) view.findViewById(R.id.tv_error_layout);
		animProgress = (MaterialCircleBar) view.findViewById(R.id.animProgress);
		netSettingTv = (TextView) view.findViewById(R.id.net_setting_tv);
		netSettingTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		netSettingTv.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				try {
					// Opening settings casts the context to Activity. If the cast or the start
					// fails, the exception is logged and the Wi-Fi settings screen is started from
					// the plain context. Meizu devices go to Wi-Fi settings instead of wireless
					// settings.
					if(!Build.MANUFACTURER.equals("Meizu")){
						((Activity)EmptyLayout.this.context).startActivityForResult(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS), 0);
					}else{
						((Activity)EmptyLayout.this.context).startActivityForResult(new Intent(
								Settings.ACTION_WIFI_SETTINGS), 0);
					}
					
				} catch (Exception e) {
					LogUtils.logException(e);
					context.startActivity(new Intent(
							Settings.ACTION_WIFI_SETTINGS));
				}
			}
		});
		// The whole layout is its own click target; onClick forwards taps only in states that set
		// clickEnable.
		setOnClickListener(this);
		addView(view);
	}

	public void setOnRefreshClick(OnClickListener listener) {
		this.listener = listener;
	}

	public void dismiss() {
		mErrorState = HIDE_LAYOUT;
		this.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (clickEnable && null != listener) {
			listener.onClick(v);
		}
	}

	public void setErrorMessage(String msg) {
		noticeTv.setText(msg);
	}

	public void setErrorImag(int resid) {
		try {
			img.setImageDrawable(ResourceUtils.getDrawable(resid));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		// Every call first shows the layout and hides the settings link; a code outside the five
		// constants changes nothing else.
		this.setVisibility(View.VISIBLE);
		netSettingTv.setVisibility(View.GONE);
		this.errorType = errorType;
		switch (errorType) {
		case NETWORK_ERROR://网络故障
			mErrorState = NETWORK_ERROR;
			// With a network present the request itself failed, so the text asks for a tap to
			// refresh; otherwise the no-network icon and the settings link are shown.
			if (NetworkUtils.isNetworkAvailable()) {
				noticeTv.setText("数据加载失败，点击刷新此页试试...");
				img.setImageDrawable(ResourceUtils
						.getDrawable(R.mipmap.load_error));
			} else {
				netSettingTv.setVisibility(View.VISIBLE);
				noticeTv.setText("当前木有网络，请检查");
				img.setImageDrawable(ResourceUtils
						.getDrawable(R.mipmap.load_no_network));
			}
			img.setVisibility(View.VISIBLE);
			animProgress.setVisibility(View.GONE);
			noticeTv.setTextColor(ResourceUtils
					.getColor(R.color.color_text_unchecked));
			clickEnable = true;
			break;
		case NETWORK_LOADING://加载中
			mErrorState = NETWORK_LOADING;
			animProgress.setVisibility(View.VISIBLE);
			img.setVisibility(View.GONE);
			noticeTv.setText("拼命加载中...");//提示
			noticeTv.setTextColor(ResourceUtils
					.getColor(R.color.color_titlebarbg));
			clickEnable = false;
			break;
		case NODATA://暂无数据
			mErrorState = NODATA;
			img.setImageDrawable(ResourceUtils
					.getDrawable(R.mipmap.load_no_data));
			img.setVisibility(View.VISIBLE);
			animProgress.setVisibility(View.GONE);

		 	//根据需求展示文字
			setTvNoDataContent();

			noticeTv.setTextColor(ResourceUtils
					.getColor(R.color.color_text_unchecked));
			clickEnable = false;
			
			break;
		case HIDE_LAYOUT://隐藏
			// This goes through the overridden setVisibility, which stores HIDE_LAYOUT in
			// mErrorState.
			this.setVisibility(View.GONE);
			break;
		case NODATA_ENABLE_CLICK://刷新
			// Unlike NODATA this state does not replace the icon, so it shows whatever
			// setErrorImag or an earlier state put there, and it allows tap-to-refresh.
			mErrorState = NODATA_ENABLE_CLICK;
			img.setVisibility(View.VISIBLE);
			animProgress.setVisibility(View.GONE);
			noticeTv.setTextColor(ResourceUtils
					.getColor(R.color.color_titlebarbg));
			
			setTvNoDataContent();
			
			clickEnable = true;
			break;
		}
		
	}

	public void setNoDataContent(String noDataContent) {
		// Takes effect only on the next NODATA or NODATA_ENABLE_CLICK; the text already on screen
		// is not updated.
		this.strNoDataContent = noDataContent;
	}
 
	public void setTvNoDataContent() {
		//根据需求展示文字
		if(!TextUtils.isEmpty(strNoDataContent)){
			noticeTv.setText(strNoDataContent);
		}else{
			noticeTv.setText("没有数据");
		}
	}

	public void setVisibility(int visibility) {
		// GONE from any caller marks the state as hidden; INVISIBLE leaves mErrorState unchanged.
		if (visibility == View.GONE)
			mErrorState = HIDE_LAYOUT;
		super.setVisibility(visibility);
	}

	public boolean isShow() {
		// INVISIBLE and GONE both count as not shown.
		return View.VISIBLE == getVisibility();
	}
}
