/*
 * Compresses a bitmap to JPEG at quality 100, dropping any alpha, and returns it as Base64 text
 * with DEFAULT line breaks.
 */
package com.pelsalix.trucker.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64 字符串
 */
public class ImageUtils {

	public static String bitmap2String(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}
}
