/*
 * Holds the server addresses and path fragments the app uses for its back end, image uploads,
 * weather, shop search, map downloads and the login-gated score pages. port_serve is the only
 * non-final value; it starts as the production base and is read through sPortServe, so it can be
 * switched at run time, while sPortNewServe always returns the fixed base.
 */
package tsou.lib.config;

/**
 * 软件访问的服务器地址
 * 
 *
 */

public class NetworkConstant {
    // 服务器地址

    // 短信接口上传手机号码到服务器
    public static final String TELURL = "http://appserver.platform.example/IMEI/saveImei?imei=";
    // 服务器地址主头
    private static final String NEW_SERVER_URL = "http://appserver.platform.example/MobiSoft/";
    /**
     * These alternative base addresses are private and are not referenced anywhere in this class.
     */
    private static final String debug_port_serve_KZQ = "http://203.0.113.10:100/MobiSoft/";   //控制群的本地服务器
    private static final String debug_port_serve = "http://192.168.18.200:100/MobiSoft/";   //本地调试服务器
    // 党派门户 图片访问地址
  	public static final String url_image = "http://appserver.platform.example/MobiSoftManage/upload/";
    public static final String url_image2 = "http://appserver.platform.example/MobiSoft/upload/";
    //党派门户 控制群本地测图片访问地址
    public static final String url_image_native = "http://192.168.18.200:100/MobiSoftManage/upload/";
    // 新闻
    public static final String NewsDis_Add = "BlogRe_Local?";

    /**
     * It is mutable so the base server can be swapped; read it through sPortServe.
     */
    public static String port_serve = NEW_SERVER_URL;
    // 用户信息模块密码修改
    public static final String PasswordSettings = "User_Pass?";
    public static final String shuaima_grabble = "http://shop.platform.example/goods_goodsListUI?searchWord=";    //商品搜索
    public static final String DownloadGoogle_ZH_URL = "http://www.shendu.com/upload/news/editor/file/20120425/20120425170147_56585.apk";    //谷歌地图下载
    public static final String DownloadBaiduMap_ZH_URL = "http://bcs.baidu.com/lbsapp/map/BaiduMaps_Android_6-8-0_3052.apk";    //百度地图下载
    
     public static final String sPortServe(){return port_serve;}
     public static final String sPortNewServe(){return NEW_SERVER_URL;}
     //参数地址
    public static final String weibo = "http://www.vendor.example";   //官网                                                                                                                                               
    public static final String urlWeather_id = "http://appserver.platform.example/Weather/?id=";  //天气根据ID的URL
    public static final String urlWeather_str = "http://appserver.platform.example/Weather/?str=";//天气根据城市的URL
    
    //控制群
    public static final String Web_Login = "http://modules.appserver.platform.example/Score/";
    /**
     * The score-page URLs are built by joining Web_Login with a page path; for example, Web_Login
     * + "Home.do" gives URL_INTEGRAL. URL_INTEGRAL, URL_COUPON, URL_LOTTERY, URL_SCORESEXCHANGE
     * and URL_TIAOWEIPINSHANGCHENG form the set that WebViewShow treats as needing login cookies.
     */
    public static final String URL_HEAD_HASSCORE =  Web_Login + "Home.do?Action=view";//点击积分控件获取积分
    public static final String URL_INTEGRAL =  Web_Login + "Home.do";//积分总界面 
    public static final String URL_COUPON  =  Web_Login + "ScoresUserVoucherHistory.do?Action=list";//点击优惠券界面对应的接口,优惠券列表
    public static final String URL_LOTTERY  =  Web_Login + "ScoresAwardRule.do?Action=view";//点击抽奖
    /**
     * Unlike the score pages, this address is on a separate host, and WebViewShow sends it a POST
     * with the stored credentials.
     */
    public static final String URL_TIAOWEIPINSHANGCHENG  =  "http://203.0.113.10:100/ApplyForms/Form.do?Action=list";   //跳蚤市场
    public static final String URL_SCORESEXCHANGE = Web_Login + "ScoresExchange.do?Action=view"; //积分兑换
}
