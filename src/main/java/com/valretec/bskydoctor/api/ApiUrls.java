/*
 * Holds the app's fixed server endpoint URLs and numeric result codes as public static final
 * constants, with no instances or methods. Each URL is baseUrl joined to a literal path, so it is
 * a compile-time constant that Java copies into every class reading it, and an edit takes effect
 * there only after recompiling. URLs sit in SczlUrls, ServiceUrls and DoctorUrls and are reached
 * as ApiUrls.ServiceUrls.logoutUrl and the like. Some names hold identical strings, such as
 * dbFollowUpUrl and dbFollowUpAltUrl, so changing one leaves its twin as it was. The three int
 * classes hold codes whose names repeat their values.
 */
package com.valretec.bskydoctor.api;

/** 
 * 类描述：	网络请求地址配置
 */
public class ApiUrls {

	/** 基础路径*/
	public static final String baseUrl = "https://api.example/app/";


	/**
	 * =======================sczl-网络请求地址=====================
	 */
	public static class SczlUrls {
		/** 注 册 */
		public static final String registryUrl = baseUrl + "doctor/sczl/registry";
		/** 获取验证状态 */
		public static final String verifyRegistryUrl = baseUrl + "doctor/sczl/registry/verify";
		/** 个人档案-患者信息 */
		public static final String personalRecordsUrl = baseUrl + "doctor/sczl/followUp/personalRcords";
		/** 个人档案-当前随访--糖尿病随访记录 */
		public static final String dbFollowUpUrl = baseUrl + "doctor/sczl/followUp/dbFollowUp";
		/** 个人档案-当前随访--高血压随访记录 */
		public static final String hyFollowUpUrl = baseUrl + "doctor/sczl/followUp/hyFollowUp";
		/** 个人档案-跟踪随访--糖尿病三级统计 */
		public static final String userDbFollowUpCountUrl = baseUrl + "doctor/sczl/followUp/userDbFollowUpCount";
		/** 个人档案-跟踪随访--高血压三级统计 */
		public static final String userHyFollowUpCountUrl = baseUrl + "doctor/sczl/followUp/userHyFollowUpCount";
		/** 个人档案-跟踪随访--随访人员 */
		public static final String findMedicalStaffListUrl = baseUrl + "doctor/sczl/followUp/findMedicalStaffList";

		/** 个人档案-跟踪随访--糖尿病随访记录 */
		public static final String dbFollowUpAltUrl = baseUrl + "doctor/sczl/followUp/dbFollowUp";

		/** 个人档案-跟踪随访--高血压随访记录 */
		public static final String hyFollowUpAltUrl = baseUrl + "doctor/sczl/followUp/hyFollowUp";
		/** 个人档案-跟踪随访--糖尿病新增随访记录 */
		public static final String diabFollowUpUrl = baseUrl + "doctor/sczl/followUp/diabFollowUp";
		/** 个人档案-跟踪随访--高血压新增随访记录 */
		public static final String hyperbFollowUpUrl = baseUrl + "doctor/sczl/followUp/hyperbFollowUp";
		/** 个人档案-获取个人基本信息 */
		public static final String archivesListUrl = baseUrl + "doctor/sczl/putonrecord/archiveslist";
	}


	/**
	 * =======================公共-网络请求地址=====================
	 */

	public static class ServiceUrls {

		/** 通过上级ID获取地址列表*/
		public static final String divisionCodeUrl = baseUrl + "allreq/administrative/divisioncode/";

		/** 字典信息请求*/
		public static final String typeDictUrl = baseUrl + "allreq/dict/typeDict";
		/** 个人档案综合搜索*/
		public static final String	personColligationSearchUrl = baseUrl + "doctor/putonrecord/personColligationSearch";

		/** 获取人脸登记照*/
		public static final String photoUrl = baseUrl + "doctor/putonrecord/photo";
		/** 家庭信息查询Byid*/
		public static final String familyArchiveUrl = baseUrl + "doctor/sign/familyArchive";

		/** 家庭成员信息查询Byid*/
		public static final String familyMemberUrl = baseUrl + "doctor/sign/familyMember";

		/** 判断是否存在签约信息*/
		public static final String isExistContractSignInfoUrl = baseUrl + "doctor/sign/isExistContractSignInfo";

		/** 人脸信息（建档）*/
		public static final String faceSignInfoUrl = baseUrl + "face/sign/info";

