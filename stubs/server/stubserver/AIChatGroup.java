// Stand-in for the app's AI chat server (RESTInterface.AIChat, on the "ai" host): the companion
// answers what a user taught it (aiteach/) and asks to be taught what it doesn't know (aichat/).
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AIChatGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("POST", "aichat", this::chat);
        server.route("POST", "aiteach", this::teach);
    }

    private static String key(String text) {
        return text == null ? "" : text.trim();
    }

    /** The answer taught for this text (the latest one), else a request to teach it. */
    private void chat(Call call) throws IOException {
        long uid = call.requireUid();
        String content = key(call.param("content"));
        if (content.isEmpty()) {
            call.reply(400, "说点什么吧");
            return;
        }
        List<String> answers = call.store.aiAnswers.getOrDefault(uid, new LinkedHashMap<>()).get(content);
        if (answers == null || answers.isEmpty()) call.reply(200, "「" + content + "」是什么意思呀？教教我吧");
        else call.reply(200, answers.get(answers.size() - 1));
    }

    /** Keeps the answers (answer0..answerN-1, count_answer of them) for the question in content. */
    private void teach(Call call) throws IOException {
        long uid = call.requireUid();
        String question = key(call.param("content"));
        int count = call.intParam("count_answer", 0);
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String a = key(call.param("answer" + i));
            if (!a.isEmpty()) answers.add(a);
        }
        if (question.isEmpty() || answers.isEmpty()) {
            call.reply(400, "没有可以学的内容");
            return;
        }
        Map<String, List<String>> taught = call.store.aiAnswers.computeIfAbsent(uid, u -> new LinkedHashMap<>());
        taught.computeIfAbsent(question, q -> new ArrayList<>()).addAll(answers);
        call.reply(200, "记住了：" + question + " → " + answers.get(answers.size() - 1));
    }
}
