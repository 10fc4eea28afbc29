/*
 * Shows one reusable custom toast and one blocking loading dialog, both held in static fields so
 * every caller shares them. Each make* overload resolves string resources and picks an icon and a
 * duration, then passes everything to make(). make() lazily creates the shared ZmToast on the
 * application context, dismisses any loading dialog and refreshes the toast's views, but the
 * caller must still call show(). makeLoading() works the other way round: it cancels the toast
 * first, then replaces any open dialog with a new dialog that cannot be cancelled, so each side
 * closes the other before it takes over.
 */
package com.selrelia.android.weather.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelia.android.weather.R;

public class ToastUtils {
	
	/**
	 * Drawable ids passed as the icon argument. make() shows an icon only for a positive id, so
	 * the -1 used by the plain-text overloads hides it.
	 */
	public static final int COMMON_TOAST_FAILED = R.drawable.common_toast_failed;
	public static final int COMMON_TOAST_SECCEED = R.drawable.common_toast_secceed;

	private static ZmToast mToast;
	
	/**
	 * text0 is an optional upper line and text1 the main message. If text1 is empty, the returned
	 * ZmToast has no Toast and its show() does nothing. The application context is used so the
	 * static toast holds no Activity.
	 */
	static public ZmToast make(Context ctx, CharSequence text0,CharSequence text1, int icon, int duration) {
		if (mToast == null) {
			mToast = new ZmToast(ctx.getApplicationContext());
		}
		closeLoading();
		return mToast.make(text0, text1, icon, duration);
	}
	
	static public ZmToast makeText(Context ctx, int resId,int duration){
		return ToastUtils.make(ctx, "", ctx.getString(resId), -1, duration);
	}

	static public ZmToast makeText(Context ctx, CharSequence text,int duration) {
		return ToastUtils.make(ctx, "", text, -1, duration);
	}
	
	static public ZmToast makeText(Context ctx, CharSequence text) {
		// Duration 0 equals Toast.LENGTH_SHORT, which is the value every overload without a
		// duration argument passes.
		return ToastUtils.make(ctx, "", text, -1, 0);
	}

    static public ZmToast makeFailed(Context ctx, CharSequence text0,CharSequence text1) {
		return ToastUtils.make(ctx, text0, text1, COMMON_TOAST_FAILED, 0);
	}
	
	static public ZmToast makeFailed(Context ctx, CharSequence text) {
		return ToastUtils.make(ctx, "", text, COMMON_TOAST_FAILED, 0);
	}
	
	static public ZmToast makeSecceed(Context ctx, CharSequence text0,CharSequence text1) {
		return ToastUtils.make(ctx, text0, text1, COMMON_TOAST_SECCEED, 0);
	}
	
	static public ZmToast makeSecceed(Context ctx, CharSequence text) {
		return ToastUtils.make(ctx, "", text, COMMON_TOAST_SECCEED, 0);
	}

	static public ZmToast makeTextAndImage(Context ctx, int Text0,int Text1, int image,int duration) {
		return ToastUtils.make(ctx, ctx.getString(Text0), ctx.getString(Text1), image, duration);
	}

	static public ZmToast makeTextAndImage(Context ctx, int text,int image,int duration){
		return ToastUtils.make(ctx, "", ctx.getString(text), image, duration);
	}
	
	static public ZmToast makeTextAndImage(Context ctx, CharSequence text, int image, int duration) {
		return ToastUtils.make(ctx, "", text, image, duration);
	}
	
	static public ZmToast makeTextAndImage(Context ctx, int text, int image) {
		return ToastUtils.make(ctx, "", ctx.getString(text), image, 0);
	}
	
	/**
	 * Cancels the shared toast if one was ever made; the ZmToast itself is kept for reuse.
	 */
	public static void clear() {
		if (mToast != null) {
			mToast.cancel();
		}
	}
	
	/* begin loading dialog */
	private static AlertDialog mDialog;

	/**
	 * Does nothing unless the dialog is showing. The field is cleared only after a successful
	 * dismiss, and a failed dismiss is just logged.
	 */
	public static void closeLoading()  {
		if (mDialog != null && mDialog.isShowing()) {
			try {
				mDialog.dismiss();
				mDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * int message resource to string 
	 */
	public static AlertDialog makeLoading(Context context, int messageResId) {
		return makeLoading(context, context.getString(messageResId));
	}
	
	/**
	 * Returns null when the message is empty or when inflating or showing fails. Otherwise it
	 * returns the shown dialog, which back press cannot cancel, so it has to be closed with
	 * closeLoading() or make().
	 */
	public static AlertDialog makeLoading(Context context, CharSequence message) {
		clear();
		if(TextUtils.isEmpty(message))
			return null;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			
			RelativeLayout progressView = (RelativeLayout) LayoutInflater.from(context).inflate(
						R.layout.common_loading_dialog, null);
			
			if(progressView != null) {
				try {
					TextView loadingText = (TextView)progressView.findViewById(R.id.loading_msg_text);
					
					loadingText.setText(message);

					// Closes the previous dialog before the field is overwritten, so only one
					// loading dialog is ever tracked.
					closeLoading();
					mDialog = builder.create();
					mDialog.setCancelable(false);

					mDialog.show();
					Window window = mDialog.getWindow();
					// Set after show() so the inflated layout replaces the content that the
					// AlertDialog places in its window when it is shown.
					window.setContentView(progressView);	
					return mDialog;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/*---------- end loading dialog ------------*/


	public static class ZmToast{
		
		private Context context;
		private Toast mToast;
		private TextView	msgTv0;
		private TextView	msgTv1;
		private ImageView	imageView;
		
		private ZmToast() {
			super();
		}
		
		private ZmToast(Context context) {
			super();
			this.context = context;
		}
		
		/**
		 * The Toast and its three child views are created once and then reused, so each call only
		 * resets the duration, icon and text. text0's line is hidden when text0 is empty, while
		 * text1's line keeps its current visibility.
		 */
		private ZmToast make(CharSequence text0,CharSequence text1, int icon, int duration) {
			if (TextUtils.isEmpty(text1)) {
				return new ZmToast(context);
			}
			if (mToast == null) {
				mToast = new Toast(context);
				View mToastLayout = View.inflate(context, R.layout.toast_layout, null);
				mToast.setView(mToastLayout);
				mToast.setGravity(Gravity.CENTER, 0, 0);
				imageView = (ImageView) mToastLayout.findViewById(R.id.toast_icon);
				msgTv0 = (TextView) mToastLayout.findViewById(R.id.toast_msg0_text);
				msgTv1 = (TextView) mToastLayout.findViewById(R.id.toast_msg1_text);
			}
			mToast.setDuration(duration);
			if (icon > 0) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(icon);
			} else {
				imageView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(text0)) {
				msgTv0.setVisibility(View.VISIBLE);
				msgTv0.setText(text0);
			} else {
				msgTv0.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(text1)) {
				msgTv1.setText(text1);
			}
			return this;
		}
		
		/**
		 * Call this after make(); it shows whatever content the last make() call set.
		 */
		public void show(){
			if (mToast != null) {
				mToast.show();
			}
		}
		
		public void cancel() {
			if (mToast != null) {
				mToast.cancel();
			}
		}
	}
}
