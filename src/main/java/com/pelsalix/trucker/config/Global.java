/*
 * Holds program-wide settings: the server base and the endpoint URLs built from it, the push host
 * and port, the command codes sent with requests, and mutable runtime state such as uid.
 * Everything is static, so all screens share one copy. The URL fields are derived from SERVER
 * once, when the class initializes, and afterwards only setServer rebuilds them together.
 */
package com.pelsalix.trucker.config;

/**
 * 全局配置：服务器地址、接口命令码和登录后的运行时状态
 */
public class Global {
	// 服务器地址（本机）
	public static String SERVER = "http://127.0.0.1:8910";
	// 接口地址
	public static String API_URL = SERVER + "/api.php";
	// 地图服务：逆地理编码、驾车路线
	public static String MAP_URL = SERVER + "/geocoder/v2/";
	// 地图服务：地理编码
	public static String MAP_LAT_URL = SERVER + "/geocoder/v2/geo";
	// 推送服务器
	public static String PUSH_HOST = "127.0.0.1";
	/**
	 * setServer does not touch the push host and port, so moving the server leaves them where they
	 * were.
	 */
	public static int PUSH_PORT = 1883;

	/**
	 * Unlike the URL and push fields, this and the command codes are final, so they are fixed at
	 * compile time and cannot be retargeted at runtime.
	 */
	public static final String API = "Driver";

	// 用户
	public static final String CMD_YZM = "C10001";
	public static final String CMD_LOGINSIJI = "C10002";
	public static final String CMD_REGISTER = "C10003";
	public static final String CMD_SJDETAIL = "C10004";
	public static final String CMD_SETPERSON = "C10005";
	public static final String CMD_PERSON = "C10006";
	// 货单
	public static final String CMD_LISTSEARCH = "C10007";
	public static final String CMD_HDDETAIL = "C10008";
	public static final String CMD_GETORDER = "C10009";
	public static final String CMD_MYORDER = "C10010";
	public static final String CMD_QDSJ = "C10011";
	public static final String CMD_DELIADD = "C10012";
	public static final String CMD_DELIGOODS = "C10013";
	public static final String CMD_TAKEGOODS = "C10014";
	public static final String CMD_DELETEGOODS = "C10015";
	public static final String CMD_SENDNYLOCAL = "C10016";
	public static final String CMD_UPDATALOCAL = "C10017";
	// 空车（删除为 C10021）
	public static final String CMD_SETBUSY = "C10018";
	public static final String CMD_SETFREE = "C10019";
	public static final String CMD_MYEMTYT = "C10020";
	public static final String CMD_SEARCHEMPTY = "C10022";
	// 评价
	public static final String CMD_GIVECOMMENT = "C10023";
	public static final String CMD_MYCOMMENT = "C10024";
	public static final String CMD_COMMENT = "C10025";
	// 内容
	public static final String CMD_FEEDBACK = "C10026";
	public static final String CMD_ABOUT = "C10027";
	public static final String CMD_GUANGGLIST = "C10028";
	public static final String CMD_GETCHETYPE = "C10029";
	public static final String CMD_UPDATE = "C10030";
	public static final String CMD_ZHAOCYUY = "C10031";
	// 求职（列表 N10002，删除 N10005）、招聘（列表 N10007，删除 N10010）
	public static final String CMD_POSNOTED = "N10003";
	public static final String CMD_MYPOSNOTEL = "N10004";
	public static final String CMD_ZHIWEID = "N10008";
	public static final String CMD_MYZHIWEIL = "N10009";
	// 出售（删除 N10015）
	public static final String CMD_SENDCHUSHOU = "N10011";
	public static final String CMD_CHUSHOUL = "N10012";
	public static final String CMD_CHUSHOUD = "N10013";
	public static final String CMD_MYCHUSHOUL = "N10014";
	// 求购（删除 N10020）
	public static final String CMD_SENDQIUGOU = "N10016";
	public static final String CMD_QIUGOUL = "N10017";
	public static final String CMD_QIUGOUD = "N10018";
	public static final String CMD_MYQIUGOUL = "N10019";
	public static final String CMD_UPDATA = "N10021";
	public static final String CMD_UPQGDATA = "N10022";
	// 出租（删除 N10027）
	public static final String CMD_SENDCHUZU = "N10023";
	public static final String CMD_CHUZUL = "N10024";
	public static final String CMD_CHUZU = "N10025";
	public static final String CMD_MYCHUZUL = "N10026";
	// 求租（删除 N10032）
	public static final String CMD_SENDQIUZU = "N10028";
	public static final String CMD_QIUZUL = "N10029";
	public static final String CMD_QIUZU = "N10030";
	public static final String CMD_MYQIUZUL = "N10031";
	public static final String CMD_UPCZDATA = "N10033";
	public static final String CMD_UPQZDATA = "N10034";

	/**
	 * Runtime state starts empty or zero and nothing in this class sets it; as plain static fields
	 * these values are neither synchronized nor saved here, so they reset when the process
	 * restarts.
	 */
	public static String uid = "";
	public static String loginUname = "";
	public static String mDeviceID = "";
	/**
	 * Coordinates default to 0 until set, so a reading of 0 cannot be told apart from a location
	 * that was never stored.
	 */
	public static double map_lat = 0;
	public static double map_lng = 0;

	/** 改变服务器地址时同时更新接口和地图服务地址 */
	public static void setServer(String server) {
		// Every derived URL is rebuilt here because the field initializers ran only once;
		// assigning SERVER directly would leave API_URL and both map URLs on the old base. For
		// example, a base ending in :9000 makes API_URL that base followed by /api.php.
		SERVER = server;
		API_URL = server + "/api.php";
		MAP_URL = server + "/geocoder/v2/";
		MAP_LAT_URL = server + "/geocoder/v2/geo";
	}
}
