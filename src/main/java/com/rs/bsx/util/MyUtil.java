/*
 * Unrelated static helpers for the screens, each stateless and independent of the others.
 */
package com.rs.bsx.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtil {

	/** 拨打电话 */
	public static void call(Context context, String tel) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	/** 把图片缩放成边长 px 的圆图 */
	public static Bitmap roundImage(Bitmap bmp, int px) {
		Bitmap scaled = Bitmap.createScaledBitmap(bmp, px, px, true);
		Bitmap output = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The shader paints the scaled image only inside a circle centred in the square, so the
		// corners stay transparent; for example, px 100 gives centre (50, 50) and radius 50.
		new Canvas(output).drawCircle(px / 2f, px / 2f, px / 2f, paint);
		return output;
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
		// 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** true：文件存在且未超过 hours 小时，可直接使用 */
	public static boolean isFileExpire(File file, float hours) {
		// Hours become milliseconds in float math: 8 hours allows an age below 28,800,000 ms, and
		// a missing file is never usable.
		return file.exists() && System.currentTimeMillis() - file.lastModified() < hours * 3600 * 1000;
	}

	/** 时:分 */
	public static String get_Hm_Time(Date date) {
		return new SimpleDateFormat("HH:mm").format(date);
	}
}
