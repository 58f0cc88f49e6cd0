/*
 * Holds shared string constants of three kinds: ident values that name individual server requests,
 * keys for stored user settings and for extras passed between screens, and parameter names for
 * request maps. All are compile-time constants except the external storage root and the
 * certificate directory built from it, which are resolved when the class is first initialized.
 * Several names share one value, so code keyed on the string cannot tell those names apart.
 */
package com.welvolio.yzjypresident.utils;

import android.os.Environment;

/**
 * 常量维护
 */
public final class YzConstant {
    /**
     * Ident for a teacher attendance request. NetAsynTask hands an ident like this to NetTool.post
     * together with the url and the request map.
     */
    public static final String TEACHERATTENDANCE_IDENT = "teacherAttendance_ident";
    /**
     * 获取机构全部老师产品数量
     */
    public static final String BOSSOSTEACHER_IDENT = "bossosteacher_ident";

    /**
     * 获取机构老师的产品数据
     */
    public static final String BOSSOSTEACHERDATA_IDENT = "bossosteacherdata_ident";

    /**
     * 获取机构的全部学生信息
     */
    public static final String BOSSOSSTUDENT_IDENT = "bossosstudent_ident";

    /**
     * 获取机构单个科目的人数信息
     */
    public static final String BOSSOSSUBJECTCOUNT_IDENT = "bossossubjectcount_ident";


    /**
     * 获取机构全部科目
     */
    public static final String BOSSOSSUBJECT_IDENT = "bossossubject_ident";

    /**
     * 获取机构老师的产品数量信息
     */
    public static final String BOSSOSTEACHERNUM_IDENT = "bossosteachernum_ident";

    /**
     * 修改老板身份
     */
    public static final String CHANGEBOSSINFO_IDENT = "changeBossInfo_ident";

    /**
     * 获取机构学生的产品数据
     */
    public static final String BOSSOSSTUDENTNUM_IDENT = "bossosstudentnum_ident";

    /**
     * An ident in the same bossos group as the surrounding request idents. Its value follows the
     * pattern of the lowercase name plus _ident.
     */
    public static final String BOSSOSSTOCKDATA_IDENT = "bossosstockdata_ident";

    /**
     * 查询机构的全部产品数据
     */
    public static final String BOSSOS_IDENT = "bossos_ident";

    /**
     * 查询机构的产品数据
     */
    public static final String BOSSORGALBUMSSHOW_IDENT = "bossorgalbums_show_ident";

    /**
     * Differs from BOSSORGALBUMSSHOW_IDENT only by the missing _show part, so the two are separate
     * idents despite their similar names.
     */
    public static final String BOSSORGALBUMS_IDENT = "bossorgalbums_ident";

    /**
     * 获取通行密钥 Ident
     */
    public static final String BACK_PASS_IDENT = "back_pass_ident";
    /**
     * BACK_PASS_IDENT's value with a _3 suffix, giving a second, separate ident within the
     * pass-key request flow.
     */
    public static final String BACK_PASS_IDENT_3 = "back_pass_ident_3";


    /**
     * 根据通行密钥获取新密码
     */
    public static final String CHANGE_PASS_IDENT = "change_pass_ident";

    /**
     * 获取验证码
     */
    public static final String CHECK_CODE = "check_code";

    /**
     * 修改绑定手机号
     */
    public static final String CHANGE_PHONE_IDENT = "change_phone_ident";

    /**
     * 机构总管------跟进老师的数据
     */
    public static final String BOSSORGTEACHERDETAIL_IDENT = "bossOrgteacherdetail_ident";

    /**
     * 机构总管-----老师全部产品练习数据
     */
    public static final String BOSSORGTOTALREVIEWS_IDENT = "bossOrgtotalreviews_ident";

    /**
     * 机构总管-----根据老师uuid请求上期产品练习数据
     */
    public static final String BOSSORGREVIEWS_IDENT = "bossOrgreviews_ident";

    /**
     * 机构总管-----获取机构总进账数据
     */
    public static final String BOSSORG_TOTALINCOMINGS_IDENT = "bossorg_totalincomings_ident";

    /**
     * 机构总管-----获取机构销售情况(上课学员数------总课时数------总金额)
     */
    public static final String BOSSORG_TOTALORGSALES_IDENT = "bossorg_totalorgsales_ident";

