// Stand-in for the app's backend: the lyrics-video templates (user/videotemplate, in RESTInterface.Song),
// listed from Store.videoTemplates; their video and picture are served by UploadGroup at their names.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VideoTemplateGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "user/videotemplate", this::templates);
    }

    /** VideoTemplateBean: url, textcolor, type, name, pic and size (KB) of each template. */
    private void templates(Call call) throws IOException {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.VideoTemplate t : call.store.videoTemplates) {
            byte[] video = call.store.files.get(t.videoFile);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", video == null ? "" : fileUrl(call, t.videoFile));
            m.put("textcolor", t.textcolor);
            m.put("type", t.type);
            m.put("name", t.name);
            m.put("pic", call.store.files.containsKey(t.picFile) ? fileUrl(call, t.picFile) : "");
            m.put("size", video == null ? 0 : video.length / 1024);
            data.add(m);
        }
        call.ok(data);
    }

    private static String fileUrl(Call call, String file) {
        return "http://" + call.header("Host") + "/" + file;
    }
}