		/** 人脸信息删除（建档）*/
		public static final String faceSignDelInfoUrl = baseUrl + "face/sign/delinfo";

		/** 中医随访获取上次随访信息（建档）*/
		public static final String findLastZhongYiFollowUpUrl = baseUrl + "doctor/zy/findLastZhongYiFollowUp";

		/** 消息总数请求*/
		public static final String newsTitleTotalUrl = baseUrl + "doctor/news/titleTotal";

		/** 消息标题列表*/
		public static final String newsListTitleUrl = baseUrl + "doctor/news/listTitle";

		/** 消息阅读状态更新*/
		public static final String newsUpdateUrl = baseUrl + "doctor/news/update";

		/** 消息删除*/
		public static final String newsDeleteUrl = baseUrl + "doctor/news/delete";

		/** 医生信息修改*/
		public static final String userTypeUpdateUrl = baseUrl + "user/v1/typeUpdate";

		/** 银行卡交易记录查询*/
		public static final String findBankTradeListUrl = baseUrl + "doctor/bank/findBankTradeList";

		/** 银行卡列表查询*/
		public static final String  findBankListUrl = baseUrl + "doctor/bank/findBankList";

		/** 银行卡绑定*/
		public static final String  saveBankInfoUrl = baseUrl + "doctor/bank/saveBankInfo";

		/** 获取银行卡余额*/
		public static final String  findBankCardSumUrl = baseUrl + "doctor/bank/findBankCardSum";
		/** IM用户列表请求*/
		public static final String imUserListUrl = baseUrl + "imsignal/find/userList";


		/** 刷新访问令牌*/
		public static final String refreshAccessTokenUrl = baseUrl + "user/v1/refreshAccToken";

		/** 宣教模板列表接口*/
		public static final String educationTemplateListUrl = baseUrl + "doctor/education/templatelist";

		/** 模板患者宣教接口*/
		public static final String educationAddPersonUrl = baseUrl + "doctor/education/addeduperson";

		/** 宣教列表*/
		public static final String educationListUrl = baseUrl + "doctor/education/educationlist";

		/** 人脸采集检查是否认证（建档）*/
		public static final String faceCheckUrl = baseUrl + "face/sign/check";

		/** 获取公钥*/
		public static final String publicKeyUrl = baseUrl + "auth/publicKey";

		/** 应用id*/
		public static final String appId = "YOUR_APP_ID";

		/** 艾滋病确认名单请求*/
		public static final String lentivirusListUrl = baseUrl + "doctor/lentivirus/lentiviruslist";

		/** 医生工作状态变化*/
		public static final String isWorkUrl = baseUrl + "doctor/work/isWork";
		/** 获取请求加密开关*/
		public static final String needEncryptionUrl = baseUrl + "auth/needEncryption";
		/** 会诊列表请求接口*/
		public static final String consultingListUrl = baseUrl + "doctor/visit/consultinglist";
		/** 获取已经签约的【个人基本信息】列表*/
		public static final String patientListUrl = baseUrl + "doctor/visit/patientlist";

		/** 获取就诊历史记录列表*/
		public static final String visitHistoryListUrl = baseUrl + "doctor/visit/visithistorylist";

		/** 就诊详情*/
		public static final String visitDetailsUrl = baseUrl + "doctor/visit/visitdetails";

		/** 慢病登记请求*/
		public static final String chronicDiseaseUrl = baseUrl + "doctor/lentivirus/chronicdisease";

		/** 注册免责声明*/
		public static final String licenseUrl = baseUrl + "auth/license";

		/** 获取短信验证码*/
		public static final String cmsCodeUrl = baseUrl + "user/v1/cmsCode";

		/** 验证码登录*/
		public static final String doctorCmsLoginUrl = baseUrl + "doctor/v1/doctorCmsLogin";

		/** 密码登录*/
		public static final String doctorPwdLoginUrl = baseUrl + "doctor/v1/doctorPwdLogin";

		/** 跳转H5*/
		public static final String toH5Url = baseUrl + "user/v1/toH5";

		/** 把每部手机上载的id绑定到帐号上去*/
		public static final String getuiUrl= baseUrl + "user/v1/getui";

		/** 登出*/
		public static final String logoutUrl = baseUrl + "user/v1/logout";