    /**
     * 机构总管-----获取机构考勤情况
     */
    public static final String BOSSORGTOTALATTENDANCE_IDENT = "bossorg_totalattendance_ident";

    /**
     * https证书文件名
     */
    public static final String USER_HTTPS_FILENAME = "symantec-ca-bks.bks";
    /**
     * Variant of USER_HTTPS_FILENAME with a test suffix. Both name BKS keystore files, a format
     * Android's KeyStore can load.
     */
    public static final String USER_HTTPS_FILENAME_TEST = "symantec-ca-test-bks.bks";

    /**
     * 机构老师作品接口CODE
     */
    public final static String BOSSTEACHERALBUM_IDENT = "bossteacheralbum_ident";

    /**
     * ACTIVITY 传送数据对应的KEY
     */
    public final static String UUID = "uuid";

    /**
     * SD卡跟目录路径
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().toString();
    /**
     * https支持文件
     */
    public static final String USER_HTTPS_BKS = SD_PATH + "/yzjy/httpPresidentBKS/";
    /**
     * 强制退出账号使用
     */
    public final static String DEVICE_TOKE = "device_toke";
    /**
     * 登录接口CODE
     */
    public final static String LOGIN_IDENT = "login_ident";

    /**
     * 登录CLIENT_TYPE
     */
    public final static String CLIENT_TYPE = "clientType";
    /**
     * The value that goes with the CLIENT_TYPE key. It is the string "3", not an int, so a map
     * entry built from the two reads clientType="3".
     */
    public final static String CLIENT_TYPE_ = "3";

    /**
     * 检查版本
     */
    public final static String CHECK_VERSION = "check_version";
    /**
     * 检查更新
     */
    public final static String FIND_CHECKUPDATE = "find_checkupdate";

    /**
     * 老板老师总销售
     */
    public static final String BOSSORG_SUBJECT_INCOMINGS_IDENT = "bossorg_subject_incomings_ident";

    /**
     * 老板老师总销售
     */
    public static final String BOSSORG_SUBJECT_TOTAL_IDENT = "bossorg_subject_total_ident";

    /**
     * 老板进度
     */
    public static final String BOSSGOODSINCOMING_IDENT = "bossgoodsincoming_ident";
    /**
     * 老板单日老师产品
     */
    public static final String BOSSGOODSINCOMINGS_IDENT = "bossgoodsincomings_ident";
    /**
     * 老板全部老师产品
     */
    public static final String BOSSORG_GOODS_INCOMINGS_IDENT = "bossorg_goods_incomings_ident";

    /**
     * Not the same as BOSSORG_SALER_INCOMINGS_IDENT below, because this value lacks the org part
     * and the underscores.
     */
    public static final String BOSSSALERINCOMINGS_IDENT = "bosssalerincomings_ident";
    /**
     * 老板询单数量
     */
    public static final String BOSSCONTSULTNUMBER_IDENT = "bossorg_contsultnumber_ident";

    /**
     * 老板全部销售详情
     */
    public static final String BOSSORG_SALER_INCOMINGS_IDENT = "bossorg_saler_incomings_ident";

    /**
     * 老板--全部
     */
    public static final String BOSSORG_TOTAL_IDENT = "bossorg_total_ident";

    /**
     * Extends BOSSORG_TOTAL_IDENT's value with _owespic, giving a separate ident.
     */
    public static final String BOSSORG_TOTAL_OWESPIC_IDENT = "bossorg_total_owespic_ident";

    /**
     * 在校生接口CODE
     */
    public final static String STUDENTMAIN_IDENT = "studentmain_ident";

    /**
     * 学生详情接口CODE
     */
    public final static String BOSSORG_IDENT = "bossorg_ident";

    /**
     * Its value lacks the _ident suffix carried by the request idents around it.
     */
    public final static String BOSS_NAME = "boss_name";

    public final static String CHECK_PASSWORD_IDENT = "check_password_ident";

    public final static String ISCHANGEBOSS_NAME = "ischangeboss_name";
    /**
     * 登录账号
     */
    public final static String USER_PHONE = "userPhone";

    /**
     * Holds "password", the same string as OptionsConstants.PASSWORD. Code using either constant
     * as a key reads and writes the same entry in any one map or preferences file.
     */
    public final static String USER_PASSWORD = "password";

    /**
     * 老板名字或老板拼音
     */
    public static final String USER_NAME = "userName";

