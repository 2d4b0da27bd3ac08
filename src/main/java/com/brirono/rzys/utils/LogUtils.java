/*
 * Logs long messages through Log.e in pieces of at most 2000 characters. A 4500-character message
 * becomes tag0 (0–2000), tag1 (2000–4000) and tag (4000–4500); after 100 full pieces any remaining
 * text is dropped.
 */
package com.brirono.rzys.utils;

import android.util.Log;

public class LogUtils {

	private static int LOG_MAXLENGTH = 2000;

	public static void e(String tag, String msg) { // 信息太长,分段打印
		//String的length是字符数量不是字节数量，每段最多打印2000个字符，最多100段
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			//剩下的文本还是大于规定长度则继续重复截取并输出
			if (strLength > end) {
				Log.e(tag + i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(tag, msg.substring(start, strLength));
				break;
			}
		}
	}
}
