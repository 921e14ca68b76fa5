/*
 * Models one item of a multi-type list. getItemType, from the MultiItemEntity interface, reports
 * which of the type constants the item is, and spanSize holds its span width. Fields for names,
 * links, counts, a timer, a click flag and a position all sit in one class. Most string getters
 * turn null into an empty string, while getCompleteCount turns it into "0". The whole object
 * passes through an Android Parcel, with writeToParcel and the Parcel constructor mirroring each
 * other field by field.
 */
package cn.galvedex.exam.model.server.vo.college;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class KnowledgeCollegeVO implements MultiItemEntity, Parcelable {
    //标题
    public final static int TITLE_TYPE = 2;
    //顶部纯标题
    public final static int TOP_TITLE_TYPE = 5;
    //专栏
    public final static int COURSE_TYPE = 4;
    //练习centent
    public final static int PRACTICE_TYPE = 3;
    //精彩推荐
    public final static int RECOMMEND_TYPE = 1;
    //无数据
    public final static int NO_DATA_TYPE = 0;

    //每行显示一个Item
    public final static int SPAN_SIZE_ONE = 4;
    //每行显示四个Item
    public final static int SPAN_SIZE_FOUR = 1;
    /**
     * Returned by getItemType. The type constants run from 0 to 5 with no repeats, and
     * NO_DATA_TYPE shares the value 0 with an unset int.
     */
    private int itemType;
    /**
     * Set from the span constants, whose values read opposite to their names: SPAN_SIZE_ONE is 4
     * and SPAN_SIZE_FOUR is 1, so four items of span 1 take the same width as one item of span 4.
     */
    private int spanSize;
    /**
     * Written to a Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isClick;
    private int collectionCount;
    private long answerRemainingTime;
    private String answerStatus;
    private int answerCount;
    private String text;
    /**
     * Several counts and rates here, such as totalCount, materialCount, wrongCount and rateRight,
     * are kept as strings, so callers that need numbers must parse them.
     */
    private String totalCount;

    /**
     * A boxed Long, so it may be null; writeValue is used when parceling so that the null is kept.
     */
    private Long id;
    private String name;
    private int paperCount;
    private String link;
    private String title;
    private String url;
    private String materialCount;
    private String wrongCount;
    private String countRight;
    private String countWrong;
    private String rateRight;
    private String completeCount;
    private String totalTime;
    private int lastPosition;

    /**
     * Sets only the type and span; every other field keeps its Java default of null, 0 or false.
     */
    public KnowledgeCollegeVO(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Like the two-argument constructor, but also sets name and the click flag.
     */
    public KnowledgeCollegeVO(int itemType, int spanSize, String name, boolean isClick) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.name = name;
        this.isClick = isClick;
    }

    public KnowledgeCollegeVO(int itemType, int spanSize, String name) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.name = name;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Returns "" for null, the pattern most string getters here follow; the stored field itself
     * stays null.
     */
    public String getText() {
        if (text == null) {
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getWrongCount() {
        if (wrongCount == null) {
            return "";
        }
        return wrongCount;
    }

    public void setWrongCount(String wrongCount) {
        this.wrongCount = wrongCount;
    }

    public String getCountRight() {
        if (countRight == null) {
            return "";
        }
        return countRight;
    }

    public void setCountRight(String countRight) {
        this.countRight = countRight;
    }

    public String getCountWrong() {
        if (countWrong == null) {
            return "";

        }
        return countWrong;
    }

    public void setCountWrong(String countWrong) {
        this.countWrong = countWrong;
    }

    public String getRateRight() {
        if (rateRight == null) {
            return "";

        }
        return rateRight;
    }

    public void setRateRight(String rateRight) {
        this.rateRight = rateRight;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getAnswerStatus() {
        if (answerStatus == null) {
            return "";
        }
        return answerStatus;
    }

    public long getAnswerRemainingTime() {
        return answerRemainingTime;
    }

    public void setAnswerRemainingTime(long answerRemainingTime) {
        this.answerRemainingTime = answerRemainingTime;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    /**
     * The only getter that defaults to "0" instead of "", so Integer.parseInt on the result gives
     * 0 where an empty string would throw NumberFormatException.
     */
    public String getCompleteCount() {
        if (completeCount == null) {
            return "0";
        }
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public String getTotalCount() {
        if (totalCount == null) {
            return "";
        }
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalTime() {
        if (totalTime == null) {
            return "";
        }
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getMaterialCount() {
        if (materialCount == null) {
            return "";
        }
        return materialCount;
    }

    public void setMaterialCount(String materialCount) {
        this.materialCount = materialCount;
    }

    /**
     * Changes the type that getItemType reports after construction.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public String getLink() {
        if (link == null) {
            return "";
        }
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        if (url == null) {
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Called through MultiItemEntity; returns the value set by a constructor, the Parcel
     * constructor or setItemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 instance fields, in an order that differs from their declaration order. The
     * Parcel constructor reads in that same order, so a new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeInt(this.spanSize);
        dest.writeInt(this.answerCount);
        // writeValue keeps a null id, and writeString also accepts null. Nulls therefore come back
        // as nulls, and the getters then apply their defaults.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.paperCount);
        dest.writeString(this.countRight);
        dest.writeString(this.countWrong);
        dest.writeString(this.wrongCount);
        dest.writeString(this.rateRight);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.materialCount);
        dest.writeString(this.text);
        dest.writeString(this.answerStatus);
        dest.writeString(this.completeCount);
        dest.writeString(this.totalCount);
        dest.writeString(this.totalTime);
        // The only long field, read back with readLong at the matching position.
        dest.writeLong(this.answerRemainingTime);
        dest.writeInt(this.collectionCount);
        // The boolean is encoded as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isClick ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastPosition);
    }

    /**
     * Must mirror writeToParcel step for step. A reordered or missing read shifts every later
     * value into the wrong field or reads past the written data.
     */
    protected KnowledgeCollegeVO(Parcel in) {
        this.itemType = in.readInt();
        this.spanSize = in.readInt();
        this.answerCount = in.readInt();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.paperCount = in.readInt();
        this.countRight = in.readString();
        this.countWrong = in.readString();
        this.wrongCount = in.readString();
        this.rateRight = in.readString();
        this.link = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.materialCount = in.readString();
        this.text = in.readString();
        this.answerStatus = in.readString();
        this.completeCount = in.readString();
        this.totalCount = in.readString();
        this.totalTime = in.readString();
        this.answerRemainingTime = in.readLong();
        this.collectionCount = in.readInt();
        this.isClick = in.readByte() != 0;
        this.lastPosition = in.readInt();
    }

    /**
     * The Parcelable hook the framework uses; createFromParcel builds a KnowledgeCollegeVO through
     * the protected Parcel constructor.
     */
    public static final Creator<KnowledgeCollegeVO> CREATOR = new Creator<KnowledgeCollegeVO>() {
        @Override
        public KnowledgeCollegeVO createFromParcel(Parcel source) {
            return new KnowledgeCollegeVO(source);
        }

        @Override
        public KnowledgeCollegeVO[] newArray(int size) {
            return new KnowledgeCollegeVO[size];
        }
    };
}
