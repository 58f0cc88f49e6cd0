/*
 * Holds the app's server endpoint addresses as public static constants. Each is built by appending
 * a path to one of two base addresses, or is written out in full. A static final String set from
 * constant expressions is a compile-time constant, so Java copies each value into every class that
 * reads it; a change to a base or path here takes effect only once those callers are recompiled.
 * The class has no methods and no instance state, and other code refers to the fields directly.
 */
package com.welvolio.yzjypresident.http.manager;

public class RequestURL {

    /**
     * Base for most endpoints below: HTTPS on port 8902 under the AppSvr path. It ends in a slash
     * because every suffix is joined by plain concatenation with no separator added, so without
     * the slash the path segments would run together.
     */
    public static final String APP_SERVER = "https://www.eduapp.example:8902/AppSvr/";//主服务器

    /**
     * Second base: HTTPS on the standard port 443 with no AppSvr prefix. The help page, the prompt
     * page and the app/... style paths further down are built on it.
     */
    public static final String APP_SERVER_1 = "https://www.eduapp.example:443/";//主服务器

    public final static String URL_LOGIN = APP_SERVER + "Login/";//登录
    public final static String APP_CHECKUPDATE = APP_SERVER + "CheckUpdateA/";//获取更新信息
    public final static String URL_BOSSOS_ORG = APP_SERVER + "BossOrganizations/";//获取机构列表
    public final static String APP_ORG_TOTAL = APP_SERVER + "BossOrgTotalOutputs/";//机构总收入
    public final static String APP_ORG_COURSE_TOTAL = APP_SERVER + "BossOrgCourseOutputs/";//课程总收入
    public final static String APP_ORG_SUBJECT_TOTAL = APP_SERVER + "BossOrgSubjectOutputs/";//班级总收入
    public final static String APP_ORG_TEACHER_TOTAL = APP_SERVER + "BossOrgTeacherOutputs/";//老师总收入
    public final static String APP_ORG_GOODS_INCOMINGS = APP_SERVER + "BossOrgGoodsIncomings/";//商品收入
    public final static String APP_ORG_SALER_INCOMINGS = APP_SERVER + "BossOrgSalerIncomings/";//销售收入
    public final static String APP_ORG_SUBINCOMINGS = APP_SERVER + "BossOrgSubjectIncomings/";//班级总收入
    public final static String APP_ORG_TOTAL_INCOMINGS = APP_SERVER + "BossOrgTotalIncomings/";//机构总收入统计
    public final static String APP_ORG_SALES = APP_SERVER + "BossOrgSales/";//营业流水
    public final static String APP_CHANGE_PHONE = APP_SERVER + "ChangePhoneNum/";//修改手机号
    public final static String APP_CHECK_CODE = APP_SERVER + "CheckCode/";//验证验证码的有效性
    public final static String APP_PASSWORD = APP_SERVER + "Password/";//忘记密码
    public final static String APP_CHECK_PASSWORD = APP_SERVER + "CheckPassword/";//验证密码
    public final static String APP_CHANGE_PASS = APP_SERVER + "ChangePassword/";//修改密码
    public final static String APP_OUTCHECKWORK_STATE = APP_SERVER + "BossOrgSettings/";//获取考勤信息和考勤打卡信息
    public final static String APP_PUTCHECKWORK_STATE = APP_SERVER + "ChangeBossOrgSettings/";//修改考勤信息和打卡地址
    public final static String APP_BOOSINFO = APP_SERVER + "BossInfo/";//用户信息
    public final static String APP_CHANGE_BOSSINFO = APP_SERVER + "ChangeBossInfo/";//修改用户信息
    public final static String APP_BOSSORGTOTAL_REVIEWS = APP_SERVER + "BossOrgTotalReviews/";//总点评数据
    public final static String APP_BOSSORG_REVIEWS = APP_SERVER + "BossOrgReviews/";//关注的点评老师列表
    public final static String APP_BOSSORG_FEEDBACKS = APP_SERVER + "BossOrgFeedbacks/";//机构反馈列表
    public final static String APP_BOSSORGGOODSINCOMING_DETAIL = APP_SERVER + "BossOrgGoodsIncomingDetails/";//商品收入详情
    public final static String APP_BOSSORGTEACHERALBUM_DETAIL = APP_SERVER + "TeacherAlbum/";//教师相册
    public final static String APP_BOSSORGSALERINCOMINGS_DETAIL = APP_SERVER + "BossOrgSalerIncomingDetails/";//营销详情
    public final static String APP_TOTALOWES_PRICE = APP_SERVER + "BossOrgTotalOwesPrice/";//欠费金额统计
    public final static String APP_BOSS_PURCHASECLASS = APP_SERVER + "BossOrgIncomings/";//机构收入
    public final static String APP_FEEDBACK = APP_SERVER + "FeedbackOrg/";//反馈
    public final static String APP_BOSSORGTEACHER_DETAIL = APP_SERVER + "BossOrgTeacherDetail/";//老师详情
    public final static String APP_BOSS_GOODS_STOCKS = APP_SERVER + "BossOrgGoodsStocks/";//商品库存
    public final static String APP_BOSS_HELP = APP_SERVER_1 + "apppage/appHelp.html";//软件帮助
    /**
     * Unlike most of its neighbours this suffix has no trailing slash, so the result is
     * APP_SERVER_1 with "rg" placed directly after the host's slash.
     */
    public final static String APP_PROMPT =APP_SERVER_1 + "rg";//广告提恒跳转页面
    public final static String URL_BOSSOS_SUTDENTCOURSES = APP_SERVER + "BossOrgStudentCourses/";//学生课程统计
    public static final String URL_BSSOS_CONSULTNUMBER = APP_SERVER + "BossOrgTotalConsults/";//咨询总人数
    public static final String URL_BSSOS_SIGNUPNUMBER = APP_SERVER + "BossOrgTotalSignUps/";//报名总人数
    public static final String URL_BOSSOS_ORDERS = APP_SERVER + "BossOrgOrders/";//营业收入
    public static final String URL_BSSOS_CONSULTDEETAILS = APP_SERVER + "BossOrgConsultDetails/";//咨询详情列表
    public static final String URL_BSSOS_SIGNUPDEETAILS = APP_SERVER + "BossOrgSignUpDetails/";//报名详情列表
    public static final String URL_BSSOS_TOTALATTENDANCE = APP_SERVER + "BossOrgTotalAttendance/";//总出勤数据
    public static final String URL_BSSOS_TOTALOWES = APP_SERVER + "BossOrgTotalOwes/";//总欠费
    public static final String URL_BSSOS_TRUANCIES = APP_SERVER + "BossOrgTruancies/";//总旷课
    public static final String URL_BSSOS_OWES = APP_SERVER + "BossOrgOwes/";//欠费
    /**
     * The two download addresses are full literals, plain HTTP on port 8801, and come from neither
     * base, so editing APP_SERVER or APP_SERVER_1 leaves them unchanged.
     */
    public static final String DOWNLOAD_BKS = "http://www.eduapp.example:8801/AppSvr/GetFile/";//正式
    public static final String DOWNLOAD_BKS_TEST = "http://ceshi.eduapp.example:8801/AppSvr/GetFile/";//测试
    public static final String APP_TEACHERDATAHOMEWORKS = APP_SERVER + "TeacherDateHomeworks/";//老师上课统计列表
    public static final String URL_BSSOS_RECHARGE = APP_SERVER + "BossOrgPushChargeList/";//机构推送充值记录列表
    public static final String APP_COURSE_ALLSTUDENT = APP_SERVER + "CourseStudents/";//课程所有学生的统计
    public static final String APP_MIAN_PUSHMSG = APP_SERVER + "BossOrgPushMessages/";//机构推送消息列表
    public static final String URL_BOSSOS_STUDNETNUM = APP_SERVER + "BossOrgStudentNum/";//机构学生人数分类统计
    /**
     * Resolves to exactly the same address as the previous constant. They are separate fields, so
     * editing one does not change the other.
     */
    public static final String URL_BOSSOS_ORGSTUDENTNUM = APP_SERVER + "BossOrgStudentNum/";//机构学生人数统计
    public static final String URL_BOSSOS_ORGTEACHERNUM = APP_SERVER + "BossOrgTeacherNum/";//机构老师人数统计
    public static final String URL_BOSSOS_ORGSTUDENT = APP_SERVER + "BossOrgStudents/";//获取机构学生列表
    public static final String URL_BOSSOS_ORGTEACHER = APP_SERVER + "BossOrgTeachers/";//获取机构老师
    public static final String URL_BOSSOS_ORGSBJ = APP_SERVER + "BossOrgSubjects/";//获取机构班级列表
    public static final String URL_BOSSOS_SUTDENTDETAIL = APP_SERVER + "BossOrgStudentDetail/";//获取学生详情
    public static final String URL_BOSSALBUMS_ORG = APP_SERVER + "OrganizationAlbums/";//获取机构相册列表
    public static final String APP_SEARCH_STUDENT = APP_SERVER + "BossOrgSearchStudents/";//学生搜索
    public static final String APP_SEARCH_TEACHER = APP_SERVER + "BossOrgSearchTeachers/";//授课老师搜索
    public static final String URL_BOSSALBUMSPHOTOS_ORG = APP_SERVER + "AlbumPhotos/";//获取相册照片列表



