/*
 * Exercises the local database helpers on Robolectric's SQLite: accounts, questions and answers
 * kept apart by exam and bank, practice records per mode and question type, and cached exam
 * papers. Each test reopens the account database with creteDBHelper, drops the singleton account
 * helper and resets the three process-wide mode holders. The mode holders matter because several
 * helper queries give different results by mode. Some tests switch modes midway, and the
 * assertions after each switch depend on that order. Fixtures come from small factory methods at
 * the end.
 */
package cn.galvedex.exam.model.database;

import android.os.Environment;

import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.AnswerHelper;
import cn.galvedex.exam.model.database.helper.DBHelper;
import cn.galvedex.exam.model.database.helper.PagerToPartHelper;
import cn.galvedex.exam.model.database.helper.PracticeRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;
import cn.galvedex.exam.model.enums.RecordTypeEnum;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.util.GreenDaoContext;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the local database helpers, on real SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * One exam id and one bank id shared by the fixtures, so an exam copy and a bank copy of a row
     * differ only in which of the two is set.
     */
    private static final Long EXAM = 7L;
    private static final Long BANK = 5L;

    @Before
    public void setUp() throws Exception {
        // Helpers are process-wide singletons; each test starts from fresh databases.
        Field instance = AccountDBHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Opens the database for account 1; the questions test later switches to account 2 to show
        // the databases are separate.
        DBHelper.creteDBHelper(1L);
        PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.NORMAL_PRACTICE);
        QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.SINGLE_TYPE);
        RecordTypeEnum.setCurrentRecordType(RecordTypeEnum.RETRY_PRACTICE);
    }

    @Test
    public void currentLatestAndHistoryAccounts() {
        AccountDBHelper helper = AccountDBHelper.getInstance();
        // Account 1 has the later update date but is inserted first, so the cached current account
        // (the last inserted) and the latest by date differ.
        helper.insertOrReplace(account(1L, "13800", "2020-01-02 10:00:00"));
        helper.insertOrReplace(account(2L, "21200", "2020-01-01 10:00:00"));
        // The cache holds the last inserted account until it is reset.
        assertEquals(Long.valueOf(2L), helper.queryCurrentLoginAccount().getId());
        assertEquals(Long.valueOf(1L), helper.queryLatestLoginAccount().getId());
        // After the reset the current account is read from the table again, which here yields
        // account 1.
        helper.resetStaticLoginAccount();
        assertEquals("13800", helper.queryCurrentLoginAccount().getAccount());

        // "0" matches both accounts while "12" matches only "21200", so the filter matches
        // anywhere in the account, not only at its start.
        assertEquals(2, helper.queryHistoryAccount("0").size());
        assertEquals(1, helper.queryHistoryAccount("12").size());
        helper.deleteAccountById(1L);
        assertNull(helper.queryInputAccount("13800"));
        // With account 1 deleted, account 2 is the latest by date and still the cached current
        // account.
        assertEquals(Long.valueOf(2L), helper.queryLatestLoginAccount().getId());
        // The deleted account was the cached current one.
        assertEquals(Long.valueOf(2L), helper.queryCurrentLoginAccount().getId());
    }

    @Test
    public void databaseOpensWithoutExternalStorage() {
        // With external storage unmounted, GreenDaoContext must still open a database.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(new GreenDaoContext().openOrCreateDatabase("exam_db_x", 0, null).isOpen());
    }

    @Test
    public void questionsAndAnswersByExamAndByBank() {
        // The same server question and option ids exist as an exam copy and as a bank copy.
        Question examQ = question(100L, EXAM, null, "1", "A");
        examQ.setPaperToPartId(3L);
        Question bankQ = question(100L, null, BANK, "1", "A");
        assertTrue(QuestionHelper.getInstance().insertOrReplaceData(Arrays.asList(examQ)));
        assertTrue(QuestionHelper.getInstance().insertData(Arrays.asList(bankQ)));
        Answer examA = answer(9L, "A", "1");
        examA.setExamId(EXAM);
        examA.setPaperToPartId(3L);
        Answer bankA = answer(9L, "A", "1");
        bankA.setBankId(BANK);
        assertTrue(AnswerHelper.getInstance().insertOrReplaceData(Arrays.asList(examA)));
        // Answer 10 has neither an exam nor a bank id, so the bank query for bankQ still returns
        // only bankA.
        assertTrue(AnswerHelper.getInstance().insertData(Arrays.asList(bankA, answer(10L, "B", "0"))));

        assertEquals(1, QuestionHelper.getInstance().getQuestionListByExamId(EXAM).size());
        assertEquals(1, AnswerHelper.getInstance().getAnswerListByQuestion(examQ).size());
        assertEquals(1, AnswerHelper.getInstance().getAnswerListByPractice(bankQ).size());

        // Changing the bank copy's right answer leaves the exam copy's "A" untouched.
        QuestionHelper.getInstance().updateRightAnswer(bankQ, "B");
        assertEquals("A", QuestionHelper.getInstance().getQuestionListByExamId(EXAM).get(0).getAnswer());
        assertEquals("B", QuestionHelper.getInstance().queryNormalQuestions(BANK).get(0).getAnswer());
        // Recording an answer for the only exam question leaves no unanswered questions in that
        // exam.
        QuestionHelper.getInstance().updateQuestion(examQ, "C");
        assertEquals(0, QuestionHelper.getInstance().queryNotAnswerCount(EXAM));

        // Deleting by exam removes only the exam copy of the answer; the bank copy survives.
        AnswerHelper.getInstance().deleteAnswerByExamId(EXAM);
        assertEquals(0, AnswerHelper.getInstance().getAnswerListByQuestion(examQ).size());
        assertEquals(1, AnswerHelper.getInstance().getAnswerListByPractice(bankQ).size());

        // Another account's database holds none of this.
        DBHelper.creteDBHelper(2L);
        assertEquals(0, QuestionHelper.getInstance().getQuestionListByExamId(EXAM).size());
    }

    @Test
    public void failedBankUpdateKeepsTheOldRows() {
        Question bankQ = question(100L, null, BANK, "1", "A");
        QuestionHelper.getInstance().insertData(Arrays.asList(bankQ));
        bankQ.setExamineeAnswer("B");
        PracticeRecordHelper.getInstance().insertOrReplaceRecord(bankQ, PracticeTypeEnum.NORMAL_PRACTICE.getValue(), 0);
        Answer bankA = answer(9L, "A", "1");
        bankA.setBankId(BANK);
        AnswerHelper.getInstance().insertData(Arrays.asList(bankA));
        // The same row twice fails the insert after the deletes.
        assertFalse(QuestionHelper.getInstance().updateQuestionData(Arrays.asList(bankQ, bankQ)));
        assertFalse(AnswerHelper.getInstance().updateAnswerData(Arrays.asList(bankA, bankA)));
        assertEquals(1, QuestionHelper.getInstance().getPracticeAllCount(BANK, false));
        assertEquals(1, PracticeRecordHelper.getInstance().queryModelHasDoneCount(BANK));
        assertEquals(1, AnswerHelper.getInstance().getAnswerListByPractice(bankQ).size());
    }

    @Test
    public void practiceRecordsByModeTypeAndRetryOrContinue() {
        Question single = question(1L, null, BANK, "1", "A");
        Question multi = question(2L, null, BANK, "2", "AB");
        QuestionHelper.getInstance().insertData(Arrays.asList(single, multi));
        PracticeRecordHelper records = PracticeRecordHelper.getInstance();

        single.setExamineeAnswer("B");
        // The same question is recorded under normal and wrong modes; the last argument 0 marks it
        // wrong, which is why the correct count reads 0 while the done count reads 1.
        records.insertOrReplaceRecord(single, PracticeTypeEnum.NORMAL_PRACTICE.getValue(), 0);
        records.insertOrReplaceRecord(single, PracticeTypeEnum.WRONG_PRACTICE.getValue(), 0);
        assertEquals(1, records.queryModelHasDoneCount(BANK));
        assertEquals(0, records.queryModelCorrectCount(BANK));

        // Retry shows no saved answer; continue restores it and keeps the right answer (columns 27 and 21).
        assertEquals("", byId(QuestionHelper.getInstance().queryNormalQuestions(BANK), 1L).getExamineeAnswer());
        RecordTypeEnum.setCurrentRecordType(RecordTypeEnum.CONTINUE_PRACTICE);
        Question restored = byId(QuestionHelper.getInstance().queryNormalQuestions(BANK), 1L);
        assertEquals("B", restored.getExamineeAnswer());
        assertTrue(restored.isSureAnswer());
        assertEquals("A", restored.getAnswer());

        PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.WRONG_PRACTICE);
        assertEquals(1, QuestionHelper.getInstance().queryErrorOrCollectQuestions(BANK).size());
        // Resetting the wrong list keeps the question in it but clears the result.
        records.deleteRecordByBankId(BANK);
        assertEquals(1, QuestionHelper.getInstance().queryErrorOrCollectQuestions(BANK).size());
        assertEquals(0, records.queryModelHasDoneCount(BANK));
        PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.NORMAL_PRACTICE);
        assertEquals(1, records.queryModelHasDoneCount(BANK));

        PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.TYPE_PRACTICE);
        // Type practice filters by the current question type; only the multiple-choice question is
        // returned.
        QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.MULTI_TYPE);
        assertEquals(1, QuestionHelper.getInstance().queryTypeQuestions(BANK).size());
        multi.setExamineeAnswer("AB");
        // The last argument 1 marks this answer right, giving one right answer and the id list "2"
        // for this type.
        records.insertOrReplaceRecord(multi, PracticeTypeEnum.TYPE_PRACTICE.getValue(), 1);
        assertEquals("2", records.queryModelTypeQuestionIds(BANK));
        assertEquals(1, records.queryTypeRightCount(BANK));
        records.deleteRecordByBankId(BANK);
        assertEquals(0, records.queryTypeHasDoneCount(BANK));

        // The collect call toggles: the first call adds the favourite and the second removes it.
        records.insertOrDeleteCollect(single);
        assertTrue(QuestionHelper.getInstance().questionIsCollect(1L));
        records.insertOrDeleteCollect(single);
        assertFalse(QuestionHelper.getInstance().questionIsCollect(1L));
    }

    @Test
    public void paperPartsByResitId() {
        PaperToPart part = new PaperToPart(null, 1L, 3L, EXAM, "一、单选题", null, 1, 2.0);
        PagerToPartHelper.getInstance().insertOrReplaceData(Arrays.asList(part));
        Question examQ = question(100L, EXAM, null, "1", "A");
        examQ.setPaperToPartId(3L);
        // Inserts an exam copy tied to the paper part and a bank copy with the same id.
        QuestionHelper.getInstance().insertOrReplaceData(Arrays.asList(examQ, question(100L, null, BANK, "1", "A")));

        // The sitting id held for the exam decides whether the cached paper is reused: sitting 1
        // matches, sitting 2 does not.
        assertTrue(PagerToPartHelper.getInstance().checkExistByExamId(sitting(1L)));
        assertEquals(1, QuestionHelper.getInstance().getQuestionListByPart(part).size());
        // A new sitting of the same exam drops the cached paper, but not the bank copy.
        assertFalse(PagerToPartHelper.getInstance().checkExistByExamId(sitting(2L)));
        assertEquals(0, PagerToPartHelper.getInstance().getPagerToPartListByExamId(EXAM).size());
        assertEquals(0, QuestionHelper.getInstance().getQuestionListByExamId(EXAM).size());
        assertEquals(1, QuestionHelper.getInstance().getPracticeAllCount(BANK, false));
    }

    private static Account account(Long id, String name, String date) {
        Account account = new Account();
        account.setId(id);
        account.setAccount(name);
        account.setLastUpdateDate(date);
        return account;
    }

    private static Question question(Long id, Long examId, Long bankId, String type, String answer) {
        Question question = new Question();
        question.setId(id);
        question.setExamId(examId);
        question.setBankId(bankId);
        question.setType(type);
        question.setAnswer(answer);
        return question;
    }

    private static Answer answer(Long id, String number, String ifCorrect) {
        // Every fixture answer belongs to question 100; the option number is passed twice to the
        // constructor.
        Answer answer = new Answer(number, number, null);
        answer.setId(id);
        answer.setQuestionId(100L);
        answer.setIfCorrect(ifCorrect);
        return answer;
    }

    /**
     * Returns null when no question has the id, so a caller's next call on the result would throw.
     */
    private static Question byId(List<Question> list, Long id) {
        for (Question question : list) {
            if (question.getId().equals(id)) return question;
        }
        return null;
    }

    /**
     * Only the exam id and the sitting id are set; those two are what checkExistByExamId is given.
     */
    private static ExamRecordVO sitting(Long id) {
        ExamRecordVO vo = new ExamRecordVO();
        vo.setExamId(EXAM);
        vo.setId(id);
        return vo;
    }
}
