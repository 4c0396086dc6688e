/*
 * Shopping cart screen showing only the title bar; TitleActivity does the work.
 */
package com.rs.bsx.ui;

/** 我的购物车 */
public class CarActivity extends TitleActivity {

	public CarActivity() {
		super("我的购物车");
	}
}
