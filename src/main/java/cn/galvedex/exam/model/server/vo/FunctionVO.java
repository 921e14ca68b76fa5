/*
 * Holds one version-notes entry: a version code, its creation time as text and a remark, all kept
 * as raw strings. Serializable, so it can be passed in a Bundle or an Intent extra.
 */
package cn.galvedex.exam.model.server.vo;

import java.io.Serializable;

public class FunctionVO implements Serializable {
    private String versionCode; // 版本号
    /**
     * The time is kept as an already-formatted string and is never parsed into a Date here.
     */
    private String createDate_str; // 创建时间
    private String remark; // 更新说明

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getCreateDate_str() {
        return createDate_str;
    }

    public void setCreateDate_str(String createDate_str) {
        this.createDate_str = createDate_str;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
