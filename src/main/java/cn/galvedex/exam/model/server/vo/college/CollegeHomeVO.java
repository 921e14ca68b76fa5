/*
 * Groups a tag tree, two id strings, three lists of KnowledgeCollegeVO items and a banner list.
 * Through its KnowledgeCollegeVO base, which stores an item type and span size, it is also itself
 * a list item. Its string and list getters replace null with an empty string or an empty
 * ArrayList, so callers can read or iterate without null checks.
 */
package cn.galvedex.exam.model.server.vo.college;

import cn.galvedex.exam.model.server.vo.home.BannerListVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollegeHomeVO extends KnowledgeCollegeVO implements Serializable {

    private CollegeTagListVO knowledgeType;
    private String typeId;
    private String knowledgeTypeId;
    private List<KnowledgeCollegeVO> examList;
    private List<BannerListVO> bannerList;
    private List<KnowledgeCollegeVO> typeList;
    private List<KnowledgeCollegeVO> courseList;

    /**
     * Only the item type and span size are set here; for example (KnowledgeCollegeVO.TITLE_TYPE,
     * KnowledgeCollegeVO.SPAN_SIZE_ONE) gives type 2 and span 4. Every field declared in this
     * class starts null until its setter runs.
     */
    public CollegeHomeVO(int type, int spanSize) {
        super(type, spanSize);
    }

    /**
     * Unlike the other getters, this one returns the stored value even when it is null.
     */
    public CollegeTagListVO getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(CollegeTagListVO knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getTypeId() {
        if (typeId==null){
            return "";
        }
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getKnowledgeTypeId() {
        if (knowledgeTypeId==null){
            return "";
        }

        return knowledgeTypeId;
    }

    public void setKnowledgeTypeId(String knowledgeTypeId) {
        this.knowledgeTypeId = knowledgeTypeId;
    }

    /**
     * The empty list returned for a null field is new on each call and is not kept, so items added
     * to it are lost. Use setExamList to install a list that can be changed in place; the same
     * holds for the other list getters.
     */
    public List<KnowledgeCollegeVO> getExamList() {
        if (examList==null){
            return new ArrayList<>();
        }
        return examList;
    }

    public void setExamList(List<KnowledgeCollegeVO> examList) {
        this.examList = examList;
    }

    public List<BannerListVO> getBannerList() {
        if (bannerList==null){
            return new ArrayList<>();
        }
        return bannerList;
    }

    public void setBannerList(List<BannerListVO> bannerList) {
        this.bannerList = bannerList;
    }

    public List<KnowledgeCollegeVO> getTypeList() {
        if (typeList==null){
            return new ArrayList<>();
        }
        return typeList;
    }

    public void setTypeList(List<KnowledgeCollegeVO> typeList) {
        this.typeList = typeList;
    }

    public List<KnowledgeCollegeVO> getCourseList() {
        if (courseList==null){
            return new ArrayList<>();
        }
        return courseList;
    }

    public void setCourseList(List<KnowledgeCollegeVO> courseList) {
        this.courseList = courseList;
    }
}
