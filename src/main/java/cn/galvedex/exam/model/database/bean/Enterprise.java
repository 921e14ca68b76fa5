package cn.galvedex.exam.model.database.bean;

/**
 * 功能说明: 企业信息实体类
 */
public class Enterprise {

    //主键ID
    private Long id;
    //状态
    private String status;
    //平台名称
    private String platformName;
    //企业名称
    private String enterpriseName;
    //企业简称
    private String enterpriseAbbreviation;
    //域名
    private String domainName;
    //网站标题
    private String webTitle;
    //网站Icon
    private String webIcon;
    //网站logo
    private String webLogo;
    //小logo
    private String webLogoSmall;
    //版权信息
    private String copyrightInformation;
    //联系人
    private String linkman;
    //电话
    private String phone;
    //邮箱
    private String mailbox;
    //管理员角色ID
    private Long adminRoleId;
    //考生角色ID
    private Long examineeRoleId;
    //账号
    private String account;
    //密码
    private String password;
    //邀请码
    private String invitationCode;
    //旧密码
    private String oldPassword;
    //版本号
    private String version;
    //所选题库ID
    private Long choiceBankId;

    /**
     * Assigns all 22 fields in declaration order. Many neighbouring parameters share the type
     * String or Long, so callers must match this exact order: swapping two of them, for example
     * phone and mailbox or adminRoleId and examineeRoleId, still compiles.
     */
    public Enterprise(Long id, String status, String platformName, String enterpriseName, String enterpriseAbbreviation, String domainName, String webTitle, String webIcon, String webLogo, String webLogoSmall, String copyrightInformation, String linkman, String phone, String mailbox, Long adminRoleId, Long examineeRoleId, String account, String password, String invitationCode,String oldPassword,String version,Long choiceBankId) {
        this.id = id;
        this.status = status;
        this.platformName = platformName;
        this.enterpriseName = enterpriseName;
        this.enterpriseAbbreviation = enterpriseAbbreviation;
        this.domainName = domainName;
        this.webTitle = webTitle;
        this.webIcon = webIcon;
        this.webLogo = webLogo;
        this.webLogoSmall = webLogoSmall;
        this.copyrightInformation = copyrightInformation;
        this.linkman = linkman;
        this.phone = phone;
        this.mailbox = mailbox;
        this.adminRoleId = adminRoleId;
        this.examineeRoleId = examineeRoleId;
        this.account = account;
        this.password = password;
        this.invitationCode = invitationCode;
        this.oldPassword = oldPassword;
        this.version = version;
        this.choiceBankId = choiceBankId;
    }

    /**
     * Leaves every field null, so each value must be filled through its setter before any getter
     * other than getVersion returns something non-null.
     */
    public Enterprise() {
    }

    /**
     * Never returns null: an unset version reads as the empty string, so callers can compare or
     * display it without a null check. The cost is that callers cannot tell an unset version from
     * one explicitly set to the empty string.
     */
    public String getVersion() {
        if (version == null) {
            return "";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseAbbreviation() {
        return enterpriseAbbreviation;
    }

    public void setEnterpriseAbbreviation(String enterpriseAbbreviation) {
        this.enterpriseAbbreviation = enterpriseAbbreviation;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebIcon() {
        return webIcon;
    }

    public void setWebIcon(String webIcon) {
        this.webIcon = webIcon;
    }

    public String getWebLogo() {
        return webLogo;
    }

    public void setWebLogo(String webLogo) {
        this.webLogo = webLogo;
    }

    public String getWebLogoSmall() {
        return webLogoSmall;
    }

    public void setWebLogoSmall(String webLogoSmall) {
        this.webLogoSmall = webLogoSmall;
    }

    public String getCopyrightInformation() {
        return copyrightInformation;
    }

    public void setCopyrightInformation(String copyrightInformation) {
        this.copyrightInformation = copyrightInformation;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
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

    /**
     * adminRoleId and examineeRoleId are independent Long values; nothing here requires them to
     * differ or to be set at all.
     */
    public Long getAdminRoleId() {
        return adminRoleId;
    }

    public void setAdminRoleId(Long adminRoleId) {
        this.adminRoleId = adminRoleId;
    }

    public Long getExamineeRoleId() {
        return examineeRoleId;
    }

    public void setExamineeRoleId(Long examineeRoleId) {
        this.examineeRoleId = examineeRoleId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * getPassword and getOldPassword return their own stored strings, or null when unset; the
     * constructor fills them from separate parameters, so neither is derived from the other.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * Returns the stored bank ID or null; unlike getVersion, this getter supplies no default.
     */
    public Long getChoiceBankId() {
        return choiceBankId;
    }

    public void setChoiceBankId(Long choiceBankId) {
        this.choiceBankId = choiceBankId;
    }
}