		/** 重置用户密码*/
		public static final String userResetPasswordUrl = baseUrl + "/user/v1/userResetPassword";

		/** 统计接口*/
		public static final String statisticsUrl = baseUrl + "doctor/v1/statistics";

		/** 修改手机号（重新注册）*/
		public static final String  phisRegisterUrl = baseUrl + "phis/register";

		/** 注册*/
		public static final String phisRegistryUrl = baseUrl + "phis/registry";

		/** 验证状态CHECK*/
		public static final String	phisVerifyStatusUrl = baseUrl + "phis/verify/status";

		/** 获取服务记录*/
		public static final String serviceLogListUrl = baseUrl + "doctor/servicelog/list";

		/** 第三方实名认证*/
		public static final String realnameAuthUrl = baseUrl + "user/v1/verify/realname/auth";

		/** app版本信息获取接口*/
		public static final String appVersionUrl = baseUrl + "user/v1/appversion/v20171207";

		/** 重新注册*/
		public static final String phisAgainUrl = baseUrl + "phis/agin";

		/** 修改密码*/
		public static final String	phisPasswordUrl = baseUrl + "phis/phis/pswd";

		/** 获取地址列表-机构设置*/
		public static final String divisionCodeAltUrl = baseUrl + "allreq/administrative/divisioncode/";

		/** 获取上级机构*/
		public static final String administrativeParentUrl = baseUrl + "allreq/administrative/parent/";

		/** 机构列表-获取下级所有机构*/
		public static final String organizationListUrl = baseUrl + "allreq/administrative/organizationList/";

		/** 医生注册*/
		public static final String registerDoctorUrl = baseUrl + "doctor/v1/registerDoctor";

		/** 健康卡扫描*/
		public static final String healthCardScannUrl = baseUrl + "doctor/healthcard/scannV2";

		/** 判断机构授权码*/
		public static final String judgeAuthorizationCodeUrl = baseUrl +"doctor/v1/judgeAuthorizationCode/";

		/** 根据手机号检查该用户是否实名注册*/
		public static final String checkPhoneUrl = baseUrl +"user/v1/cmsCode/checkPhone";

		/** 字典类数据统一请求*/
		public static final String typeDictAltUrl = baseUrl + "allreq/dict/typeDict";

	}


	/**
	 * =======================建档、随访、签约-网络请求地址=====================
	 */

	public static class DoctorUrls {

		// 建档

		/** 查询机构资质 （验证机构）*/
		public static final String orgInDoctorUrl = baseUrl + "doctor/putonrecord/orgInDoctor";

		/** 居民登记*/
		public static final String  residentUrl = baseUrl + "doctor/putonrecord/resident";

		/** 是否家签约（查询添加）*/
		public static final String  isCardUrl = baseUrl + "doctor/putonrecord/isCard";

		/** 查询慢病史*/
		public static final String  cmPersonUrl = baseUrl + "doctor/putonrecord/cmPerson";

		/** 更改慢病史*/
		public static final String  alterCmPersonUrl = baseUrl + "doctor/putonrecord/alterCmPerson";

		/** 个人史查询*/
		public static final String  personHistoryUrl = baseUrl + "doctor/putonrecord/personHistory";

		/** 更改个人史*/
		public static final String  alterPersonHistoryUrl = baseUrl + "doctor/putonrecord/alterPersonHistory";

		/** 查询家族史*/
		public static final String  familyHistoryUrl = baseUrl + "doctor/putonrecord/familyHistory";

		/** 更改家族史*/
		public static final String  alterFamilyHistoryUrl = baseUrl + "doctor/putonrecord/alterFamilyHistory";

		/** 查询家庭信息修改*/
		public static final String  familyAchiveUrl = baseUrl + "doctor/putonrecord/familyAchive";

		/** 家庭档案查询添加*/
		public static final String  familyAchiveAltUrl = baseUrl + "doctor/putonrecord/familyAchive";

		/** 家庭成员添加*/
		public static final String  putonFamilyMemberUrl = baseUrl + "doctor/putonrecord/familyMember";

		/** 更改居民医保信息*/
		public static final String  alertResidentUrl = baseUrl + "doctor/putonrecord/alertResident";

		/** 查询居民医保、查询添加*/
		public static final String  residentAllUrl = baseUrl + "doctor/putonrecord/residentAll";