    /**
     * Declared as a boxed Integer rather than int, so it is not a compile-time constant: readers
     * fetch it at run time instead of having the value copied in.
     */
    public static final Integer HTTP_PORT = 8080;//端口号
    public static final String APP_BALANCE = APP_SERVER_1 + "app/parent/accountDetail";//余额

    public static final String APP_MESSAGE_PUSH = APP_SERVER_1 + "app/orgNews/getOrgNewsList";//--园所消息
    public static final String APP_MESSAGEDETAIL_PUSH = APP_SERVER_1 + "app/orgNew/singleNew/";//单个消息
    public static final String APP_UP_DEVICETOKEN = APP_SERVER +"app/boss/upDeviceToken";//上传DeviceToken
    public static final String APP_BINDCHILD = APP_SERVER +"BossAddNewUser/";//绑定学生
    public static final String APP_UNBINDCHILD = APP_SERVER +"BossUnbindUser/";//解绑学生
    public static final String APP_BINDCHILD_LIST = APP_SERVER +"BossBindUserList/";//绑定学生列表
    /**
     * These statistics paths end without a slash, while the message-detail and notify paths nearby
     * end with one.
     */
    public static final String APP_REVEUNEANDEXEND_STATS = APP_SERVER_1 +"app/boss/getRevenueAndExpenditureStats";//营收支出数据统计
    public static final String APP_SUNDRY_STATS = APP_SERVER_1 +"app/boss/getSundryStats";//其他数据统计
    public static final String APP_CUSTOMER_MANAGE = APP_SERVER_1 +"app/market/getMarketReport";//招生管理数据获取
    public static final String URL_BOSSOSTUIS_ORG = APP_SERVER_1 +"appnotify/bMsg/";//消息通知



    /**
     * Written out in full instead of built on APP_SERVER_1, though it starts with the same scheme,
     * host and port, so a change to APP_SERVER_1 does not reach it.
     */
    public static final String APP_ADV_URL = "https://www.eduapp.example:443/app/bAdvert/list";//获取广告

}
