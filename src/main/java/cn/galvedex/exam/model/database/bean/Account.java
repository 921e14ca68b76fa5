/*
 * Holds the data of the signed-in account: sixteen persisted fields plus enterprise, which lives
 * only in memory. AccountDao maps the sixteen fields to table columns in declaration order. It
 * builds new objects through the full constructor and refreshes existing ones through the setters,
 * so constructor parameters, setters and columns must stay in step. Numbers are Long rather than
 * long, so a missing value stays null instead of turning into 0.
 */
package cn.galvedex.exam.model.database.bean;

/**
 * 功能说明: 登录账号实体类（登录接口返回，也作为修改资料的请求体）
 */
public class Account {

    //主键ID
    private Long id;
    //账号
    private String account;
    //密码
    private String password;
    //微信openId
    private String openId;
    //昵称
    private String nickName;
    //头像
    private String imagePath;
    //手机
    private String phone;
    //邮箱
    private String mailbox;
    //身份证号
    private String idNumbers;
    //当前企业ID
    private Long enterpriseId;
    //可用模块，如",1,2,5,"
    private String appResource;
    //登录令牌
    private String jsessionId;
    //文件服务地址
    private String fileServerUrl;
    //帮助中心地址
    private String helpCenterUrl;
    //检查更新地址
    private String appCheckUpdateUrl;
    //最后登录时间
    private String lastUpdateDate;

    //当前企业（不入库）
    private Enterprise enterprise;

    /**
     * Parameter order matches columns 0 to 15 in AccountDao, which calls this when reading a row;
     * enterprise is not a parameter and starts null.
     */
    public Account(Long id, String account, String password, String openId, String nickName, String imagePath, String phone, String mailbox, String idNumbers, Long enterpriseId, String appResource, String jsessionId, String fileServerUrl, String helpCenterUrl, String appCheckUpdateUrl, String lastUpdateDate) {
        this.id = id;
        this.account = account;
        this.password = password;
        this.openId = openId;
        this.nickName = nickName;
        this.imagePath = imagePath;
        this.phone = phone;
        this.mailbox = mailbox;
        this.idNumbers = idNumbers;
        this.enterpriseId = enterpriseId;
        this.appResource = appResource;
        this.jsessionId = jsessionId;
        this.fileServerUrl = fileServerUrl;
        this.helpCenterUrl = helpCenterUrl;
        this.appCheckUpdateUrl = appCheckUpdateUrl;
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public Account() {
    }

    public Long getId() {
        return id;
    }

    /**
     * AccountDao.updateKeyAfterInsert calls this with the new row id after an insert, so an
     * account inserted with a null id gets its stored key here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getIdNumbers() {
        return idNumbers;
    }

    public void setIdNumbers(String idNumbers) {
        this.idNumbers = idNumbers;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * In the comma-wrapped form shown on the field, searching for ",2," matches module 2 but not
     * 12 or 21.
     */
    public String getAppResource() {
        return appResource;
    }

    public void setAppResource(String appResource) {
        this.appResource = appResource;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public String getAppCheckUpdateUrl() {
        return appCheckUpdateUrl;
    }

    public void setAppCheckUpdateUrl(String appCheckUpdateUrl) {
        this.appCheckUpdateUrl = appCheckUpdateUrl;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Enterprise getEnterprise() {
        return enterprise;
    }

    /**
     * AccountDao neither stores nor reads this field. An Account loaded from the table has a null
     * enterprise until this is called. Refreshing an existing object through the DAO leaves the
     * field as it was.
     */
    public void setEnterprise(Enterprise enterprise) {
        this.enterprise = enterprise;
    }
}
