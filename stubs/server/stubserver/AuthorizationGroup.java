// Stand-in for the app's backend, group RESTInterface.Authorization: the upload authorization that
// the raw image uploads (UploadGroup) must carry.
package stubserver;

import java.io.IOException;
import java.util.Collections;

public final class AuthorizationGroup implements Group {

    static final long VALID_MS = 3600_000L;

    @Override
    public void register(StubServer server) {
        server.route("POST", "user/authorize", this::authorize);
    }

    /** {"code":200,"msg":{"authorization":"..."}}: the entity reads msg.authorization. */
    private void authorize(Call call) throws IOException {
        call.requireUid();
        String authorization = call.store.randomHex(16);
        call.store.uploadAuthorizations.put(authorization, System.currentTimeMillis() + VALID_MS);
        call.json(Call.envelope(200, Collections.singletonMap("authorization", authorization)));
    }
}
