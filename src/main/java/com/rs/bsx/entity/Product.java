/*
 * One product as Gson parses it from a list page. In the tests, style takes the values 1 to 3, one
 * per row layout, and pic can hold several image paths separated by '#'.
 */
package com.rs.bsx.entity;

/** 产品 */
public class Product {
	private int id;
	private String title;
	private String cover;
	private String pic;
	private int style;
	private String description;
	private double price;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public String getPic() {
		return pic;
	}

	public int getStyle() {
		return style;
	}

	public String getDescription() {
		return description;
	}

	public double getPrice() {
		return price;
	}
}