    /**
     * 老板uuid
     */
    public final static String USER_UUID = "userUuid";

    /**
     * 老板老师名字拼音
     */
    public final static String USER_PINYIN = "userPinyin";

    public final static String DEVICE_ADD = "deviceAdd";

    /**
     * 用户信息SharedPreferences的KEY
     */
    public final static String USERINFO = "userInfo";

    /**
     * A key with no note. Its snake_case value differs in style from the camelCase keys around it,
     * so check the exact spelling when matching stored or server data.
     */
    public final static String SUNDRY_STATS = "sundry_stats";

    /**
     * The photo and organization keys use camelCase values, in the style of USER_PHONE and
     * USER_UUID rather than that of the snake_case idents.
     */
    public final static String PHOTOID = "photoId";

    public final static String PHOTOKEY = "photoKey";

    public final static String ORGID = "orgId";

    /**
     * The field name mixes case (ORGName), but the value is the usual camelCase orgName.
     */
    public final static String ORGName = "orgName";

    /**
     * Same value as USER_UUID, so a map entry written under one of these names is read back under
     * the other.
     */
    public final static String UUID_PARENT = "userUuid";

    /**
     * 修改密码的新密码
     */
    public final static String USER_NEW_PASS = "newPassword";

    /**
     * 学生列表 STUDENT UUID
     */
    public final static String CHILD_ACCOUNT_UUID = "child_uuid";

    /**
     * 老师课表 SCHEDULE UUID
     */
    public final static String SCHEDULEUUID = "schedule_uuid";

    /**
     * 老师星级
     */
    public final static String TEACHER_SCORE = "teacherScore";

    /**
     * 老师UUID
     */
    public final static String TEACHERUUID = "teacheruuid";

    /**
     * Paired with REDPOINT_CM below. The two values differ only in their last two letters.
     */
    public final static String REDPOINT_RM = "redpoint_rm";

    public final static String REDPOINT_CM = "redpoint_cm";

    /**
     * 是否设置推送信息
     */
    public final static String IS_SEE_DYNAMIC = "isSeeDynamic";
    /**
     * Follows IS_SEE_DYNAMIC. The comment and feedback flags get the same isSee prefix, and each
     * of the three kinds also has an old_ time key below.
     */
    public final static String IS_SEE_COMMENT = "isSeeComment";
    public final static String IS_SEE_FEEDBACK = "isSeeFeedback";
    /**
     * Previous-time keys, one for each of dynamic, comment and feedback. They are snake_case,
     * unlike the camelCase isSee flags.
     */
    public final static String OLD_DYNAMICTIME = "old_dynamicTime";
    public final static String OLD_COMMENTTIME = "old_commentTime";
    public final static String OLD_FEEDBACKTIME = "old_feedbackTime";

    /**
     * 消息推送
     */
    public final static String FEEDBACK_MSG_IDENT = "feedback_msg_ident";
    /**
     * The IS_ keys that follow carry camelCase values, and each begins with push except
     * messagePush.
     */
    public final static String MESSAGE_PUSH_IDENT = "message_push_ident";
    public final static String IS_MESSAGE_PUSH = "messagePush";
    public final static String IS_PUSHCONSULT = "pushConsult";
    public final static String IS_PUSHOWE = "pushOwe";
    public final static String IS_PUSHHOMEWORK = "pushHomework";
    public final static String IS_PUSHFEEDBACK = "pushFeedback";
    public final static String IS_PUSHPAY = "pushPay";
    public final static String IS_PUSHPURCHASE = "pushPurchase";
    public final static String IS_PUSHNEWS = "pushNews";

    /**
     * 是否接收消息通知
     */
    public final static String IS_NOTIFY_IDENT = "is_notify_ident";

    /**
     * NEW_TIME and OLD_TIME form a pair of keys whose values are snake_case, like the old_ keys
     * above.
     */
    public final static String NEW_TIME = "new_time";
    public final static String OLD_TIME = "old_time";

    /** --------------------------------------网络请求参数------------------------------------------ */

    /**
     * STUDENT UUID
     */
    public final static String STUDENT_UUID = "student_uuid";

    /**
     * Per the header above, the names in this part are request parameters, though idents ending in
     * _ident are declared among them too.
     */
    public final static String SIGNED = "signed";

    public final static String CUSTOMER_MANAGE_IDENT = "customerManage_ident";

