// Stand-in for the app's backend server (see StubServer): the code that answers one path.
package stubserver;

import java.io.IOException;

public interface Handler {
    void handle(Call call) throws IOException;
}
