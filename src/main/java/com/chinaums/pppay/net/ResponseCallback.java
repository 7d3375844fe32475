package com.chinaums.pppay.net;

import android.content.Context;

import com.chinaums.pppay.R;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

/**
 * Result of a NetManager request, called on the main thread. A failed call shows its errInfo and
 * a timeout the connect_timeout text, unless the caller overrides them.
 */
public abstract class ResponseCallback {

	public abstract void onSuccess(Context context, BaseResponse baseResponse);

	public void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
		DialogUtil.showToast(context, errInfo);
	}

	public void onTimeout(Context context) {
		DialogUtil.showToast(context, context.getResources().getString(R.string.connect_timeout));
	}
}
