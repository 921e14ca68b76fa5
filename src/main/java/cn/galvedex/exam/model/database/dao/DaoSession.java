/*
 * Holds one DAO per entity table for a single unit of work, built from the configs that DaoMaster
 * registered. The constructor clones each shared config so this session gets its own identity
 * scope, builds the DAO over that clone, and registers it under its entity class so the base
 * session's generic calls can find it. clear empties these per-session caches without touching the
 * database.
 */
package cn.galvedex.exam.model.database.dao;

import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.bean.ExamRecord;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.PracticeRecord;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.bean.QuestionBank;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; they hold the identity scopes that clear
     * empties, and each is the same object its DAO was built with.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig answerDaoConfig;
    private final DaoConfig enterpriseDaoConfig;
    private final DaoConfig examRecordDaoConfig;
    private final DaoConfig paperToPartDaoConfig;
    private final DaoConfig practiceRecordDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig questionBankDaoConfig;

    /**
     * Created once in the constructor and handed out by the getters, so every caller of this
     * session shares one DAO and its cache per table.
     */
    private final AccountDao accountDao;
    private final AnswerDao answerDao;
    private final EnterpriseDao enterpriseDao;
    private final ExamRecordDao examRecordDao;
    private final PaperToPartDao paperToPartDao;
    private final PracticeRecordDao practiceRecordDao;
    private final QuestionDao questionDao;
    private final QuestionBankDao questionBankDao;

    /**
     * daoConfigMap needs an entry for each of the eight DAO classes, or get returns null and the
     * clone call throws; the one scope type is applied to every table alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope off the master's config, so two sessions from the same
        // master cache entities separately; the scope is set up here, before any DAO is created
        // over this config.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        answerDaoConfig = daoConfigMap.get(AnswerDao.class).clone();
        answerDaoConfig.initIdentityScope(type);

        enterpriseDaoConfig = daoConfigMap.get(EnterpriseDao.class).clone();
        enterpriseDaoConfig.initIdentityScope(type);

        examRecordDaoConfig = daoConfigMap.get(ExamRecordDao.class).clone();
        examRecordDaoConfig.initIdentityScope(type);

        paperToPartDaoConfig = daoConfigMap.get(PaperToPartDao.class).clone();
        paperToPartDaoConfig.initIdentityScope(type);

        practiceRecordDaoConfig = daoConfigMap.get(PracticeRecordDao.class).clone();
        practiceRecordDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        questionBankDaoConfig = daoConfigMap.get(QuestionBankDao.class).clone();
        questionBankDaoConfig.initIdentityScope(type);

        // Each DAO is built over the cloned config rather than the master's, so its cache is the
        // one that clear empties.
        accountDao = new AccountDao(accountDaoConfig, this);
        answerDao = new AnswerDao(answerDaoConfig, this);
        enterpriseDao = new EnterpriseDao(enterpriseDaoConfig, this);
        examRecordDao = new ExamRecordDao(examRecordDaoConfig, this);
        paperToPartDao = new PaperToPartDao(paperToPartDaoConfig, this);
        practiceRecordDao = new PracticeRecordDao(practiceRecordDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        questionBankDao = new QuestionBankDao(questionBankDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods, such as insert
        // with an entity or load with an entity class and key, reach the right table; an entity
        // class not registered here has no DAO for those calls.
        registerDao(Account.class, accountDao);
        registerDao(Answer.class, answerDao);
        registerDao(Enterprise.class, enterpriseDao);
        registerDao(ExamRecord.class, examRecordDao);
        registerDao(PaperToPart.class, paperToPartDao);
        registerDao(PracticeRecord.class, practiceRecordDao);
        registerDao(Question.class, questionDao);
        registerDao(QuestionBank.class, questionBankDao);
    }

    /**
     * Only the in-memory caches are emptied; rows stay in the database, and a later load of a key
     * that was cached reads the row again and returns a new object.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        answerDaoConfig.clearIdentityScope();
        enterpriseDaoConfig.clearIdentityScope();
        examRecordDaoConfig.clearIdentityScope();
        paperToPartDaoConfig.clearIdentityScope();
        practiceRecordDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        questionBankDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor and does no other work, so repeated
     * calls cost nothing and yield the same instance.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public AnswerDao getAnswerDao() {
        return answerDao;
    }

    public EnterpriseDao getEnterpriseDao() {
        return enterpriseDao;
    }

    public ExamRecordDao getExamRecordDao() {
        return examRecordDao;
    }

    public PaperToPartDao getPaperToPartDao() {
        return paperToPartDao;
    }

    public PracticeRecordDao getPracticeRecordDao() {
        return practiceRecordDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public QuestionBankDao getQuestionBankDao() {
        return questionBankDao;
    }

}
