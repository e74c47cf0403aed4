/*
 * Base for data services, holding an Activity reference in a public field.
 */
package com.pelsalix.trucker.service;

import android.app.Activity;

/**
 * 数据服务基类
 */
public class BaseService {
	public Activity activtiy;
}
