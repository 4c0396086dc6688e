package com.rs.bsx.util;

public interface Constant {
	
	/**
	 * Joined after BASE to form the route prefix of every endpoint that goes through index.php.
	 */
	public static final String PHP = "index.php?s="; 
	public final static String BASE = "https://app.example/app0903bjqw/";
	public final static String INFO = BASE+ PHP +"/java/javaAbout";
	
	public final static String CONFIG = BASE + PHP + "/java/javaConfig";
	public final static String FLASH = BASE + PHP + "/java/javaFlash";
	/**
	 * URL_AD, URL_IMAGE, qr_code_PATH and URL_PIC skip PHP and point at folders under BASE, so a
	 * file name is appended directly.
	 */
	public final static String URL_AD = BASE + "public/upload/ad/";
	
	public final static String NEWS = BASE + PHP + "/java/javaNews";
	public final static String PRO = BASE + PHP + "/java/javaPro";
	public final static String POST = BASE + PHP + "/java/javaPost";
	public final static String GET_POST = BASE + PHP + "/java/javaGetPost";
	public final static String MENU = BASE + PHP + "/java/javaNewsMenu";
	public final static String P_MENU = BASE + PHP + "/java/javaProType";
	public final static String P_MENU_PID = BASE + PHP + "/java/javaProTypeByPid";
	public final static String PRO_HUO_DONG = BASE + PHP + "/java/javaProByHuodong";
	
	public final static String NEWS_ALL_PID = BASE + PHP + "/java/javaNewsAll";
	
	/**
	 * Entries ending in a slash, such as this one, take a value appended by the caller as the next
	 * path segment.
	 */
	public final static String QIYE = BASE + PHP + "/java/javaQiye/";
	/**
	 * The search text goes straight after "keywords/" in the path.
	 */
	public final static String QIYE_S = BASE + PHP + "/java/javaQiyeSearch/keywords/";
	
	public final static String GONG_QIU = BASE + PHP + "/java/javaGongqiu/";
	public final static String GONGQIU_S = BASE + PHP + "/java/javaGongqiuSearch/keywords/";
	
	public final static String PRO_S = BASE + PHP + "/java/javaProSearch/keywords/";
	public final static String NEWSII = BASE + PHP + "/java/javaNewsAndReply";
	public final static String AYI = BASE + PHP + "/java/javaAyi";

	/**
	 * An id appended here follows the "aid" key, and P_DETAIL, P_DETAIL_INFO and QI_DETAIL work
	 * the same way with their own keys.
	 */
	public final static String A_DETAIL = BASE + PHP + "/java/javaNewsView/aid/";
	public final static String A_DETAILII = BASE + PHP + "/java/javaNewsViewForActivity/aid/";
	public final static String P_DETAIL = BASE + PHP + "/java/javaProView/id/";
	public final static String P_DETAIL_INFO = BASE + PHP + "/java/javaProViewInfo/id/";
	public final static String QI_DETAIL = BASE + PHP + "/java/javaQiyeView/qid/";
	
	public final static String GET_PING = BASE + PHP + "/java/javaGetReplyByAid/aid/";
	
	public final static String PING = BASE + PHP + "/java/javaReply";
	
	public final static String M_REG = BASE + PHP + "/java/javaReg";//注册
	public final static String M_REG_EDIT = BASE + PHP + "/java/javaRegEdit";
	public final static String M_GUEST = BASE + PHP + "/java/javaGuest";//游客
	public final static String M_LOGIN = BASE + PHP + "/java/javaLogin";//登录
	public final static String CENTER = BASE + PHP + "/java/center";
	/**
	 * HITS_URL and SET_TEL use the "/xun/" route instead of "/java/".
	 */
	public final static String HITS_URL = BASE + PHP + "/xun/javaHits";
	public final static String URL_IMAGE = BASE + "public/images/";
	/**
	 * Has the same value as URL_IMAGE.
	 */
	public final static String qr_code_PATH = BASE + "public/images/";
	public final static String URL_PIC = BASE + "public/pictrues/";
	public final static String QIYE_PRO = BASE + PHP + "/java/javaProByQiye/";
	public final static String SET_TEL = BASE + PHP + "/xun/setTel";

	/**
	 * YuyueOrderActivity posts its appointment form to this address.
	 */
	public final static String POSTTOEMAIL = BASE + PHP + "/java/javaPostToEmail";
	public final static String INFOII = BASE + PHP + "/java/javaAboutList";
	
	public final static String MENU_SERVE = BASE + PHP + "/java/javaServeMenu";
	public final static String MENU_QIYE = BASE + PHP + "/java/javaQiyeMenu";
	public final static String MENU_JISHU = BASE + PHP + "/java/javaJishuMenu";
	public final static String MENU_GONGQIU = BASE + PHP + "/java/javaGongqiuMenu";
	public final static String MENU_CITY = BASE + PHP + "/java/javaCityMenu";
	/**
	 * Code that still reads MENU_RENCAI gets a compiler deprecation warning.
	 */
	@Deprecated
	public final static String MENU_RENCAI = BASE + PHP + "/java/javaRencaiMenu";
	public final static String RELEASE = BASE + PHP + "/java/javaRelease";
	public final static String RELEASE_NEWS = BASE + PHP + "/java/javaReleaseNews";
	public final static String FA_QIYE = BASE + PHP + "/java/javaQiyeRelease/";
	public final static String TEL = BASE + PHP + "/java/javaTel";
	public final static String FA_GONGQIU = BASE + PHP + "/java/javaGongqiuRelease";
	public final static String UPLOAD_IMAGE = BASE + PHP + "/java/javaAddImage";
	public final static String UPLOAD_PIC = BASE + PHP + "/java/javaAddImageII";
	public final static String PICTURE = BASE + PHP + "/java/javaPicture";
	
	public final static String BRAND = BASE + PHP + "/java/javaBrand";
	
	
	public final static String GONG_QIU_HITS = BASE + PHP + "/java/javaGongqiuHits/";
	
	
}
