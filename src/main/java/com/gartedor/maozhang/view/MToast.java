/*
 * Shows short messages in one shared custom toast. The Toast and its text view are built from the
 * application context on first use and then reused, so a new message replaces the text of the same
 * toast. Empty text shows nothing, and any failure falls back to a standard long toast.
 */
package com.gartedor.maozhang.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;

/**
 * 该类用以显示消息..统一
 * 
 */
public class MToast {

	private static Toast mToast;
	private static TextView content_tv;

	public static void show(String content) {
		try {
		if (mToast == null) {
			mToast = new Toast(MZApplication.getInstance());
			View toastView = LayoutInflater.from(MZApplication.getInstance()).inflate(
					R.layout.toast_layout, null);
			// 170 of 255 leaves the background about two-thirds opaque.
			toastView.getBackground().setAlpha(170); // 设置透明度
			content_tv = (TextView) toastView.findViewById(R.id.contenttv);
			mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
					NetworkUtils.dpToPx(100));
			mToast.setView(toastView);
		
		}
			if (!TextUtils.isEmpty(content)) {
				mToast.setDuration(Toast.LENGTH_SHORT);
				content_tv.setText(content);
				mToast.show();
			}
		} catch (Exception e) {
			LogUtils.logException(e);
			if (!TextUtils.isEmpty(content)) {
				Toast.makeText(MZApplication.getInstance(), content, Toast.LENGTH_LONG).show();
			}
		}

	}

	public static void show(int id) {
		// A resource that resolves to empty text shows nothing.
		String content = ResourceUtils.getString(id);
		if (!TextUtils.isEmpty(content)) {
			show(content);
		}
	}

}
