/*
 * A node in a tree of tags, each with an int id, a name, a url and a list of child nodes of the
 * same type. Equality rests on the id alone.
 */
package cn.galvedex.exam.model.server.vo.college;

import java.io.Serializable;
import java.util.List;

public class CollegeTagListVO implements Serializable {
    private String url;
    private int id;
    private String name;
    private List<CollegeTagListVO> children;


    /**
     * Two tags with the same id are equal even if name, url or children differ. Anything that is
     * not a CollegeTagListVO, null included, falls through to identity and so is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CollegeTagListVO) {
            CollegeTagListVO c = (CollegeTagListVO) obj;
            return this.id == c.id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getUrl() {
        if (url==null){
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        if (name==null){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null, unlike the string getters.
     */
    public List<CollegeTagListVO> getChildren() {
        return children;
    }

    public void setChildren(List<CollegeTagListVO> children) {
        this.children = children;
    }
}