		/** 家庭条件查询*/
		public static final String  findFamilyArchivesAllUrl = baseUrl + "doctor/putonrecord/findFamilyArchivesAll";

		/** 更新家庭信息*/
		public static final String   alterFamilyUrl = baseUrl + "doctor/putonrecord/alterFamily";

		/** 获取人脸登记照*/
		public static final String photoUrl = baseUrl + "doctor/putonrecord/photo";

		/** 中医随访获取上次随访信息*/
		public static final String findLastZhongYiFollowUpUrl = baseUrl + "doctor/zy/findLastZhongYiFollowUp";

		/** 随访数量统计*/
		public static final String followUpCountUrl = baseUrl + "doctor/followup/count/";

		/** 高血压糖尿病用户随访相关列表*/
		public static final String followUpListUrl = baseUrl + "doctor/followup/list/";

		/** 更新随访*/
		public static final String followUpUpdateUrl = baseUrl + "doctor/followup/update/";

		/** 更新下一次随访日期*/
		public static final String followUpUpdateDateUrl = baseUrl + "doctor/followup/updatedate/";

		/** 更新随访状态*/
		public static final String followUpUpdateStatusUrl = baseUrl + "doctor/followup/updatestatus/";

		/** 根据userArchiveId查询详情*/
		public static final String followUpUserUrl = baseUrl + "doctor/followup/user";
		/** 健康卡申请*/
		public static final String applyV2Url = baseUrl + "doctor/healthcard/applyV2 ";

		// 随访

		/** 新增随访计划*/
		public static final String planV2Url =baseUrl + "doctor/followup/planV2";

		/** 糖尿病随访信息*/
		public static final String dbFollowUpInfoAllUrl =baseUrl + "/doctor/followup/dbFollowUpInfoAll/";

		/** 高血压随访信息*/
		public static final String hyFollowUpInfoAllUrl =baseUrl + "doctor/followup/hyFollowUpInfoAll/";

		/** 高血压年度随访统计*/
		public static final String userYearHyFollowUpCountUrl =baseUrl + "doctor/followup/userYearHyFollowUpCount/";

		/** 糖尿病年度随访统计*/
		public static final String userYearDbFollowUpCountUrl =baseUrl + "doctor/followup/userYearDbFollowUpCount/";



		/** 高血压糖尿病随访信息*/
		public static final String hyDbFollowUpInfoUrl =baseUrl + "doctor/hydbfollowup/hyDbFollowUpInfo";

		/** 高血压糖尿病随访计划*/
		public static final String hyDbPlanUrl =baseUrl + "doctor/hydbfollowup/hyDbPlan";

		/** 获取高血压或者糖尿病用户信息*/
		public static final String hyDbPersonListUrl =baseUrl + "doctor/hydbfollowup/personList";

		/** 查询糖尿病随访*/
		public static final String userPlusUrl =baseUrl + "doctor/followup/userplus";

		/** 个人档案-档案信息*/
		public static final String personalRecordsUrl =baseUrl + "doctor/followup/personalrecords";

		/** 删除随访*/
		public static final String followUpDeleteUrl =baseUrl + "doctor/followup/delete/";

		/** 糖尿病新增随访记录 */
		public static final String diabFollowUpUrl = baseUrl + "doctor/followup/diabFollowUp";

		/** 高血压新增随访记录 */
		public static final String hyperFollowUpUrl = baseUrl + "doctor/followup/hyperFollowUp";

		/** 责任医生列表 */
		public static final String responsibilityDoctorUrl = baseUrl + "doctor/followup/responsibilitydoctor";

		// 签约服务

		/** 获取登录账号关联的签约团队列表*/
		public static final String	signTeamsUrl = baseUrl + "doctor/sign/signTeams";

		/** 医生团队所有员列表*/
		public static final String	teamMembersUrl = baseUrl + "doctor/sign/teamMembers";

		/** 根据archiveId查询签约居民信息*/
		public static final String	 residentInfoUrl = baseUrl + "doctor/sign/residentInfo";

		/** 服务包列表*/
		public static final String	serverPacksUrl = baseUrl + "doctor/sign/serverPacks";

		/** 签约产品包下签约内容,签约其中一项*/
		public static final String servicePackContentUrl = baseUrl + "doctor/sign/servicePackContent";

		/** 判断是否存在签约信息*/
		public static final String isExistContractSignInfoUrl = baseUrl + "doctor/sign/isExistContractSignInfo";

