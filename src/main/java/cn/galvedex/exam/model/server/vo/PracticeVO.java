/*
 * Holds a batch of practice data split into three parts (questions, answers and question banks),
 * plus a type and a version string. Each part is a bean that pairs an update list of records with
 * a deletes string. The outer writeToParcel nests each bean with writeParcelable, which stores the
 * bean's class name and then calls the bean's own writeToParcel. The Parcel constructor reads the
 * beans back in the same order with their class loaders. The update getters never return null, so
 * callers can iterate a part that the data left out.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.bean.QuestionBank;

import java.util.ArrayList;
import java.util.List;

public class PracticeVO implements Parcelable {

    /**
     * Any of the three parts may be null; writeParcelable writes a null marker for it and
     * readParcelable returns null.
     */
    private QuestionBean question;
    private AnswerBean answer;
    private QuestionBankBean questionBank;
    private String type;
    private String version;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public QuestionBankBean getQuestionBank() {
        return questionBank;
    }

    public void setQuestionBank(QuestionBankBean questionBank) {
        this.questionBank = questionBank;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here (question, answer, bank, type, version) must match the Parcel constructor.
        dest.writeParcelable(this.question, flags);
        dest.writeParcelable(this.answer, flags);
        dest.writeParcelable(this.questionBank, flags);
        dest.writeString(this.type);
        dest.writeString(this.version);
    }

    public PracticeVO() {
    }

    protected PracticeVO(Parcel in) {
        // The bean's class loader is passed so the framework can find the nested class's CREATOR
        // from the class name stored in the parcel.
        this.question = in.readParcelable(QuestionBean.class.getClassLoader());
        this.answer = in.readParcelable(AnswerBean.class.getClassLoader());
        this.questionBank = in.readParcelable(QuestionBankBean.class.getClassLoader());
        this.type = in.readString();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<PracticeVO> CREATOR = new Parcelable.Creator<PracticeVO>() {
        @Override
        public PracticeVO createFromParcel(Parcel source) {
            return new PracticeVO(source);
        }

        @Override
        public PracticeVO[] newArray(int size) {
            return new PracticeVO[size];
        }
    };

    /**
     * Question part: a list of Question records to update and a deletes string.
     */
    public static class QuestionBean implements Parcelable {
        /**
         * update : []
         * deletes :
         */

        private String deletes;
        /**
         * May be null until set, or after unparcelling a null list.
         */
        private List<Question> update;

        /**
         * When the field is null this returns a new empty list that is not stored. Items added to
         * that list are lost, so call setUpdate to attach a list.
         */
        public List<Question> getUpdate() {
            if (update==null)
                return new ArrayList<>();
            return update;
        }

        public String getDeletes() {
            // Null becomes "", so an absent value and an empty value read the same.
            return deletes==null?"":deletes;
        }

        public void setDeletes(String deletes) {
            this.deletes = deletes;
        }

        public void setUpdate(List<Question> update) {
            this.update = update;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList calls each Question's own writeToParcel and writes -1 as the length
            // for a null list.
            dest.writeTypedList(update);
        }

        public QuestionBean() {
        }

        protected QuestionBean(Parcel in) {
            // createTypedArrayList rebuilds each element with Question.CREATOR and returns null
            // when the length is -1, so a null list stays null.
            this.update = in.createTypedArrayList(Question.CREATOR);
        }

        public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel source) {
                return new QuestionBean(source);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };
    }

    /**
     * Answer part, with the same shape and null rules as QuestionBean but holding Answer records.
     */
    public static class AnswerBean implements Parcelable {
        /**
         * update : []
         * deletes :
         */

        private String deletes;
        private List<Answer> update;

        public List<Answer> getUpdate() {
            if (update==null)
                return new ArrayList<Answer>();
            return update;
        }

        public String getDeletes() {
            return deletes==null?"":deletes;
        }

        public void setDeletes(String deletes) {
            this.deletes = deletes;
        }

        public void setUpdate(List<Answer> update) {
            this.update = update;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each Answer is written with its own writeToParcel; a null list is written with
            // length -1.
            dest.writeTypedList(update);
        }

        public AnswerBean() {
        }

        protected AnswerBean(Parcel in) {
            // Uses Answer.CREATOR; a length of -1 gives back null.
            this.update = in.createTypedArrayList(Answer.CREATOR);
        }

        public static final Parcelable.Creator<AnswerBean> CREATOR = new Parcelable.Creator<AnswerBean>() {
            @Override
            public AnswerBean createFromParcel(Parcel source) {
                return new AnswerBean(source);
            }

            @Override
            public AnswerBean[] newArray(int size) {
                return new AnswerBean[size];
            }
        };
    }

    /**
     * Question-bank part with the same fields, but it parcels its list with the generic writeList
     * and readList, not the typed-list calls.
     */
    public static class QuestionBankBean implements Parcelable {
        /**
         * update : []
         * deletes :
         */

        private String deletes;
        private List<QuestionBank> update;

        public String getDeletes() {
            return deletes==null?"":deletes;
        }

        public void setDeletes(String deletes) {
            this.deletes = deletes;
        }

        /**
         * Returns a new unstored empty list when update is null.
         */
        public List<QuestionBank> getUpdate() {
            if (update==null){
                return new ArrayList<>();
            }
            return update;
        }

        public void setUpdate(List<QuestionBank> update) {
            this.update = update;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each element with writeValue, which records a type tag for every
            // item, so each QuestionBank is read back through the class loader and not through a
            // fixed CREATOR.
            dest.writeList(this.update);
        }

        public QuestionBankBean() {
        }

        protected QuestionBankBean(Parcel in) {
            // The list is created before reading, so after unparcelling update is never null. A
            // null list written as length -1 comes back empty, unlike the other two beans.
            this.update = new ArrayList<QuestionBank>();
            // The QuestionBank class loader lets readValue resolve each element's class from its
            // stored tag.
            in.readList(this.update, QuestionBank.class.getClassLoader());
        }

        public static final Parcelable.Creator<QuestionBankBean> CREATOR = new Parcelable.Creator<QuestionBankBean>() {
            @Override
            public QuestionBankBean createFromParcel(Parcel source) {
                return new QuestionBankBean(source);
            }

            @Override
            public QuestionBankBean[] newArray(int size) {
                return new QuestionBankBean[size];
            }
        };
    }

}
