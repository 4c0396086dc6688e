/*
 * Gson target for one page of products, the same JSON shape the brand list tests write into their
 * cache files.
 */
package com.rs.bsx.entity;

import java.util.List;

/** 产品列表的一页；pageSize 为总页数 */
public class ProTypeList {
	private int pageSize;
	private List<Product> productList;

	public int getPageSize() {
		return pageSize;
	}

	public List<Product> getProductList() {
		return productList;
	}
}