		/** 人脸信息*/
		public static final String faceSignInfoUrl = baseUrl + "face/sign/info";

		/** 人脸信息删除*/
		public static final String faceSignDelInfoUrl = baseUrl + "face/sign/delinfo";

		/** 字典信息请求*/
		public static final String typeDictUrl = baseUrl + "allreq/dict/typeDict";

		/** 家庭信息查询*/
		public static final String familyArchiveUrl = baseUrl + "doctor/sign/familyArchive";

		/** 家庭成员信息查询*/
		public static final String familyMemberUrl = baseUrl + "doctor/sign/familyMember";

		/** 签约记录获取*/
		public static final String	 contractSignInfoUrl = baseUrl + "doctor/sign/contractSignInfo";

		/** 人群标签*/
		public static final String 	crowdTagsUrl = baseUrl + "allreq/archives/crowdTags";

		/** 签约渠道*/
		public static final String signChannelUrl = baseUrl + "allreq/archives/signChannel";

		/** 建档、成员家庭、家庭信息获取*/
		public static final String  familyUrl = baseUrl + "allreq/archives/family";

		/** 疾病库*/
		public static final String	diseaseLibraryUrl = baseUrl + "doctor/putonrecord/diseaseLibrary";

		/** 服务包验证*/
		public static final String verificationServicePackUrl = baseUrl + "doctor/sign/verificationServicePack";

		/** 标签验证*/
		public static final String verificationTagsUrl = baseUrl + "doctor/sign/verificationTags";

		/** 个人档案列表*/
		public static final String  personColligationListUrl = baseUrl + "doctor/putonrecord/personColligationList";

		/** 个人档案列表*/
		public static final String  personColligationListAltUrl = baseUrl + "doctor/putonrecord/personColligationList";

	}

	/** 请求错误返回码*/
	public static class ErrorCodes {

		/**
		 * ErrorCodes runs without a gap from 11001 to 11012, a block apart from every 100xx value
		 * in the other two classes, and each name repeats its value, so a raw number maps to its
		 * constant by name alone.
		 */
		public static final int code11001 = 11001;
		public static final int code11002 = 11002;
		public static final int code11003 = 11003;
		public static final int code11004 = 11004;
		public static final int code11005 = 11005;
		public static final int code11006 = 11006;
		public static final int code11007 = 11007;
		public static final int code11008 = 11008;
		public static final int code11009 = 11009;
		public static final int code11010 = 11010;
		public static final int code11011 = 11011;
		/**
		 * Last of twelve contiguous values; a new code here would take 11013 to keep the run
		 * unbroken.
		 */
		public static final int code11012 = 11012;

	}

	/** 业务信息提示*/
	public static class MessageCodes {

		/**
		 * MessageCodes is listed out of numeric order, starting with 10160. Listing order has no
		 * effect on any value, so a lookup must match by value, not by position.
		 */
		public static final int code10160 = 10160;
		/**
		 * 10070 here and 10071 in ResponseCodes are adjacent numbers in different classes, so a
		 * range of values does not tell the groups apart; only class membership does.
		 */
		public static final int code10070 = 10070;
		public static final int code10080 = 10080;
		public static final int code10090 = 10090;
		/**
		 * Starts a run of nine contiguous values, 10090 to 10098.
		 */
		public static final int code10091 = 10091;
		public static final int code10092 = 10092;
		public static final int code10093 = 10093;
		public static final int code10094 = 10094;
		public static final int code10095 = 10095;
		public static final int code10096 = 10096;
		public static final int code10097 = 10097;
		public static final int code10098 = 10098;
		/**
		 * This six-digit value, 100001, is distinct from the five-digit 10001 further down. A
		 * dropped or extra zero still gives a valid int and silently selects a different code.
		 */
		public static final int code100001 = 100001;
		public static final int code100002 = 100002;
		public static final int code100003 = 100003;
		public static final int code100004 = 100004;
		public static final int code100005 = 100005;
		public static final int code100006 = 100006;
		public static final int code100007 = 100007;
		public static final int code100008 = 100008;
		public static final int code100009 = 100009;
		public static final int code100010 = 100010;
		public static final int code100011 = 100011;
		public static final int code100012 = 100012;
		public static final int code100013 = 100013;
		/**
		 * Ends the six-digit run of fourteen values, 100001 to 100014.
		 */
		public static final int code100014 = 100014;
		/**
		 * The low codes alternate between classes in short runs. 10001 to 10004 are here, 10005 to
		 * 10009 are in ResponseCodes, 10010 is here again, 10011 and 10012 are there, and 10013 to
		 * 10015 are here.
		 */
		public static final int code10001 = 10001;
		public static final int code10002 = 10002;
		public static final int code10003 = 10003;
		public static final int code10004 = 10004;
		public static final int code10010 = 10010;
		public static final int code10013 = 10013;
		public static final int code10014 = 10014;
		public static final int code10015 = 10015;
		public static final int code10018 = 10018;
		public static final int code10020 = 10020;
		public static final int code10021 = 10021;
		public static final int code10024 = 10024;
		public static final int code10025 = 10025;
		public static final int code10026 = 10026;
		public static final int code10027 = 10027;
		public static final int code10029 = 10029;
		public static final int code10032 = 10032;
		public static final int code10033 = 10033;
		public static final int code10034 = 10034;
		public static final int code10035 = 10035;
		public static final int code10036 = 10036;
		public static final int code10037 = 10037;
		public static final int code10041 = 10041;
		public static final int code10043 = 10043;
		public static final int code10052 = 10052;
		/**
		 * 10159 and the 10160 at the top of this class are consecutive values that the listing
		 * order places far apart.
		 */
		public static final int code10159 = 10159;

	}


