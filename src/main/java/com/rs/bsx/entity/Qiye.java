/*
 * Enterprise part of a login answer; only its title is kept.
 */
package com.rs.bsx.entity;

/** 企业 */
public class Qiye {
	private String title;

	public String getTitle() {
		return title;
	}
}