    /**
     * The constant is named CUSTOMER_TIME, but the key sent is timeRange, so search for the value,
     * not the name, when matching server fields.
     */
    public final static String CUSTOMER_TIME = "timeRange";

    public final static String SEARCH_STRING = "searchString";

    public final static String PERIODS = "periods";

    public final static String INDEXBEGIN = "indexBegin";

    public final static String INDEXCOUNT = "indexCount";

    public final static String OP_TYPE = "opType";

    public final static String TEACHERSCHEDULE = "teacherSchedule";

    public final static String START_TIME = "startTime";

    public final static String END_TIME = "endTime";

    public final static String SORTMETHOD = "sortMethod";

    public final static String TIMETYPE = "timeType";

    /**
     * Holds the same string as TIME_BEGIN further down, so either constant yields the key
     * timeBegin.
     */
    public final static String TIMEBEGIN = "timeBegin";

    /**
     * Same value as TIME_END below; both give timeEnd.
     */
    public final static String TIMEEND = "timeEnd";

    public final static String TEACHERATTENDANCE = "teacherAttendance";

    public final static String SUBJECTID = "subjectId";

    public final static String DEPARTURE = "departure";

    /**
     * 商品ID
     */
    public final static String GOODSID = "goodsId";

    public final static String CONTENT = "content";

    public final static String COURSEID = "courseId";

    public final static String BOSSORG_MODIFY_IDENT = "bossorg_modify_ident";

    public final static String TEACHERDATA_IDENT = "teacherdata_ident";

    public final static String BALANCE_IDENT = "balance_ident";

    public final static String BOSSORGFEEDBACKS_IDENT = "bossorgfeedbacks_ident";
    /**
     * BOSSORGTOTALOWES_IDENT and BOSSORGOWES_IDENT differ only by the word total, so they are
     * separate idents.
     */
    public final static String BOSSORGTOTALOWES_IDENT = "bossorgtotalowes_ident";
    public final static String BOSSORGOWES_IDENT = "bossorgowes_ident";

    public final static String BOSSCONTSULTDETAIL_IDENT = "bossorg_contsultdetail_ident";

    public final static String ALBUMID = "albumId";

    public final static String SALERID = "salerId";

    public final static String BOSSPURCHASECLASS_IDENT = "bosspurchaseclass_ident";

    public final static String BOSSORGTRUANCIES_IDENT = "bossorg_truancies_ident";

    public final static String BINDCHILD_LIST_IDENT = "bindchild_list_ident";

    public final static String BOSSOSSORDER_IDENT = "bossossorder_ident";

    public final static String BOSSSIGNUPDETAIL_IDENT = "bossorg_signupdetail_ident";

    /**
     * Duplicates TIMEBEGIN's value above, so a map key set through either name is the same entry.
     */
    public final static String TIME_BEGIN = "timeBegin";

    public final static String TIME_END = "timeEnd";

    /**
     * The CLASSIFY_ values share a classify_ prefix and differ by a three-letter suffix each. They
     * are plain strings, not idents.
     */
    public final static String CLASSIFY_YEAR = "classify_year";

    public final static String CLASSIFY_MON = "classify_mon";

    public final static String CLASSIFY_TEA = "classify_tea";

    public final static String CLASSIFY_SUB = "classify_sub";

    public final static String BOSSRECHARGE_IDENT = "bossorg_recharge_ident";

    /**
     * The bind and unbind idents have camelCase values that differ only in the un prefix and the
     * capital B.
     */
    public final static String BINDCHILD_IDENT = "bindChild_ident";
    public final static String UNBINDCHILD_IDENT = "unBindChild_ident";
    public final static String SEARCH_TEACHER_IDENT = "search_teacher_ident";

    public final static String BOSSSIGNUPNUMBER_IDENT = "bossorg_signupnumber_ident";

    public final static String STUDENTCOURSE_IDENT = "studentcourse_ident";

    public final static String COURSE_ALLSTUDENT_IDENT = "course_allstudent_ident";

    /**
     * The value contsultation keeps the same spelling as the contsult idents above, so match it
     * exactly.
     */
    public final static String CUSTOMER_CONTSULT = "contsultation";
    /**
     * The signup value uses an underscore (sign_up), unlike the signupdetail and signupnumber
     * idents.
     */
    public final static String CUSTOMER_SIGNUP = "sign_up";

}