	/** 返回请求结果码*/
	public static class ResponseCodes {

		/**
		 * ResponseCodes fills the gaps MessageCodes leaves. For example, 10023 falls between
		 * MessageCodes' 10021 and 10024. No value appears in more than one of the three classes,
		 * so constants from all of them can share one switch without a duplicate case label.
		 */
		public static final int code10023 = 10023;
		public static final int code10028 = 10028;
		public static final int code10030 = 10030;
		public static final int code10031 = 10031;
		public static final int code10038 = 10038;
		public static final int code10039 = 10039;
		public static final int code10040 = 10040;
		public static final int code10042 = 10042;
		public static final int code10044 = 10044;
		public static final int code10045 = 10045;
		public static final int code10046 = 10046;
		public static final int code10047 = 10047;
		public static final int code10048 = 10048;
		public static final int code10049 = 10049;
		public static final int code10050 = 10050;
		public static final int code10051 = 10051;
		public static final int code10054 = 10054;
		public static final int code10055 = 10055;
		public static final int code10056 = 10056;
		public static final int code10059 = 10059;
		public static final int code10060 = 10060;
		public static final int code10061 = 10061;
		public static final int code10062 = 10062;
		public static final int code10063 = 10063;
		/**
		 * 10053 is listed after 10063, out of order. Its neighbour 10052 belongs to MessageCodes.
		 */
		public static final int code10053 = 10053;
		public static final int code10057 = 10057;
		public static final int code10071 = 10071;
		public static final int code10058 = 10058;
		/**
		 * 10086 is listed ahead of 10072. The 10072 to 10087 run here skips 10080, which is in
		 * MessageCodes.
		 */
		public static final int code10086 = 10086;
		public static final int code10072 = 10072;
		public static final int code10073 = 10073;
		public static final int code10074 = 10074;
		public static final int code10075 = 10075;
		public static final int code10076 = 10076;
		public static final int code10077 = 10077;
		public static final int code10078 = 10078;
		public static final int code10079 = 10079;
		public static final int code10081 = 10081;
		public static final int code10082 = 10082;
		public static final int code10083 = 10083;
		public static final int code10084 = 10084;
		public static final int code10085 = 10085;
		public static final int code10087 = 10087;
		/**
		 * The low run 10005 to 10009 sits between MessageCodes' 10004 and 10010.
		 */
		public static final int code10005 = 10005;
		public static final int code10006 = 10006;
		public static final int code10007 = 10007;
		public static final int code10008 = 10008;
		public static final int code10009 = 10009;
		public static final int code10011 = 10011;
		public static final int code10012 = 10012;
		public static final int code10016 = 10016;
		public static final int code10017 = 10017;
		public static final int code10019 = 10019;
		/**
		 * 10022 completes the low values. Its neighbours 10020, 10021 and 10024 belong to
		 * MessageCodes.
		 */
		public static final int code10022 = 10022;

	}

}
