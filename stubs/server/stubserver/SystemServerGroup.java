// Stand-in for the app's backend, group RESTInterface.SystemServer: the server's clock, which the
// app signs requests with.
package stubserver;


public final class SystemServerGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "user/servertime", call -> call.ok(System.currentTimeMillis() / 1000));
    }
}
