/*
 * Replacement for the exam server, which cannot be had here. It answers the app's main-server and
 * update-server endpoints and the WeChat API pair (sns/oauth2/access_token, sns/userinfo) over HTTP
 * on 127.0.0.1, wrapped as {"code":200,"message":...,"data":...}. State lives in memory, loaded at
 * start from stubs/server/seed.json (paths relative to the project root); files come from
 * stubs/server/files and from avatar uploads. Dates go out as "yyyy-MM-dd HH:mm:ss".
 */
package cn.galvedex.examserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ExamServer {
    private static final String DIR = "stubs/server/";
    private static final Gson GSON = new Gson();
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    // seed keys holding minutes from start, turned into epoch milliseconds on load
    private static final Set<String> TIMES = new HashSet<>(Arrays.asList("start", "end", "startTime", "endTime", "enrollStartTime", "enrollEndTime", "createTime"));
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("UserController/appStaffLogin", "UserController/weChatLogin"));

    private final long t0 = System.currentTimeMillis();
    private final JsonObject db;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> wxTokens = new HashSet<>();
    private final HttpServer http;

    /** A refused call; code and message go back in the wrapper. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static ExamServer start(int port) {
        try {
            return new ExamServer(port);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("exam server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private ExamServer(int port) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), UTF_8)).getAsJsonObject();
        db.add("state", new JsonObject());
        toTimes(db);
        for (JsonObject r : all("records", r -> r.has("endTime"))) score(r);
        // each material's size in bytes, from its file (0 for a page that is not a file here)
        for (String k : new String[]{"courses", "collegeCourses"})
            for (JsonObject c : all(k, c -> true)) for (JsonObject m : materials(c, m -> true)) m.addProperty("size", new File(DIR + "files", str(m, "url")).length());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to this phone or mailbox by getCodeForSettingAccount (the "SMS"). */
    public synchronized String sentCode(String to) {
        return codes.get(to);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "application/json;charset=UTF-8";
        byte[] body = readAll(ex.getRequestBody()), out;
        int status = 200;
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            File f = new File(DIR + "files", name);
            synchronized (this) {
                out = uploads.get(name);
            }
            if (out == null && !name.contains("..") && f.isFile()) out = Files.readAllBytes(f.toPath());
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
            type = URLConnection.guessContentTypeFromName(name);
            if (type == null) type = "application/octet-stream";
        } else if (path.equals("help/page")) {
            // the help entry's page that helpCenterUrl + id opens
            JsonObject h;
            synchronized (this) {
                h = find("helps", "id", str(query(ex.getRequestURI().getRawQuery()), "id"));
            }
            status = h == null ? 404 : 200;
            out = (h == null ? "" : "<html><head><meta charset=\"utf-8\"><title>" + str(h, "title") + "</title></head><body><h3>"
                    + str(h, "title") + "</h3><p>" + str(h, "content") + "</p></body></html>").getBytes(UTF_8);
            type = "text/html;charset=UTF-8";
        } else {
            JsonElement res;
            try {
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                JsonObject q = query(ex.getRequestURI().getRawQuery());
                if (!ct.startsWith("multipart") && body.length > 0) {
                    JsonElement b = new JsonParser().parse(new String(body, UTF_8));
                    if (b.isJsonObject()) q = b.getAsJsonObject();
                }
                synchronized (this) {
                    res = route(path, q, ex.getRequestHeaders().getFirst("token"), body, ct);
                }
            } catch (Fail f) {
                res = o("code", f.code, "message", f.getMessage());
            } catch (RuntimeException e) {
                res = o("code", 500, "message", String.valueOf(e));
            }
            out = GSON.toJson(res).replace("{base}", baseUrl()).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonElement route(String path, JsonObject q, String token, byte[] body, String ct) {
        if (path.startsWith("sns/")) return wechat(path, q);
        Long id0 = token == null ? null : tokens.get(token);
        if (id0 == null && !OPEN.contains(path) && !path.startsWith("versionManager/") && !path.startsWith("help/"))
            throw new Fail(401, "登录已失效，请重新登录");
        JsonObject me = id0 == null ? null : find("accounts", "id", id0);
        long myId = l(me, "id"), ent = l(me, "enterpriseId");
        String key = myId + ":" + str(q, "paperId");
        JsonObject a, p;
        switch (path) {
            // account
            case "UserController/appStaffLogin":
                a = find("accounts", "account", str(q, "account"));
                if (a == null || str(a, "account").isEmpty() || !str(a, "password").equals(str(q, "password"))) throw new Fail(500, "账号或密码错误");
                return ok(login(a));
            case "UserController/weChatLogin":
                a = find("accounts", "openId", str(q, "openId"));
                if (a == null) {
                    a = o("id", 1 + all("accounts", x -> true).stream().mapToLong(x -> l(x, "id")).max().orElse(0), "account", "", "password", "",
                            "nickName", q.get("nickName"), "imagePath", q.get("imagePath"), "openId", q.get("openId"), "enterpriseIds", new JsonArray());
                    db.getAsJsonArray("accounts").add(a);
                }
                return ok(login(a));
            case "UserController/logout":
                tokens.remove(token);
                return ok(null);
            case "AccountController/updateMyPassword":
                if (!String.valueOf(str(me, "password")).equals(str(q, "oldPassword"))) throw new Fail(500, "原密码错误");
                me.add("password", q.get("password"));
                return ok(account(me, token));
            case "AccountController/getCodeForSettingAccount": {
                String to = str(q, "phone") != null ? str(q, "phone") : str(q, "mailbox");
                if (to == null || to.isEmpty()) throw new Fail(500, "请输入手机号或邮箱");
                codes.put(to, String.format("%06d", new Random().nextInt(1000000)));
                System.out.println("验证码 " + to + ": " + codes.get(to));
                return ok(null);
            }
            case "AccountController/settingMyLoginAccount": {
                String k = str(q, "phone") != null ? "phone" : "mailbox", to = str(q, k);
                if (to == null || codes.get(to) == null || !codes.get(to).equals(str(q, "smsCode"))) throw new Fail(500, "验证码错误");
                codes.remove(to);
                me.addProperty(k, to);
                return ok(null);
            }
            case "AccountController/updateMyAccount":
                for (String k : new String[]{"nickName", "imagePath"}) if (str(q, k) != null) me.add(k, q.get(k));
                return ok(account(me, token));
            case "AccountController/uploadAccountImage":
                return ok(upload(body, ct));
            case "ExamineeController/getServerSetting":
                return ok(o("currentTime", date(now()), "cachePaperTime", setting("cachePaperTime"),
                        "delaySubmitTime", setting("delaySubmitTime"), "examCountDown", setting("examCountDown")));
            // enterprise and home
            case "UserController/getMyEnterpriseList":
                return ok(all("enterprises", e -> mine(me, e)));
            case "UserController/switchEnterprise":
                p = find("enterprises", "id", l(q, "enterpriseId"));
                if (p == null || !mine(me, p)) throw new Fail(500, "您不在该企业中");
                me.add("enterpriseId", p.get("id"));
                return ok(account(me, token));
            case "UserController/enterEnterprise": {
                List<JsonObject> es = all("enterprises", e -> mine(me, e));
                if (es.stream().noneMatch(e -> l(e, "id") == ent)) me.add("enterpriseId", es.isEmpty() ? null : es.get(0).get("id"));
                return ok(account(me, token));
            }
            case "BannerController/getBannerListForClient":
                return ok(all("banners", b -> l(b, "enterpriseId") == ent));
            case "KnowledgeBannerController/getKnowledgeBannerListForClient":
                return ok(db.get("collegeBanners"));
            case "UserController/getMyAppInfo":
                return ok(o("enroll", all("enrolls", e -> l(e, "enterpriseId") == ent && "2".equals(enrollStatus(e)) && apply(myId, e) == null).size(),
                        "exam", records(me, false).size(), "examResult", scored(me).size(),
                        "learn", all("courses", c -> l(c, "enterpriseId") == ent && materials(c, m -> !learn(myId, m).has("isRead")).size() > 0).size(),
                        "questionBank", all("banks", b -> l(b, "enterpriseId") == ent).size(),
                        "msg", messages(me).stream().filter(m -> "N".equals(str(m, "isRead"))).count()));
            case "UserController/getMyMsgList":
                return ok(page(messages(me), q));
            case "UserController/readMyMsg":
                for (JsonObject m : messages(me)) m.addProperty("isRead", "Y");
                return ok(null);
            // exams
            case "ExamineeController/getMyExamList": {
                List<JsonObject> rs = records(me, "Y".equals(str(q, "complete")));
                rs.sort(Comparator.comparingLong(r -> l(exam(r), "start")));
                return ok(page(map(rs, this::recordVO), q));
            }
            case "ExamineeController/getMyAchievementList": {
                List<JsonObject> rs = scored(me);
                rs.sort(Comparator.comparingLong(r -> -l(r, "endTime")));
                return ok(page(map(rs, this::recordVO), q));
            }
            case "ExamineeController/getMyAchievementDetail":
                a = record(me, "id", l(q, "id"));
                if (!a.has("endTime")) throw new Fail(500, "尚未交卷");
                return ok(o("listPaperToPart", parts(a, true)));
            case "ExamineeController/getExamPaper":
                a = record(me, "examId", l(q, "examId"));
                switch (status(a)) {
                    case "1":
                        throw new Fail(500, "考试未开始");
                    case "5":
                        throw new Fail(500, "您已交卷");
                    case "6":
                        throw new Fail(500, "考试已结束");
                }
                return ok(o("listPaperToPart", parts(a, false)));
            case "ExamineeController/startExam":
                a = record(me, "id", l(q, "id"));
                String s = status(a);
                if ("1".equals(s) || "2".equals(s)) throw new Fail(500, "考试未开始");
                if (!"3".equals(s) && !"4".equals(s)) throw new Fail(500, "考试已结束");
                if (!a.has("startTime")) a.addProperty("startTime", now());
                return ok(null);
            case "ExamineeController/endExam":
                a = record(me, "id", l(q, "id"));
                if (a.has("endTime")) throw new Fail(500, "您已交卷");
                if (now() < l(exam(a), "start")) throw new Fail(500, "考试未开始");
                JsonObject answers = new JsonObject();
                if (q.get("question") instanceof JsonArray) for (JsonElement x : q.getAsJsonArray("question"))
                    answers.add(str(x.getAsJsonObject(), "id"), x.getAsJsonObject().get("answer"));
                a.add("answers", answers);
                a.add("switchTimeRecord", q.get("switchTimeRecord"));
                if (!a.has("startTime")) a.addProperty("startTime", now());
                a.addProperty("endTime", now());
                score(a);
                return ok(null);
            // enrollment
            case "EnrollController/getMyEnrollList":
                return ok(page(map(all("enrolls", e -> l(e, "enterpriseId") == ent), e -> enrollVO(me, e)), q));
            case "EnrollController/getMyEnrollDetail":
                return ok(enrollVO(me, enroll(ent, l(q, "enrollId"))));
            case "EnrollController/submitEnroll":
                p = enroll(ent, l(q, "enrollId"));
                if (!"2".equals(enrollStatus(p))) throw new Fail(500, "不在报名时间内");
                a = apply(myId, p);
                if (a != null && "2".equals(str(a, "auditStatus"))) throw new Fail(500, "您已报名");
                if (a == null) db.getAsJsonArray("applies").add(a = o("enrollId", p.get("enrollId"), "accountId", myId));
                a.addProperty("gatherInfo", q.has("gatherInfo") ? q.get("gatherInfo").toString() : "{}");
                a.addProperty("auditStatus", "1");
                a.remove("auditRemark");
                return ok(enrollVO(me, p));
            // courses
            case "CurriculumController/getCurriculumTypeList":
                return ok(map(all("courseTypes", t -> l(t, "enterpriseId") == ent), t -> o("id", t.get("id"), "name", t.get("name"))));
            case "CurriculumController/getCurriculumListByCurriculumTypeId":
            case "LearnController/getMyLearnList":
                // by type: the enterprise's courses of curriculumTypeId
                return ok(page(map(all("courses", c -> l(c, "enterpriseId") == ent
                        && (path.startsWith("Learn") || l(c, "curriculumTypeId") == l(q, "curriculumTypeId"))), c -> {
                    long sec = materials(c, m -> true).stream().mapToLong(m -> l(learn(myId, m), "seconds")).sum();
                    return o("id", c.get("id"), "name", c.get("name"), "courseName", c.get("name"), "courseUrl", c.get("courseUrl"),
                            "courseText", c.get("courseText"), "text", c.get("courseText"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                            "enterpriseId", c.get("enterpriseId"), "learnTimeStr", sec / 3600 + "时" + sec / 60 % 60 + "分");
                }), q));
            case "LearnController/getMaterialListByLearnId":
                p = find("courses", "id", l(q, "learnId"));
                if (p == null || l(p, "enterpriseId") != ent) throw new Fail(500, "课程不存在");
                return ok(page(map(materials(p, m -> true), m -> {
                    JsonObject v = m.deepCopy();
                    v.addProperty("learnRecordId", myId * 100000 + l(m, "id"));
                    v.addProperty("isRead", learn(myId, m).has("isRead") ? "Y" : "N");
                    return v;
                }), q));
            case "LearnController/saveLearnTime": {
                long id = l(q, "id");
                if (id / 100000 != myId) throw new Fail(500, "学习记录不存在");
                a = bag("learn", myId + ":" + id % 100000);
                a.addProperty("seconds", l(a, "seconds") + Math.max(0, (time(str(q, "endTime")) - time(str(q, "startTime"))) / 1000));
                a.addProperty("isRead", "Y");
                return ok(null);
            }
            // practice
            case "PracticeController/updateData":
                return ok(practice(ent, str(q, "version")));
            // knowledge college
            case "KnowledgeAppController/getKnowledgeTypeTree":
                return ok(db.get("types"));
            case "KnowledgeAppController/getMyHomePage": {
                long id = l(q, "typeId") > 0 ? l(q, "typeId") : me.has("collegeTypeId") ? l(me, "collegeTypeId") : l(db.getAsJsonArray("types").get(0).getAsJsonObject(), "id");
                me.addProperty("collegeTypeId", id);
                Set<Long> ids = subtree(id);
                List<JsonObject> others = new ArrayList<>();
                for (JsonElement x : db.getAsJsonArray("types"))
                    if (l(x.getAsJsonObject(), "id") != id) others.add(typeVO(x.getAsJsonObject()));
                return ok(o("knowledgeType", type(id), "typeId", id, "knowledgeTypeId", id, "examList", entries(myId, id), "courseList", courses(ids),
                        "typeList", others, "bannerList", db.get("collegeBanners")));
            }
            case "KnowledgeAppController/getExamChildByTypeId": {
                JsonObject t = type(l(q, "typeId"));
                List<JsonObject> r = new ArrayList<>();
                for (JsonElement x : t.getAsJsonArray("children")) r.add(typeVO(x.getAsJsonObject()));
                return ok(r.isEmpty() ? Arrays.asList(typeVO(t)) : r);
            }
            case "KnowledgeAppController/getMyCourseList":
                return ok(courses(subtree(l(q, "typeId"))));
            case "KnowledgeAppController/getMyPaperListForExam":
                return ok(papers(myId, subtree(l(q, "typeId"))));
            case "KnowledgeAppController/getMyPaperListForWrong":
                return ok(papers(myId, subtree(l(q, "typeId"))).stream().filter(x -> l(x, "wrongCount") > 0).collect(Collectors.toList()));
            case "KnowledgeAppController/getMyPaperListForCollection":
                return ok(papers(myId, subtree(l(q, "typeId"))).stream().filter(x -> l(x, "collectionCount") > 0).collect(Collectors.toList()));
            case "KnowledgeAppController/getStatisticsByTypeId": {
                int right = 0, wrong = 0;
                Set<Long> ids = subtree(l(q, "typeId"));
                for (JsonObject x : all("collegePapers", x -> ids.contains(l(x, "typeId")))) {
                    JsonObject st = bag("paper", myId + ":" + l(x, "id"));
                    if ("2".equals(str(st, "status"))) for (Map.Entry<String, JsonElement> an : bag(st, "answers").entrySet()) {
                        if (correct(find("questions", "id", an.getKey()), an.getValue().getAsString())) right++;
                        else wrong++;
                    }
                }
                return ok(o("countRight", right, "countWrong", wrong, "rateRight", (right + wrong == 0 ? 0 : Math.round(right * 100.0 / (right + wrong))) + "%"));
            }
            case "KnowledgeAppController/getMyMaterialList":
                p = find("collegeCourses", "id", l(q, "courseId"));
                if (p == null) throw new Fail(500, "课程不存在");
                return ok(map(materials(p, m -> true), m -> {
                    JsonObject v = m.deepCopy();
                    v.addProperty("isRead", bag("read", "" + myId).has(str(m, "id")) ? "Y" : "N");
                    return v;
                }));
            case "KnowledgeAppController/readMaterial":
                bag("read", "" + myId).addProperty(str(q, "materialId"), true);
                return ok(null);
            case "KnowledgeAppController/getMyQuestionList": {
                String t = str(q, "type");
                JsonObject wrong = bag("wrong", key), col = bag("collect", key), ans = bag(bag("paper", key), "answers");
                List<JsonObject> r = new ArrayList<>();
                for (JsonElement id : collegePaper(q).getAsJsonArray("questions")) {
                    String qid = id.getAsString();
                    if ("3".equals(t) && !wrong.has(qid) || "4".equals(t) && !col.has(qid)) continue;
                    JsonObject v = question(find("questions", "id", qid), true);
                    v.addProperty("isCollection", col.has(qid) ? "Y" : "N");
                    v.add("examineeAnswer", ans.get(qid));
                    r.add(v);
                }
                return ok(r);
            }
            case "KnowledgeAppController/submitAnswer": {
                p = collegePaper(q);
                JsonObject st = bag("paper", key), ans = bag(st, "answers");
                JsonElement x = q.get("answer");
                JsonArray list = x == null || x.isJsonNull() ? new JsonArray() : x.isJsonArray() ? x.getAsJsonArray() : new JsonParser().parse(x.getAsString()).getAsJsonArray();
                for (JsonElement an : list) ans.add(str(an.getAsJsonObject(), "id"), an.getAsJsonObject().get("an"));
                st.addProperty("status", "2".equals(str(q, "status")) ? "2" : "1");
                st.addProperty("remainingTime", l(q, "remainingTime"));
                st.addProperty("lastPosition", l(q, "lastPosition"));
                if ("2".equals(str(q, "status"))) for (JsonElement id : p.getAsJsonArray("questions"))
                    if (ans.has(id.getAsString()) && !correct(find("questions", "id", id.getAsString()), str(ans, id.getAsString())))
                        bag("wrong", key).addProperty(id.getAsString(), true);
                return ok(null);
            }
            case "KnowledgeAppController/removeWrong":
                bag("wrong", key).remove(str(q, "questionId"));
                return ok(null);
            case "KnowledgeAppController/collectionQuestion":
                a = bag("collect", key);
                if (a.remove(str(q, "questionId")) == null) a.addProperty(str(q, "questionId"), true);
                return ok(null);
            case "KnowledgeAppController/resetExam":
                collegePaper(q);
                bag("paper").remove(key);
                return ok(null);
            // update server
            case "versionManager/loadNewVersion": {
                JsonArray vs = db.getAsJsonArray("versions");
                return ok(vs.get(vs.size() - 1));
            }
            case "versionManager/queryVersionManager": {
                List<JsonObject> vs = all("versions", v -> true);
                java.util.Collections.reverse(vs);
                return ok(o("rows", page(vs, q).get("content")));
            }
            case "help/queryTypeList":
                return ok(db.get("helpTypes"));
            case "help/queryHelp":
                return ok(all("helps", h -> l(h, "typeId") == l(q, "typeId")));
        }
        throw new Fail(404, "未知接口：" + path);
    }

    /** The WeChat API pair: any auth code gets a token for the WeChat user of the seed. */
    private JsonElement wechat(String path, JsonObject q) {
        JsonObject user = db.getAsJsonObject("wechatUser");
        if (path.equals("sns/oauth2/access_token")) {
            // Any non-empty code gets a token here, and the appid, secret and grant_type
            // parameters are not read. WeChat instead refuses a code it did not issue, a code
            // already exchanged once, or one older than five minutes.
            if (str(q, "code") == null || str(q, "code").isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
            String token = UUID.randomUUID().toString();
            wxTokens.add(token);
            // The reply says the token expires in 7200 seconds, but wxTokens never drops a token,
            // so it stays valid until the server stops. WeChat ends it after that time. The
            // refresh token is random and never stored, so it cannot be exchanged for anything.
            return o("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(), "openid", user.get("openid"), "scope", "snsapi_userinfo");
        }
        // Every other path under sns/ lands here with only the token checked, so sns/userinfo
        // ignores its openid and lang parameters. WeChat requires the openid to belong to the
        // token.
        if (!wxTokens.contains(str(q, "access_token"))) return o("errcode", 40001, "errmsg", "invalid credential");
        // The same seeded user comes back for every valid token, whichever code it was issued for,
        // while WeChat answers with the user who authorised that code.
        return user;
    }

    private JsonObject login(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, l(a, "id"));
        return account(a, token);
    }

    private JsonObject account(JsonObject a, String token) {
        JsonObject v = a.deepCopy(), e = find("enterprises", "id", l(a, "enterpriseId"));
        v.remove("password");
        v.remove("enterpriseIds");
        v.add("enterprise", e);
        v.add("appResource", e == null ? null : e.get("appResource"));
        v.addProperty("jsessionId", token);
        v.addProperty("fileServerUrl", "{base}files/");
        v.addProperty("helpCenterUrl", "{base}help/page?id=");
        v.addProperty("appCheckUpdateUrl", "{base}");
        return v;
    }

    private static boolean mine(JsonObject me, JsonObject enterprise) {
        return me.has("enterpriseIds") && me.getAsJsonArray("enterpriseIds").contains(enterprise.get("id"));
    }

    private List<JsonObject> upload(byte[] body, String ct) {
        String s = new String(body, ISO_8859_1), boundary = ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
        int h = s.indexOf("name=\"file\""), start = s.indexOf("\r\n\r\n", h) + 4, end = s.indexOf("\r\n--" + boundary, start);
        if (h < 0 || end < 0) throw new Fail(500, "没有上传文件");
        String header = s.substring(h, start), ext = header.matches("(?s).*filename=\"[^\"]*(\\.\\w+)\".*") ? header.replaceAll("(?s).*filename=\"[^\"]*(\\.\\w+)\".*", "$1") : ".jpg";
        String name = "upload/" + UUID.randomUUID() + ext;
        uploads.put(name, Arrays.copyOfRange(body, start, end));
        return Arrays.asList(o("url", name));
    }

    private List<JsonObject> messages(JsonObject me) {
        List<JsonObject> r = all("messages", m -> l(m, "accountId") == l(me, "id") && l(m, "enterpriseId") == l(me, "enterpriseId"));
        r.sort(Comparator.comparingLong(m -> -l(m, "createTime")));
        return r;
    }

    // ---- exams

    private JsonObject exam(JsonObject record) {
        return find("exams", "id", l(record, "examId"));
    }

    /** Records of the caller in the current enterprise: finished ones (submitted or missed) or the rest. */
    private List<JsonObject> records(JsonObject me, boolean complete) {
        return all("records", r -> l(r, "accountId") == l(me, "id") && l(exam(r), "enterpriseId") == l(me, "enterpriseId")
                && complete == "56".contains(status(r)));
    }

    private List<JsonObject> scored(JsonObject me) {
        return all("records", r -> l(r, "accountId") == l(me, "id") && l(exam(r), "enterpriseId") == l(me, "enterpriseId") && r.has("endTime"));
    }

    private JsonObject record(JsonObject me, String k, long v) {
        for (JsonObject r : all("records", r -> l(r, k) == v && l(r, "accountId") == l(me, "id"))) return r;
        throw new Fail(500, "考试记录不存在");
    }

    /** Examinee status as ExamAdapter reads it: 1 not started, 2 countdown, 3 may start, 4 started, 5 submitted, 6 missed, 7 not submitted. */
    private String status(JsonObject r) {
        JsonObject e = exam(r);
        long now = now(), start = l(e, "start");
        if (r.has("endTime")) return "5";
        if (now < start) return start - now > setting("examCountDown") * 1000 ? "1" : "2";
        if (!r.has("startTime")) return now < l(e, "end") ? "3" : "6";
        boolean over = now >= l(e, "end") || "1".equals(str(e, "model")) && now > l(r, "startTime") + l(e, "totalTime") * 60000;
        return over ? "7" : "4";
    }

    private JsonObject recordVO(JsonObject r) {
        JsonObject e = exam(r), a = find("accounts", "id", l(r, "accountId"));
        long now = now(), start = l(e, "start"), end = l(e, "end");
        double total = 0;
        for (JsonObject q : questions(e)) total += d(q, "score");
        JsonObject v = o("id", r.get("id"), "examId", e.get("id"), "examName", e.get("name"), "type", e.get("type"), "model", e.get("model"),
                "totalTime", e.get("totalTime"), "allowLateTime", 0, "passScore", e.get("passScore"), "paperId", e.get("paperId"),
                "examRemark", e.get("remark"), "isAntiCheatingApp", e.get("isAntiCheatingApp"), "switchCountApp", e.get("switchCountApp"),
                "isRetest", e.has("isRetest") ? e.get("isRetest") : new JsonPrimitive("N"), "isCheckPaper", e.has("isCheckPaper") ? e.get("isCheckPaper") : new JsonPrimitive("Y"), "examStartTime", date(start), "examEndTime", date(end),
                "examStatus", now < start ? "1" : now < end ? "2" : "3", "examineeStatus", status(r), "totalScore", total,
                "name", a.get("nickName"), "phone", a.get("phone"), "idNumbers", a.get("idNumbers"));
        for (String k : new String[]{"startTime", "endTime"}) if (r.has(k)) v.addProperty(k, date(l(r, k)));
        if (r.has("lastScore")) {
            long rank = 1 + all("records", x -> l(x, "examId") == l(r, "examId") && d(x, "lastScore") > d(r, "lastScore")).size();
            v.add("lastScore", r.get("lastScore"));
            v.add("myScore", r.get("lastScore"));
            v.add("lastResult", r.get("lastResult"));
            v.addProperty("examRanking", rank);
            v.addProperty("lastRanking", "" + rank);
        }
        return v;
    }

    private List<JsonObject> questions(JsonObject exam) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement part : find("papers", "id", l(exam, "paperId")).getAsJsonArray("parts"))
            for (JsonElement id : part.getAsJsonObject().getAsJsonArray("questions")) r.add(find("questions", "id", id.getAsLong()));
        return r;
    }

    /** The paper of a record; with reveal, the right answers and the examinee's answers and scores. */
    private List<JsonObject> parts(JsonObject r, boolean reveal) {
        List<JsonObject> parts = new ArrayList<>();
        JsonObject ans = r.has("answers") ? r.getAsJsonObject("answers") : new JsonObject();
        for (JsonElement pe : find("papers", "id", l(exam(r), "paperId")).getAsJsonArray("parts")) {
            JsonObject part = pe.getAsJsonObject();
            List<JsonObject> qs = new ArrayList<>();
            double sum = 0;
            for (JsonElement id : part.getAsJsonArray("questions")) {
                JsonObject q = find("questions", "id", id.getAsLong()), v = question(q, reveal);
                sum += d(q, "score");
                if (reveal) {
                    v.add("examineeAnswer", ans.get(id.getAsString()));
                    v.addProperty("examineeScore", correct(q, str(ans, id.getAsString())) ? d(q, "score") : 0d);
                }
                qs.add(v);
            }
            parts.add(o("id", part.get("id"), "name", part.get("name"), "remark", part.get("remark"), "partCount", qs.size(), "partScore", sum, "questionList", qs));
        }
        return parts;
    }

    private void score(JsonObject r) {
        double sum = 0;
        for (JsonObject q : questions(exam(r))) if (correct(q, str(r.getAsJsonObject("answers"), str(q, "id")))) sum += d(q, "score");
        r.addProperty("lastScore", sum);
        r.addProperty("lastResult", sum >= d(exam(r), "passScore") ? "及格" : "不及格");
    }

    /** Right when the chosen letters equal the right ones, order and commas aside. */
    private static boolean correct(JsonObject q, String answer) {
        return answer != null && !answer.isEmpty() && letters(answer).equals(letters(str(q, "right")));
    }

    private static String letters(String s) {
        char[] c = s.replace(",", "").trim().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** A question as Question reads it; options become Answer rows A, B, C… */
    private static JsonObject question(JsonObject q, boolean reveal) {
        long id = l(q, "id");
        List<JsonObject> answers = new ArrayList<>();
        JsonArray opts = q.getAsJsonArray("options");
        for (int i = 0; i < opts.size(); i++) {
            String n = String.valueOf((char) ('A' + i));
            JsonObject a = o("id", id * 10 + i + 1, "questionId", id, "bankId", q.get("bankId"), "number", n, "content", opts.get(i));
            if (reveal) a.addProperty("ifCorrect", str(q, "right").contains(n) ? "1" : "0");
            answers.add(a);
        }
        JsonObject v = o("id", id, "bankId", q.get("bankId"), "type", q.get("type"), "title", q.get("title"), "score", q.get("score"),
                "attachment", q.get("attachment"), "difficulty", q.get("difficulty"), "knowledge", q.get("knowledge"), "answerList", answers);
        if (reveal) {
            v.add("answer", q.get("right"));
            v.add("analysis", q.get("analysis"));
        }
        return v;
    }

    // ---- enrollment, courses, practice

    private JsonObject enroll(long ent, long id) {
        JsonObject e = find("enrolls", "enrollId", id);
        if (e == null || l(e, "enterpriseId") != ent) throw new Fail(500, "报名不存在");
        return e;
    }

    private String enrollStatus(JsonObject e) {
        return now() < l(e, "enrollStartTime") ? "1" : now() < l(e, "enrollEndTime") ? "2" : "3";
    }

    private JsonObject apply(long accountId, JsonObject e) {
        return all("applies", a -> l(a, "accountId") == accountId && l(a, "enrollId") == l(e, "enrollId")).stream().findFirst().orElse(null);
    }

    private JsonObject enrollVO(JsonObject me, JsonObject e) {
        JsonObject v = e.deepCopy(), a = apply(l(me, "id"), e);
        v.addProperty("enrollStatus", enrollStatus(e));
        for (String k : new String[]{"name", "phone", "idNumbers", "deptNames"}) v.add(k, me.get(k.equals("name") ? "nickName" : k));
        if (a != null) for (String k : new String[]{"auditStatus", "auditRemark", "gatherInfo"}) v.add(k, a.get(k));
        return v;
    }

    private static List<JsonObject> materials(JsonObject course, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement m : course.getAsJsonArray("materials")) if (p.test(m.getAsJsonObject())) r.add(m.getAsJsonObject());
        return r;
    }

    private JsonObject learn(long accountId, JsonObject material) {
        return bag("learn", accountId + ":" + l(material, "id"));
    }

    /** Banks, questions and options changed after the given version (all when it is blank), with the ids deleted since. */
    private JsonObject practice(long ent, String version) {
        long cur = l(find("enterprises", "id", ent), "practiceVersion"), from = version == null || !version.matches("\\d+") ? -1 : Long.parseLong(version);
        List<JsonObject> banks = new ArrayList<>(), qs = new ArrayList<>(), as = new ArrayList<>();
        Set<Long> bankIds = new HashSet<>();
        for (JsonObject b : all("banks", b -> l(b, "enterpriseId") == ent)) {
            bankIds.add(l(b, "id"));
            if (l(b, "ver") > from) banks.add(o("id", b.get("id"), "name", b.get("name"), "enterpriseId", ent));
        }
        for (JsonObject q : all("questions", q -> bankIds.contains(l(q, "bankId")) && l(q, "ver") > from)) {
            JsonObject v = question(q, true);
            for (JsonElement a : v.getAsJsonArray("answerList")) as.add(a.getAsJsonObject());
            qs.add(v);
        }
        Map<String, String> deletes = new HashMap<>();
        for (JsonObject d : all("practiceDeletes", d -> l(d, "enterpriseId") == ent && l(d, "ver") > from && from >= 0))
            deletes.merge(str(d, "kind"), str(d, "id"), (x, y) -> x + "," + y);
        return o("type", from < 0 ? "allUpdate" : from >= cur ? "noUpdate" : "partUpdate", "version", "" + cur,
                "questionBank", o("update", banks, "deletes", deletes.get("questionBank")),
                "question", o("update", qs, "deletes", deletes.get("question")), "answer", o("update", as, "deletes", deletes.get("answer")));
    }

    // ---- knowledge college

    private JsonObject type(long id) {
        List<JsonElement> todo = new ArrayList<>();
        db.getAsJsonArray("types").forEach(todo::add);
        for (int i = 0; i < todo.size(); i++) {
            JsonObject t = todo.get(i).getAsJsonObject();
            if (l(t, "id") == id) return t;
            t.getAsJsonArray("children").forEach(todo::add);
        }
        throw new Fail(500, "知识分类不存在");
    }

    private Set<Long> subtree(long id) {
        Set<Long> ids = new HashSet<>();
        List<JsonObject> todo = new ArrayList<>(Arrays.asList(type(id)));
        for (int i = 0; i < todo.size(); i++) {
            ids.add(l(todo.get(i), "id"));
            todo.get(i).getAsJsonArray("children").forEach(c -> todo.add(c.getAsJsonObject()));
        }
        return ids;
    }

    private static JsonObject typeVO(JsonObject t) {
        return o("id", t.get("id"), "name", t.get("name"), "url", t.get("url"));
    }

    /** The home page's exam rows: the type's children (or the type itself) with their paper and submitted-paper counts. */
    private List<JsonObject> entries(long myId, long id) {
        List<JsonObject> kids = new ArrayList<>();
        type(id).getAsJsonArray("children").forEach(c -> kids.add(c.getAsJsonObject()));
        if (kids.isEmpty()) kids.add(type(id));
        return map(kids, k -> {
            List<JsonObject> ps = papers(myId, subtree(l(k, "id")));
            JsonObject v = typeVO(k);
            v.addProperty("paperCount", ps.size());
            v.addProperty("answerCount", ps.stream().filter(x -> "2".equals(str(x, "answerStatus"))).count());
            return v;
        });
    }

    private JsonObject collegePaper(JsonObject q) {
        JsonObject p = find("collegePapers", "id", l(q, "paperId"));
        if (p == null) throw new Fail(500, "试卷不存在");
        return p;
    }

    private List<JsonObject> papers(long myId, Set<Long> types) {
        return map(all("collegePapers", p -> types.contains(l(p, "typeId"))), p -> {
            String key = myId + ":" + l(p, "id");
            JsonObject st = bag("paper", key);
            int count = p.getAsJsonArray("questions").size();
            return o("id", p.get("id"), "name", p.get("name"), "totalTime", str(p, "totalTime"), "totalCount", "" + count,
                    "answerStatus", st.has("status") ? str(st, "status") : "0", "completeCount", "" + bag(st, "answers").size(),
                    "lastPosition", l(st, "lastPosition"), "answerRemainingTime", st.has("remainingTime") ? l(st, "remainingTime") : l(p, "totalTime") * 60,
                    "wrongCount", "" + bag("wrong", key).size(), "collectionCount", bag("collect", key).size());
        });
    }

    private List<JsonObject> courses(Set<Long> types) {
        return map(all("collegeCourses", c -> types.contains(l(c, "typeId"))), c -> o("id", c.get("id"), "name", c.get("name"),
                "url", c.get("url"), "text", c.get("text"), "materialCount", "" + c.getAsJsonArray("materials").size()));
    }

    // ---- helpers

    private long now() {
        return System.currentTimeMillis();
    }

    private long setting(String k) {
        return l(db.getAsJsonObject("settings"), k);
    }

    private static String date(long ms) {
        return new SimpleDateFormat(DATE).format(new Date(ms));
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat(DATE).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Nested state object under db.state, made on first use. */
    private JsonObject bag(String... path) {
        JsonObject o = db.getAsJsonObject("state");
        for (String k : path) o = bag(o, k);
        return o;
    }

    private static JsonObject bag(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) if (p.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject find(String table, String k, Object v) {
        List<JsonObject> r = all(table, o -> String.valueOf(v).equals(str(o, k)));
        return r.isEmpty() ? null : r.get(0);
    }

    private static <T> List<JsonObject> map(List<T> list, java.util.function.Function<T, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (T t : list) r.add(f.apply(t));
        return r;
    }

    /** One page by the app's currentPage (from 1) and pageSize. */
    private static JsonObject page(List<JsonObject> list, JsonObject q) {
        int size = l(q, "pageSize") > 0 ? (int) l(q, "pageSize") : 20, from = (int) Math.max(0, (l(q, "currentPage") - 1) * size);
        return o("content", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())), "totalElements", list.size());
    }

    private static JsonObject ok(Object data) {
        return o("code", 200, "message", "操作成功", "data", data);
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    private void toTimes(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::toTimes);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (TIMES.contains(en.getKey()) && en.getValue().isJsonPrimitive()) en.setValue(new JsonPrimitive(t0 + en.getValue().getAsLong() * 60000));
            else toTimes(en.getValue());
        }
    }

    private static JsonObject query(String raw) throws IOException {
        JsonObject q = new JsonObject();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.addProperty(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
