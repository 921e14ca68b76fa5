/*
 * Reads and writes exam and question-bank questions through the greenDAO sessions supplied by
 * DBHelper, with one lazily created shared instance. A null exam id marks a question-bank copy and
 * a set exam id marks an exam copy, so every bank query and delete filters on ExamId IS NULL. The
 * practice list queries build raw SQL that joins PRACTICE_RECORD filtered by the process-wide
 * PracticeTypeEnum current type, then hand the cursor to queryBankIdQuestions. That method maps
 * columns by position and runs a favorite lookup for each row. The current practice type must
 * therefore be set before any list query runs.
 */
package cn.galvedex.exam.model.database.helper;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.PracticeRecord;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.dao.PracticeRecordDao;
import cn.galvedex.exam.model.database.dao.QuestionDao;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;
import cn.galvedex.exam.model.enums.RecordTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionHelper extends DBHelper<Question> {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static QuestionHelper instance;

    private QuestionHelper() {
    }

    public static QuestionHelper getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (QuestionHelper.class) {
                if (instance == null)
                    instance = new QuestionHelper();
            }
        }
        return instance;
    }

    public List<Question> getQuestionListByExamId(Long examId) {
        return getReadDaoSession().getQuestionDao().queryBuilder()
                .where(QuestionDao.Properties.ExamId.eq(examId)).list();
    }

    public List<Question> getQuestionListByPart(PaperToPart part) {
        // Both conditions are ANDed, so only questions of that exam that also belong to that part
        // are returned.
        return getReadDaoSession().getQuestionDao().queryBuilder()
                .where(QuestionDao.Properties.ExamId.eq(part.getExamId())).where(QuestionDao.Properties.PaperToPartId.eq(part.getId())).list();
    }

    public void deleteQuestionByExamId(Long examId) {
        // Removes every question of the exam, with the id bound as a parameter; bank copies, whose
        // exam id is null, are untouched.
        getWriteDaoSession().getDatabase().execSQL("DELETE FROM QUESTION WHERE " + QuestionDao.Properties.ExamId.columnName + " = ?", new Object[]{examId});
    }

    public Question queryQuestion(Question question) {
        // All three conditions must match; greenDAO unique returns null when no row matches and
        // throws when more than one does.
        return getReadDaoSession().getQuestionDao().queryBuilder().where(QuestionDao.Properties.ExamId.eq(question.getExamId()))
                .where(QuestionDao.Properties.PaperToPartId.eq(question.getPaperToPartId()))
                .where(QuestionDao.Properties.Id.eq(question.getId())).unique();
    }


    /**
     * questionIds must already be a comma-separated list such as "5,7", because it is pasted into
     * the IN clause as is. Only bank copies and bank-level practice records are deleted. The two
     * statements run without a transaction, so if the second fails the first deletion stays and
     * false is returned.
     */
    public boolean deleteQuestionById(String questionIds) {
        boolean result = true;
        Database database = getWriteDaoSession().getDatabase();
        try {
            database.execSQL(" DELETE FROM QUESTION WHERE " + QuestionDao.Properties.Id.columnName + " IN (" + questionIds + ")"
                    + " AND " + QuestionDao.Properties.ExamId.columnName + " IS NULL");
            database.execSQL(" DELETE FROM PRACTICE_RECORD WHERE " + PracticeRecordDao.Properties.QuestionId.columnName + " IN (" + questionIds + ")"
                    + " AND " + PracticeRecordDao.Properties.ExamId.columnName + " IS NULL");
        } catch (SQLException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public boolean updateQuestionData(List<Question> questions) {
        boolean result = true;
        Database database = getWriteDaoSession().getDatabase();
        database.beginTransaction();
        try {
            String questionIdString = "";
            // For ids 5 and 7 this builds "5,7,"; the substring then drops the last comma to give
            // "5,7". An empty list makes substring throw StringIndexOutOfBoundsException, which
            // the SQLException handler does not catch; the finally block still ends the
            // transaction.
            for (Question question : questions) {
                questionIdString += question.getId() + ",";
            }
            questionIdString = questionIdString.substring(0, questionIdString.length() - 1);
            // Existing bank copies of these ids and their bank-level records are cleared first, so
            // the insert replaces them rather than adding second rows for the same id.
            database.execSQL(" DELETE FROM QUESTION WHERE " + QuestionDao.Properties.Id.columnName + " IN (" + questionIdString + ")"
                    + " AND " + QuestionDao.Properties.ExamId.columnName + " IS NULL");
            database.execSQL(" DELETE FROM PRACTICE_RECORD WHERE " + PracticeRecordDao.Properties.QuestionId.columnName + " IN (" + questionIdString + ")"
                    + " AND " + PracticeRecordDao.Properties.ExamId.columnName + " IS NULL");
            getWriteDaoSession().getQuestionDao().insertInTx(questions);
            // Only reached when every step succeeded; otherwise endTransaction rolls back the
            // deletes and the insert together.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            result = false;
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    //更新考生的答案
    public void updateQuestion(Question question, String answer) {
        Database database = getWriteDaoSession().getDatabase();
        // Matching on exam id, part id and id limits the change to that one exam copy. The bind
        // values must stay in the same order as the placeholders.
        database.execSQL("UPDATE " +
                "QUESTION SET " + QuestionDao.Properties.ExamineeAnswer.columnName + " = ?"
                + " WHERE " + QuestionDao.Properties.ExamId.columnName + " = ?"
                + " AND " + QuestionDao.Properties.PaperToPartId.columnName + " = ?"
                + " AND " + QuestionDao.Properties.Id.columnName + " = ?", new Object[]{answer
                , question.getExamId()
                , question.getPaperToPartId()
                , question.getId()});
    }

    //更新答案
    public void updateRightAnswer(Question question, String answer) {
        Database database = getWriteDaoSession().getDatabase();
        // Only the bank copy of the question (exam id null) gets the new answer; exam copies with
        // the same id keep theirs.
        database.execSQL("UPDATE " +
                "QUESTION SET " + QuestionDao.Properties.Answer.columnName + " = ?"
                + " WHERE " + QuestionDao.Properties.ExamId.columnName + " IS NULL"
                + " AND " + QuestionDao.Properties.Id.columnName + " = ?", new Object[]{answer
                , question.getId()});
    }


    //查询未回答的题目数量
    public long queryNotAnswerCount(Long examId) {
        // The OR group is ANDed with the other two conditions. The result counts the exam's
        // questions whose examinee answer is null or empty, ignoring questions of type
        // Question.OPERATION.
        return getReadDaoSession().getQuestionDao().queryBuilder().where(QuestionDao.Properties.ExamId.eq(examId))
                .whereOr(QuestionDao.Properties.ExamineeAnswer.isNull(), QuestionDao.Properties.ExamineeAnswer.eq(""))
                .where(QuestionDao.Properties.Type.notEq(Question.OPERATION)).count();
    }


    public int getPracticeAllCount(Long bankId, boolean isHard) {
        int allCount = 0;
        // Any exception is printed and the method returns 0.
        try {
            QueryBuilder<Question> queryBuilder = getReadDaoSession().getQuestionDao().queryBuilder();
            // With isHard only difficulty "3" questions are counted; either way only bank copies
            // of the bank are counted, by loading the list and taking its size.
            if (isHard) {
                queryBuilder.where(QuestionDao.Properties.Difficulty.eq("3"));
            }
            queryBuilder.where(QuestionDao.Properties.BankId.eq(bankId));
            queryBuilder.where(QuestionDao.Properties.ExamId.isNull());
            allCount = queryBuilder.list().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allCount;
    }

    public int getTypeCount(Long bankId, String type) {
        QueryBuilder<Question> queryBuilder = getReadDaoSession().getQuestionDao().queryBuilder();
        // The three conditions are ANDed: the given type, the given bank and bank copies only.
        queryBuilder.where(QuestionDao.Properties.Type.eq(type)
                , QuestionDao.Properties.BankId.eq(bankId)
                , QuestionDao.Properties.ExamId.isNull());
        return queryBuilder.list().size();
    }

    //查询出知识库困难题
    public List<Question> queryHardQuestions(Long bankId) {
        // The LEFT JOIN keeps every bank question of difficulty 3, even those with no record. Only
        // records whose model id equals the current practice type are joined, so with
        // HARD_PRACTICE the subquery filters on "= 2".
        String queryString = "SELECT * FROM " +
                "QUESTION" + " LEFT JOIN (SELECT * FROM (SELECT * FROM " + "PRACTICE_RECORD" +
                " WHERE " + PracticeRecordDao.Properties.ModelId.columnName + " = " + PracticeTypeEnum.getCurrentPracticeType().getValue() + " )) AS P ON " + QuestionDao.Properties.Id.columnName + " = P." + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE " + "QUESTION" + "." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.Difficulty.columnName + "=" + 3 +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.ExamId.columnName + " IS NULL";
        // The cursor is closed by queryBankIdQuestions.
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(queryString, null);
        return queryBankIdQuestions(cursor);
    }

    //查询当前题型的知识库题目
    public List<Question> queryTypeQuestions(Long bankId) {
        // Same join as queryHardQuestions, but the filter is on the QuestionTypeEnum current type
        // value instead of difficulty, and that value is written into the SQL unquoted.
        String queryString = "SELECT * FROM " +
                "QUESTION" + " LEFT JOIN (SELECT * FROM (SELECT * FROM " + "PRACTICE_RECORD" +
                " WHERE " + PracticeRecordDao.Properties.ModelId.columnName + " = " + PracticeTypeEnum.getCurrentPracticeType().getValue() + " )) AS P ON " + QuestionDao.Properties.Id.columnName + " = P." + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE " + "QUESTION" + "." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.Type.columnName + "=" + QuestionTypeEnum.getCurrentQuestionType().getValue() +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.ExamId.columnName + " IS NULL";
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(queryString, null);
        return queryBankIdQuestions(cursor);
    }

    //查询知识库题目
    public List<Question> queryNormalQuestions(Long bankId) {
        // Same join with no difficulty or type filter, so every bank copy in the bank is returned.
        String queryString = "SELECT * FROM " +
                "QUESTION" + " LEFT JOIN (SELECT * FROM (SELECT * FROM " + "PRACTICE_RECORD" +
                " WHERE " + PracticeRecordDao.Properties.ModelId.columnName + " = " + PracticeTypeEnum.getCurrentPracticeType().getValue() + " )) AS P ON " + QuestionDao.Properties.Id.columnName + " = P." + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE " + "QUESTION" + "." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.ExamId.columnName + " IS NULL";
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(queryString, null);
        return queryBankIdQuestions(cursor);
    }

    //查询错题集或收藏
    public List<Question> queryErrorOrCollectQuestions(Long bankId) {
        // The INNER JOIN keeps only questions that have a record for the current practice type,
        // for example model id 3 under WRONG_PRACTICE or 4 under FAVORITE_PRACTICE.
        String queryString = "SELECT * FROM " +
                "QUESTION" + " INNER JOIN " +
                "PRACTICE_RECORD" +
                " ON " + QuestionDao.Properties.Id.columnName + " = " + PracticeRecordDao.Properties.QuestionId.columnName +
                " WHERE " + "QUESTION" + "." + QuestionDao.Properties.BankId.columnName + "=" + bankId +
                " AND " + "QUESTION" + "." + QuestionDao.Properties.ExamId.columnName + " IS NULL" +
                " AND " + "PRACTICE_RECORD" + "." + PracticeRecordDao.Properties.ModelId.columnName + "=" + PracticeTypeEnum.getCurrentPracticeType().getValue();
        Cursor cursor = getReadDaoSession().getDatabase().rawQuery(queryString, null);
        return (queryBankIdQuestions(cursor));
    }

    //根据cursor进行获取
    public List<Question> queryBankIdQuestions(Cursor cursor) {
        // Columns are read by position from the SELECT * result, so adding or reordering columns
        // in either joined table shifts these indexes.
        List<Question> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Question question = new Question();
            question.setLid(cursor.getLong(0));
            question.setId(cursor.getLong(1));
            // isNull is checked first so a missing exam id stays null instead of becoming 0.
            question.setExamId(cursor.isNull(2) ? null : cursor.getLong(2));
            question.setBankId(cursor.getLong(4));
            question.setTitle(cursor.getString(5));
            question.setType(cursor.getString(6));
            question.setDifficulty(cursor.getString(7));
            question.setKnowledge(cursor.getString(8));
            question.setAnalysis(cursor.getString(9));
            question.setAttachment(cursor.getString(10));
            question.setAnalysisAttachment(cursor.getString(11));
            question.setScore(cursor.getDouble(12));
            // A saved examinee answer is restored and marked as sure only when the value at index
            // 27 is non-empty and the current record type is CONTINUE_PRACTICE.
            if (!TextUtils.isEmpty(cursor.getString(27)) && RecordTypeEnum.getCurrentRecordType() == RecordTypeEnum.CONTINUE_PRACTICE) {
                question.setExamineeAnswer(cursor.getString(27));
                question.setSureAnswer(true);
            }
            // Runs one extra query for each row.
            question.setCollect(questionIsCollect(question.getId()));
            question.setAnswer(cursor.getString(21));
            // The cursor position is 0-based, so the first row gets index 1.
            question.setIndex(cursor.getPosition() + 1);
            list.add(question);
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
        return list;
    }

    public boolean questionIsCollect(Long id) {
        // Looks for a record with this question id and the FAVORITE_PRACTICE model id; unique
        // throws if more than one exists.
        PracticeRecord record = getReadDaoSession().getPracticeRecordDao().queryBuilder().where(PracticeRecordDao.Properties.QuestionId.eq(id))
                .where(PracticeRecordDao.Properties.ModelId.eq(PracticeTypeEnum.FAVORITE_PRACTICE.getValue())).unique();
        return record != null;
    }
}
